// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    /** Advances the animation by one tick. */
    void tick();

    boolean isActive();
}
