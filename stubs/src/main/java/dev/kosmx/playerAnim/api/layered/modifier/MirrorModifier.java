// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.api.layered.modifier;

/** Mirrors the layer's animation left to right while enabled. */
public class MirrorModifier extends AbstractModifier {
    private boolean enabled;

    public MirrorModifier(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
