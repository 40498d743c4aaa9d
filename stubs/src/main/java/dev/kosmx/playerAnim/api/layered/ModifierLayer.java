// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractModifier;
import dev.kosmx.playerAnim.api.layered.modifier.MirrorModifier;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;

/** A layer holding one animation (or none) and the modifiers applied to it. */
public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private final List<AbstractModifier> modifiers = new ArrayList<>();
    private T animation;
    /** Length in ticks of the fade the current animation was started with (0 if none). */
    private int fadeLength;
    /** Fractional ticks carried over between game ticks by a SpeedModifier. */
    private float pendingTicks;

    /** Adds a modifier in front of the ones already on the layer. */
    public void addModifierBefore(AbstractModifier modifier) {
        modifiers.add(0, modifier);
    }

    /** Starts {@code animation} (null clears the layer), fading in over the fade's length. */
    public void replaceAnimationWithFade(AbstractFadeModifier fade, T animation) {
        this.fadeLength = fade == null ? 0 : fade.getLength();
        this.animation = animation;
        this.pendingTicks = 0f;
    }

    public T getAnimation() {
        return animation;
    }

    @Override
    public void tick() {
        if (animation == null) return;
        SpeedModifier speed = find(SpeedModifier.class);
        if (speed == null) {
            animation.tick();
            return;
        }
        // Whole ticks are played; the fraction waits for the next call.
        pendingTicks += speed.speed;
        while (pendingTicks >= 1f) {
            pendingTicks -= 1f;
            animation.tick();
        }
    }

    @Override
    public boolean isActive() {
        return animation != null && animation.isActive();
    }

    private <M extends AbstractModifier> M find(Class<M> type) {
        for (AbstractModifier m : modifiers) {
            if (type.isInstance(m)) return type.cast(m);
        }
        return null;
    }

    @Override
    public String toString() {
        if (!isActive()) return "none";
        StringBuilder sb = new StringBuilder(animation.toString());
        SpeedModifier speed = find(SpeedModifier.class);
        if (speed != null && speed.speed != 1f) {
            sb.append(String.format(Locale.ROOT, " speed %.2f", speed.speed));
        }
        MirrorModifier mirror = find(MirrorModifier.class);
        if (mirror != null && mirror.isEnabled()) sb.append(" mirrored");
        return sb.toString();
    }
}
