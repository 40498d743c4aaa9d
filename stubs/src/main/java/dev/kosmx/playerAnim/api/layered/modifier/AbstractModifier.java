// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.api.layered.modifier;

/** A modifier added to a ModifierLayer. */
public abstract class AbstractModifier {
}
