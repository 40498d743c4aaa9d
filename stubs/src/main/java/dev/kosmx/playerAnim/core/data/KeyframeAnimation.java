// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.core.data;

/** A clip as the registry read it: its name, length in ticks and whether it loops. */
public class KeyframeAnimation {
    public final String name;
    public final int endTick;
    public final boolean isLooped;

    public KeyframeAnimation(String name, int endTick, boolean isLooped) {
        this.name = name;
        this.endTick = endTick;
        this.isLooped = isLooped;
    }

    @Override
    public String toString() {
        return name + " (" + endTick + " ticks" + (isLooped ? ", loop)" : ")");
    }
}
