// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.api.layered;

import java.util.Objects;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

/** Plays one clip: counts ticks up to its end, wrapping to 0 when it loops. */
public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int tick;

    public KeyframeAnimationPlayer(KeyframeAnimation data) {
        // A missing clip (the registry gave null) is an error, as in the real library.
        this.data = Objects.requireNonNull(data, "animation data (no such clip registered)");
    }

    public KeyframeAnimation getData() {
        return data;
    }

    public int getTick() {
        return tick;
    }

    @Override
    public void tick() {
        if (data.isLooped) {
            tick++;
            if (data.endTick > 0 && tick >= data.endTick) tick = 0;
        } else if (tick < data.endTick) {
            tick++;
        }
    }

    @Override
    public boolean isActive() {
        return data.isLooped || tick < data.endTick;
    }

    @Override
    public String toString() {
        return data.name + " tick " + tick + "/" + data.endTick + (data.isLooped ? " loop" : "");
    }
}
