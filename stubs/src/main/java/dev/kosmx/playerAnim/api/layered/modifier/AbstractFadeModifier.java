// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.core.util.Ease;

/** A cross-fade between two animations, lasting {@link #getLength()} ticks. */
public abstract class AbstractFadeModifier {
    private final int length;
    private final Ease ease;

    protected AbstractFadeModifier(int length, Ease ease) {
        this.length = length;
        this.ease = ease;
    }

    public static AbstractFadeModifier standardFadeIn(int length, Ease ease) {
        return new AbstractFadeModifier(length, ease) { };
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "fade " + length + " " + ease;
    }
}
