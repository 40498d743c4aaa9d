// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.core.util;

public enum Ease {
    LINEAR,
    CONSTANT,
    INOUTSINE
}
