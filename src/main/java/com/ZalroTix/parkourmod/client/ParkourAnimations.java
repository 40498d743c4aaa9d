package com.ZalroTix.parkourmod.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.MirrorModifier;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Objects;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Drives PlayerAnimator poses on the player through a single ModifierLayer.
 *
 * To transition between poses we call {@link ModifierLayer#replaceAnimationWithFade} with a fade-in.
 * Clip speed and mirroring are applied by {@link #setPoseSpeed}/{@link #setPoseMirrored} on
 * modifiers that are added to the layer once and kept in the {@link #speedModifier} and
 * {@link #mirrorModifier} fields.
 */
@OnlyIn(Dist.CLIENT)
public final class ParkourAnimations {

    private static final ResourceLocation LAYER_ID = ResourceLocation.fromNamespaceAndPath(
            "parkourmod", "pose_layer");
    // Priority of the pose layer in the player's animation stack.
    private static final int LAYER_PRIORITY = 1886088548;

    public static final ResourceLocation HANG_ANIM = ResourceLocation.fromNamespaceAndPath(
            "parkourmod", "hang");
    // Crawl split: idle (no movement input) vs move (movement input held). The client picks
    // between them based on the movement axes.
    public static final ResourceLocation CRAWL_IDLE_ANIM = ResourceLocation.fromNamespaceAndPath(
            "parkourmod", "crawl_idle");
    public static final ResourceLocation CRAWL_MOVE_ANIM = ResourceLocation.fromNamespaceAndPath(
            "parkourmod", "crawl_move");
    public static final ResourceLocation BACKFLIP_ANIM = ResourceLocation.fromNamespaceAndPath(
            "parkourmod", "backflip");
    public static final ResourceLocation LAND_ANIM = ResourceLocation.fromNamespaceAndPath(
            "parkourmod", "land");
    // Wall-run loop; the other side is covered by setPoseMirrored.
    public static final ResourceLocation WALL_RUN_ANIM = ResourceLocation.fromNamespaceAndPath(
            "parkourmod", "wall_run");
    // Roll one-shot.
    public static final ResourceLocation ROLL_ANIM = ResourceLocation.fromNamespaceAndPath(
            "parkourmod", "roll");

    // Current pose and the modifiers added to the layer, each created once per layer and cleared
    // when a new player's layer is made.
    private static ResourceLocation currentPose = null;
    /**
     * Each pose applied starts at normal speed, unmirrored; only wall run sets mirroring and only
     * wall run and crawl set speed, after their pose is applied.
     */
    private static SpeedModifier speedModifier = null;
    private static MirrorModifier mirrorModifier = null;

    private ParkourAnimations() {}

    public static void setPoseSpeed(AbstractClientPlayer player, float speed) {
        ModifierLayer<IAnimation> layer = getOrCreateLayer(player);
        // Created lazily and added to the layer once; later calls only update the field.
        if (speedModifier == null) {
            speedModifier = new SpeedModifier(1.0f);
            layer.addModifierBefore(speedModifier);
        }
        speedModifier.speed = speed;
    }

    public static void setPoseMirrored(AbstractClientPlayer player, boolean mirrored) {
        ModifierLayer<IAnimation> layer = getOrCreateLayer(player);
        if (mirrorModifier == null) {
            mirrorModifier = new MirrorModifier(false);
            layer.addModifierBefore(mirrorModifier);
        }
        mirrorModifier.setEnabled(mirrored);
    }

    public static void setPose(AbstractClientPlayer player, ResourceLocation animationId) {
        getOrCreateLayer(player); // a new player's layer clears the pose shown for the old one
        // Skips a pose that is already showing, so a held state does not restart its clip with a
        // fresh fade every tick.
        if (Objects.equals(currentPose, animationId)) return;
        // Latched poses fade in over 4 ticks, one-shots over 2.
        apply(player, animationId, 4); // longer fade for continuous pose-to-pose transitions
    }

    public static void playOneShot(AbstractClientPlayer player, ResourceLocation animationId) {
        // No current-pose check: calling again restarts the clip.
        apply(player, animationId, 2);
    }

    private static void apply(AbstractClientPlayer player, ResourceLocation animationId, int fadeTicks) {
        ModifierLayer<IAnimation> layer = getOrCreateLayer(player);
        // Set by one-shots too, so after a one-shot the next setPose always applies, even for the
        // pose shown before it.
        currentPose = animationId;
        if (speedModifier != null) speedModifier.speed = 1.0f;
        if (mirrorModifier != null) mirrorModifier.setEnabled(false);
        // A null id fades out to no animation, clearing the pose.
        KeyframeAnimationPlayer newAnimation = animationId == null
                ? null
                : new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(animationId));
        // Fade into the new animation; a null id clears the pose.
        layer.replaceAnimationWithFade(
                AbstractFadeModifier.standardFadeIn(fadeTicks, Ease.LINEAR),
                newAnimation);
    }

    private static ModifierLayer<IAnimation> getOrCreateLayer(AbstractClientPlayer player) {
        PlayerAnimationAccess.PlayerAssociatedAnimationData data =
                PlayerAnimationAccess.getPlayerAssociatedData(player);
        // Looked up by LAYER_ID so the layer is added to the player's stack only once.
        IAnimation existing = data.get(LAYER_ID);
        if (existing instanceof ModifierLayer<?> layer) {
            @SuppressWarnings("unchecked")
            ModifierLayer<IAnimation> cast = (ModifierLayer<IAnimation>) layer;
            return cast;
        }
        ModifierLayer<IAnimation> layer = new ModifierLayer<>();
        // A new player (joined or respawned) starts with nothing shown and no modifiers.
        currentPose = null;
        speedModifier = null;
        mirrorModifier = null;
        // Reached only when no layer is stored yet; without the data.set below every call would
        // add another layer to the stack.
        PlayerAnimationAccess.getPlayerAnimLayer(player).addAnimLayer(LAYER_PRIORITY, layer);
        // Store the layer in the player's data so later calls reuse it.
        data.set(LAYER_ID, layer);
        return layer;
    }
}
