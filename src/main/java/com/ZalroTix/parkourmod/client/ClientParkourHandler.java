package com.ZalroTix.parkourmod.client;

import com.ZalroTix.parkourmod.Config;
import com.ZalroTix.parkourmod.capability.ParkourCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourData;
import com.ZalroTix.parkourmod.network.NetworkHandler;
import com.ZalroTix.parkourmod.network.ParkourInputPacket;
import com.ZalroTix.parkourmod.parkour.ParkourPhysics;
import com.ZalroTix.parkourmod.parkour.WallDetector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-side parkour handling for the local player.
 *
 * <p>Builds the per-tick input, runs {@link ParkourPhysics#tick} locally, picks the PlayerAnimator
 * pose and sends the same input to the server.
 */
@OnlyIn(Dist.CLIENT)
public class ClientParkourHandler {

    /**
     * Jump state from the previous tick, used to turn the held key into a press that is true on
     * one tick only.
     */
    private boolean prevJumpDown = false;
    /**
     * Ground state from the previous tick; compared with the current one to detect the landing
     * tick.
     */
    private boolean wasOnGround = false;
    // Largest fall distance seen while airborne; reset once the player is on the ground.
    private float maxFallDistance = 0f;

    @SubscribeEvent
    public void onClientTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases; without this filter physics and
        // input packets would run twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // The event fires for every player ticked on the client, and the local player is null
        // before a world is joined.
        if (player == null || event.player != player) return;

        boolean actionDown = KeyBindings.PARKOUR_ACTION.m_90857_();

        // Back key state is also passed to the physics on its own.
        boolean backDown = mc.f_91066_.f_92087_.m_90857_();

        float forwardAxis = axis(mc.f_91066_.f_92085_.m_90857_(), backDown);
        float strafeAxis = axis(mc.f_91066_.f_92088_.m_90857_(), mc.f_91066_.f_92086_.m_90857_());

        boolean jumpDown = mc.f_91066_.f_92089_.m_90857_();
        // True only on the first tick the key is held; holding jump does not repeat it.
        boolean jumpPressed = jumpDown && !prevJumpDown;
        prevJumpDown = jumpDown;

        boolean onGroundNow = player.m_20096_();
        if (!onGroundNow) {
            maxFallDistance = Math.max(maxFallDistance, player.f_19789_);
        }

        ParkourData data = ParkourCapabilityHandler.getData(player);

        // Run the physics locally with this tick's input.
        data.setInput(actionDown, forwardAxis, strafeAxis, jumpPressed, jumpDown, backDown);
        ParkourPhysics.tick(player, data);

        // Must read wasOnGround before it is overwritten below.
        boolean justLanded = onGroundNow && !wasOnGround;

        // Animation, computed from the state the physics just advanced to.
        updatePose(player, data, justLanded, maxFallDistance);

        // Reset after updatePose so the landing tick still sees the peak fall; resetting earlier
        // would leave peakFall at 0 on landing and block both landing reactions.
        if (onGroundNow) maxFallDistance = 0f;
        wasOnGround = onGroundNow;

        // Send the same input to the server.
        NetworkHandler.CHANNEL.sendToServer(new ParkourInputPacket(
                actionDown, forwardAxis, strafeAxis, jumpPressed, jumpDown, backDown));
    }

    /**
     * Map the parkour state into a PlayerAnimator pose for the local player. Rolls, landings and
     * backflips play as one-shots; other states set a pose that stays until the state changes.
     */
    private static void updatePose(LocalPlayer player, ParkourData data, boolean justLanded, float peakFall) {
        // Landing reaction takes priority.
        if (justLanded
                && peakFall >= Config.rollMinFallDistance
                && player.m_6144_()
                && data.getPoseLockTicks() <= 0) {
            // Fixed 12-tick lock, unlike the configurable lock of the landing pose below.
            data.setPoseLockTicks(12);
            ParkourAnimations.playOneShot(player, ParkourAnimations.ROLL_ANIM);
            Vec3 d = WallDetector.horizontalLook(player);
            Vec3 v = player.m_20184_();
            // Adds the boost along the horizontal look and keeps vertical velocity. Example:
            // velocity (0.1, -0.2, 0), look (1, 0, 0), boost 0.5 gives (0.6, -0.2, 0).
            player.m_20334_(v.f_82479_ + d.f_82479_ * Config.rollForwardBoost, v.f_82480_,
                    v.f_82481_ + d.f_82481_ * Config.rollForwardBoost);
            return;
        }
        // Checked after the roll, so a landing that rolls never also plays this pose.
        if (justLanded
                && peakFall >= Config.landingPoseMinFallDistance
                && data.getPoseLockTicks() <= 0) {
            // Hard landing without a roll plays the landing pose.
            data.setPoseLockTicks(Config.landingPoseTicks);
            ParkourAnimations.playOneShot(player, ParkourAnimations.LAND_ANIM);
            return;
        }

        // One-shot triggers set by the physics.
        if (data.consumeBackflipTriggered()) {
            ParkourAnimations.playOneShot(player, ParkourAnimations.BACKFLIP_ANIM);
            return;
        }
        if (data.consumeRollTriggered()) {
            ParkourAnimations.playOneShot(player, ParkourAnimations.ROLL_ANIM);
            return;
        }

        // Latched pose for ongoing moves.
        if (data.getPoseLockTicks() > 0) {
            // Physics one-shots above still play during a lock; only landing reactions and latched
            // poses wait.
            return; // Let the locked one-shot play out.
        }
        switch (data.getState()) {
            case WALL_GRAB, LEDGE_HANG -> ParkourAnimations.setPose(player, ParkourAnimations.HANG_ANIM);
            case WALL_RUN -> {
                ParkourAnimations.setPose(player, ParkourAnimations.WALL_RUN_ANIM);
                // Mirror the clip depending on the wall-run direction.
                ParkourAnimations.setPoseMirrored(player, data.getWallRunDirection() > 0);
                // Scale the loop with wall-run speed: 1.3× at base run speed, clamped to 0.9–2.2×.
                float speed = (float) Math.max(0.9, Math.min(2.2, data.getWallRunSpeed() / Config.wallRunSpeed * 1.3));
                // Example: at Config.wallRunSpeed the ratio is 1 and the clip plays at 1.3×; at
                // twice that speed 2.6 is clamped to 2.2.
                ParkourAnimations.setPoseSpeed(player, speed);
            }
            case CEILING_CRAWL -> {
                // Separate clips for moving vs idle; the moving clip's speed follows the input
                // magnitude, clamped to 0.6–1.6×.
                float forward = data.getForwardAxis();
                float strafe = data.getStrafeAxis();
                boolean moving = forward != 0f || strafe != 0f;
                if (moving) {
                    // With key axes of -1, 0 or 1, one key gives 1.0 and a diagonal about 1.41,
                    // both inside the clamp.
                    float mag = (float) Math.sqrt(forward * forward + strafe * strafe);
                    float animSpeed = Math.max(0.6f, Math.min(1.6f, mag));
                    ParkourAnimations.setPose(player, ParkourAnimations.CRAWL_MOVE_ANIM);
                    ParkourAnimations.setPoseSpeed(player, animSpeed);
                } else {
                    ParkourAnimations.setPose(player, ParkourAnimations.CRAWL_IDLE_ANIM);
                    ParkourAnimations.setPoseSpeed(player, 1.0f);
                }
            }
            // Any other state clears the pose; setPose ignores repeated nulls.
            default -> ParkourAnimations.setPose(player, null);
        }
    }

    /**
     * Returns 1, -1 or 0; pressing both keys cancels to 0.
     */
    private static float axis(boolean pos, boolean neg) {
        float a = 0f;
        if (pos) a += 1f;
        if (neg) a -= 1f;
        return a;
    }
}
