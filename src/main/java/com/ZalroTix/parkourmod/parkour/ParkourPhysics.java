package com.ZalroTix.parkourmod.parkour;

import com.ZalroTix.parkourmod.Config;
import com.ZalroTix.parkourmod.capability.ParkourData;
import com.ZalroTix.parkourmod.capability.ParkourState;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Advances the parkour state machine once per tick and applies the resulting
 * velocity/position to the player entity.
 *
 * The structure is one switch over ParkourState: read input, express a
 * velocity, and let vanilla physics/collision resolve the motion afterwards.
 */
public final class ParkourPhysics {

    private ParkourPhysics() {}

    public static void tick(Player player, ParkourData data) {
        data.tickCooldown();
        // Stamina is updated before the state switch, so it drains by the state held at the start
        // of this tick; a grab entered this tick starts draining on the next one.
        updateStamina(player, data);

        // The grace window survives short sprint interruptions.
        if (player.m_20142_()) {
            // Refreshed to the full window on every sprinting tick, so the window is measured from
            // the last sprinting tick.
            data.setSprintGraceTicks(Config.sprintGraceTicks);
        }

        switch (data.getState()) {
            case NONE -> tickNone(player, data);
            case WALL_GRAB -> tickWallGrab(player, data);
            case LEDGE_HANG -> tickLedgeHang(player, data);
            case CEILING_CRAWL -> tickCeilingCrawl(player, data);
            case WALL_RUN -> tickWallRun(player, data);
            case SLIDE -> tickSlide(player, data);
        }

        // Counted after the handlers, so each handler reads the tick count as it stood before this
        // tick.
        data.incrementTicksInState();
    }

    /** Real sprint, or grace momentum that outlived a short sprint cut. */
    private static boolean isEffectivelySprinting(Player player, ParkourData data) {
        return player.m_20142_() || data.getSprintGraceTicks() > 0;
    }

    private static boolean isStaminaDrainingState(ParkourState state) {
        return state == ParkourState.WALL_GRAB || state == ParkourState.LEDGE_HANG
            || state == ParkourState.CEILING_CRAWL || state == ParkourState.WALL_RUN;
    }

    /** Drain or regenerate stamina, and drop into exhaustion at empty. */
    private static void updateStamina(Player player, ParkourData data) {
        boolean draining = isStaminaDrainingState(data.getState());
        boolean exhausted = data.getStaminaExhaustedTicks() > 0;

        double delta;
        if (draining) {
            double reduction = ParkourGear.totalStaminaReduction(player);
            // Gear reduction scales the drain: a drain of 0.5 with a reduction of 0.2 costs 0.4
            // per tick.
            delta = -Config.staminaDrainPerTick * (1.0 - reduction);
        } else if (exhausted) {
            delta = 0.0; // no regen while out of breath
        } else {
            delta = Config.staminaRegenPerTick;
        }

        double previous = data.getStamina();
        // Clamped to [0, staminaMax] after every step.
        double stamina = Math.max(0.0, Math.min(Config.staminaMax, previous + delta));
        data.setStamina(stamina);

        // Exhaustion starts only on the tick the meter crosses to empty, not on every tick it
        // stays at zero, so sitting at 0 never restarts the timer.
        if (previous > 0.0 && stamina <= 0.0) {
            data.setStaminaExhaustedTicks(Config.staminaExhaustionTicks);
        }
    }

    // --- NONE: move on ground, detect entry actions ---

    private static void tickNone(Player player, ParkourData data) {
        // The edge is consumed on every tick of this state even when no move uses it, so a press
        // that starts no vault is dropped rather than saved.
        boolean jumpEdge = data.consumeJumpEdge();

        // Backflip: grounded jump held with sneak, only while backing up —
        // never with a forward key down.
        if (attemptBackflip(player, data)) {
            return;
        }
        // Forward roll: grounded jump held with sneak while moving forward.
        if (attemptRoll(player, data)) {
            return;
        }

        // Vault a waist-high block on a sprinting jump.
        if (jumpEdge && attemptVault(player, data)) {
            return;
        }

        // Wall run: airborne sprint along a wall; grace momentum still counts.
        if (isEffectivelySprinting(player, data) && attemptWallRun(player, data)) {
            return;
        }

        // Slide: sneak while grounded at speed, or hold backward while sprinting
        // (momentum carries after releasing sprint, so that combo works too).
        boolean slideKey = player.m_6144_()
            || (data.isBackHeld() && isEffectivelySprinting(player, data));
        if (player.m_20096_()
            && slideKey
            && attemptSlide(player, data)) {
            return;
        }

        // Every move above runs without the action key; only the grabs below need it.
        if (!data.isActionHeld()) {
            return;
        }

        // Wall/ledge grabbing only makes sense while airborne.
        if (player.m_20096_() || player.m_20069_() || player.m_6069_() || player.m_150110_().f_35935_) {
            return;
        }

        // A depleted meter forces a rest before grabbing anything.
        if (data.getStamina() < Config.staminaMinToGrab) {
            return;
        }

        // Ceiling crawl takes priority over ledges and walls.
        Optional<WallDetector.WallHit> ceiling = WallDetector.findCeiling(player, Config.ceilingGrabRange);
        if (ceiling.isPresent()) {
            startCeilingCrawl(player, data, ceiling.get());
            return;
        }

        Optional<WallDetector.LedgeHit> ledge = WallDetector.findLedge(player, Config.ledgeGrabRange);
        if (ledge.isPresent()) {
            startLedgeHang(player, data, ledge.get());
            return;
        }

        Optional<WallDetector.WallHit> wall = WallDetector.findWall(player, Config.wallGrabRange);
        // Only plain wall grabs check the kick cooldown; ceiling and ledge grabs ignore it.
        if (wall.isPresent() && canGrab(data, wall.get().pos())) {
            startWallGrab(player, data, wall.get());
        }
    }

    private static boolean canGrab(ParkourData data, BlockPos pos) {
        if (data.getWallKickCooldownTicks() <= 0) {
            return true;
        }
        // While cooling down, refuse only the wall you just kicked off.
        return !pos.equals(data.getLastKickedWallPos());
    }

    // =====================================================================
    //  Backflip — grounded backward somersault
    // =====================================================================

    private static boolean attemptBackflip(Player player, ParkourData data) {
        if (data.getBackflipCooldownTicks() > 0) {
            return false;
        }
        // The second clause also accepts a player just off the ground: f_19789_ under 0.5 and
        // vertical speed under 0.1 in either direction.
        boolean grounded = player.m_20096_()
            || (player.f_19789_ < 0.5F
            && Math.abs(player.m_20184_().f_82480_) < 0.1);
        // The test holds only for a strictly negative forward axis, so no input does not
        // flip. The roll mirrors it for a strictly positive axis, so the two never fire on the
        // same tick. Both read the held jump, not the edge, so holding the keys repeats the move
        // each time the cooldown ends.
        if (grounded && data.isJumpHeld() && player.m_6144_()
            && data.getForwardAxis() < 0.0F) { // no backflipping with a forward key down
            // Fling the player backward along their look direction.
            Vec3 look = WallDetector.horizontalLook(player);
            player.m_20334_(
                -look.f_82479_ * Config.backflipBackwardSpeed,
                Config.backflipUpSpeed,
                -look.f_82481_ * Config.backflipBackwardSpeed
            );
            data.setBackflipCooldownTicks(Config.backflipCooldownTicks);
            data.setPoseLockTicks(22);
            data.triggerBackflip();
            data.addCombo(Config.comboWindowTicks);
            playSound(player, SoundEvents.f_12317_, 0.6F, 1.3F);
            return true;
        }
        return false;
    }

    // =====================================================================
    //  Roll — grounded forward roll
    // =====================================================================

    private static boolean attemptRoll(Player player, ParkourData data) {
        if (data.getRollCooldownTicks() > 0) {
            return false;
        }
        // Same grounded test as the backflip, but with the forward key held.
        boolean grounded = player.m_20096_()
            || (player.f_19789_ < 0.5F
                && Math.abs(player.m_20184_().f_82480_) < 0.1);
        if (grounded && data.isJumpHeld() && player.m_6144_()
            && data.getForwardAxis() > 0.0F) { // only with a forward key down
            Vec3 look = WallDetector.horizontalLook(player);
            player.m_20334_(
                look.f_82479_ * Config.rollForwardSpeed,
                Config.rollUpSpeed,
                look.f_82481_ * Config.rollForwardSpeed
            );
            data.setRollCooldownTicks(Config.rollCooldownTicks);
            data.setPoseLockTicks(12);
            data.triggerRoll();
            data.addCombo(Config.comboWindowTicks);
            playSound(player, SoundEvents.f_12317_, 0.6F, 1.1F);
            return true;
        }
        return false;
    }

    // =====================================================================
    //  Vault — clear a waist-high block without breaking momentum
    // =====================================================================

    private static boolean attemptVault(Player player, ParkourData data) {
        // Unlike the wall run, only m_20142_ counts here, not the sprint grace.
        if (!player.m_20096_() || !player.m_20142_()) {
            return false;
        }
        Optional<WallDetector.WallHit> obstacle =
            WallDetector.findVaultableObstacle(player, Config.vaultRange);
        if (obstacle.isEmpty()) {
            return false;
        }

        WallDetector.WallHit hit = obstacle.get();
        Level level = player.m_9236_();
        // The block just beyond the obstacle (opposite the approach face) must
        // be open at both foot and head height, and so must the cell above, as the
        // player is placed at the obstacle's top, or there is nowhere to land —
        // stepping there would suffocate you instead of vaulting over.
        BlockPos landingPos = hit.pos().m_121945_(hit.face().m_122424_());
        BlockPos landingAbove = landingPos.m_7494_();
        boolean landingClear = level.m_8055_(landingPos)
                .m_60812_(level, landingPos).m_83281_()
            && level.m_8055_(landingAbove)
                .m_60812_(level, landingAbove).m_83281_()
            && level.m_8055_(landingAbove.m_7494_())
                .m_60812_(level, landingAbove.m_7494_()).m_83281_();
        if (!landingClear) {
            return false;
        }
        // Place the player past the obstacle at its top height, then carry
        // momentum forward.
        player.m_6034_(landingPos.m_123341_() + 0.5, hit.pos().m_123342_() + 1.0,
            landingPos.m_123343_() + 0.5);
        Vec3 lookDir = WallDetector.horizontalLook(player);
        player.m_20334_(
            lookDir.f_82479_ * Config.vaultForwardSpeed, Config.vaultUpSpeed,
            lookDir.f_82481_ * Config.vaultForwardSpeed
        );

        data.addCombo(Config.comboWindowTicks);
        data.triggerVault();
        playSound(player, SoundEvents.f_12314_, 0.5F, 1.4F);
        return true;
    }

    /** Yaw (Minecraft degrees) for a horizontal direction vector. */
    private static float yawFromDirection(Vec3 direction) {
        // Example: a direction of (0, 0, 1) gives 0°, (-1, 0, 0) gives 90°, and (1, 0, 0) gives
        // -90°.
        return (float) Math.toDegrees(Math.atan2(-direction.f_82479_, direction.f_82481_));
    }

    /**
     * Snap facing (look, body and head, including their previous-tick values)
     * to an exact travel direction — used on wall-run entry.
     */
    private static void snapFacingTo(Player player, Vec3 travelDirection) {
        float yaw = yawFromDirection(travelDirection);
        player.m_146922_(yaw);
        // The previous-tick values are set too, so the change lands without interpolating from the
        // old facing.
        player.f_19859_ = yaw;
        player.m_5618_(yaw);
        player.f_20884_ = yaw;
        player.m_5616_(yaw);
        player.f_20886_ = yaw;
    }

    /**
     * Point body and head along the travel direction, leaving the look yaw to
     * the player.
     */
    private static void keepBodyFacing(Player player, Vec3 travelDirection) {
        float yaw = yawFromDirection(travelDirection);
        player.m_5618_(yaw);
        player.f_20884_ = yaw;
        player.m_5616_(yaw);
        player.f_20886_ = yaw;
    }

    // =====================================================================
    //  Wall run — run along a wall while airborne
    // =====================================================================

    private static boolean attemptWallRun(Player player, ParkourData data) {
        // No wall runs in water or while flying (same exclusions as grabs).
        if (player.m_20069_() || player.m_150110_().f_35935_) {
            return false;
        }
        // Must be airborne; otherwise this is a ground move.
        if (player.m_20096_()) {
            return false;
        }
        Vec3 horizontal = new Vec3(
            player.m_20184_().f_82479_, 0.0, player.m_20184_().f_82481_
        );
        double speed = horizontal.m_82553_();
        if (speed < Config.wallRunMinSpeed) {
            return false;
        }
        // A wall must be directly against the player in their horizontal
        // direction of travel — that is the surface they'd run along.
        Optional<WallDetector.WallHit> wall = WallDetector.findWallInDirection(
            player, horizontal, Config.wallGrabRange
        );
        if (wall.isEmpty()) {
            return false;
        }
        // Angle between travel and the wall surface: 0° runs parallel,
        // 90° is head-on.
        Vec3 wallNormal = wall.get().normal();
        // The tangent is the normal turned a quarter turn in the horizontal plane: a normal of (1,
        // 0, 0) gives (0, 0, -1).
        Vec3 wallTangent = new Vec3(wallNormal.f_82481_, 0.0, -wallNormal.f_82479_);
        // Clamped to [-1, 1] because rounding can push the dot product just past 1, and acos of
        // that is NaN, which fails the > test below and would let any approach through.
        double alongWall = Math.max(-1.0, Math.min(1.0, horizontal.m_82541_().m_82526_(wallTangent)));
        // The absolute value makes running either way along the wall count the same: travel along
        // the tangent gives 0°, travel at 45° to the wall gives 45°, and head-on gives 90°.
        double approachAngle = Math.toDegrees(Math.acos(Math.abs(alongWall)));
        if (approachAngle > Config.wallRunMaxApproachAngle) {
            return false; // too direct an approach — leave it to the grab
        }
        // A ledge block is left for the ledge hang instead of a wall run.
        if (WallDetector.isLedgeBlock(player.m_9236_(), wall.get().pos())) {
            return false;
        }

        startWallRun(player, data, wall.get(), horizontal, speed);
        return true;
    }

    private static void startWallRun(
        Player player, ParkourData data, WallDetector.WallHit wall,
        Vec3 horizontalVelocity, double speed
    ) {
        data.setState(ParkourState.WALL_RUN);
        data.setWallNormal(wall.normal());

        // Run direction = the movement vector projected onto the surface,
        // fixed for the entire run.
        Vec3 tangent = new Vec3(wall.normal().f_82481_, 0.0, -wall.normal().f_82479_);
        // The sign is fixed here for the whole run and multiplies the tangent every tick, so at a
        // corner the direction turns with the new normal. A head-on approach gives a zero dot
        // product, which falls back to +1.
        double sign = Math.signum(tangent.m_82526_(horizontalVelocity));
        data.setWallRunDirection(sign == 0.0 ? 1.0 : sign);

        // A faster approach rides longer: scale the run window by speed,
        // clamped to [0.5, 3]x of the configured length.
        double speedRatio = speed / Config.wallRunMinSpeed;
        int ticks = (int) Math.round(Config.wallRunMaxTicks * speedRatio);
        // Integer division truncates: a limit of 41 gives a floor of 20.
        ticks = Math.max(Config.wallRunMaxTicks / 2,
            Math.min(Config.wallRunMaxTicks * 3, ticks));
        data.setWallRunMaxTicksForRun(ticks);

        // Never run slower than the configured wall-run speed.
        double runSpeed = Math.max(speed, Config.wallRunSpeed);
        data.setWallRunSpeed(runSpeed);
        Vec3 initialMove = tangent.m_82490_(sign).m_82490_(runSpeed);
        player.m_20334_(
            initialMove.f_82479_, Config.wallRunHopSpeed, initialMove.f_82481_ // hop on entry
        );

        // Entry facing snaps to the run direction.
        snapFacingTo(player, initialMove);

        data.addCombo(Config.comboWindowTicks);
        playSound(player, SoundEvents.f_12024_, 0.4F, 1.4F);
    }

    private static void tickWallRun(Player player, ParkourData data) {
        player.m_183634_();

        // Jump kicks off the wall. Otherwise the run lasts while sprinting, up
        // to the per-run tick limit, and ends when the wall is gone.
        if (data.consumeJumpEdge()) {
            performWallKick(player, data);
            return;
        }

        if (isEffectivelySprinting(player, data)
            && data.getTicksInState() < data.getWallRunMaxTicksForRun()) {
            Vec3 intoWall = data.getWallNormal().m_82490_(-1.0);
            Optional<WallDetector.WallHit> wall = WallDetector.findWallInDirection(
                player, intoWall, Config.wallGrabRange + 0.15
            );
            if (wall.isEmpty()) {
                data.setState(ParkourState.NONE);
                return;
            }
            // Follow corners: update the normal, keep the speed.
            data.setWallNormal(wall.get().normal());
            Vec3 normal = data.getWallNormal();
            Vec3 tangent = new Vec3(normal.f_82481_, 0.0, -normal.f_82479_)
                .m_82490_(data.getWallRunDirection());
            // Keep the run speed along the wall with a slow downward slide;
            // the body faces along the run direction.
            Vec3 move = tangent.m_82490_(data.getWallRunSpeed());
            // Vertical speed is overwritten every tick, so the run sinks at a constant rate
            // instead of speeding up under gravity.
            player.m_20334_(move.f_82479_, -Config.wallRunSlideSpeed, move.f_82481_);
            keepBodyFacing(player, tangent);
        } else {
            data.setState(ParkourState.NONE); // you let go (or the length ran out): gravity takes over
        }
    }

    // =====================================================================
    //  Slide — ground slide at speed (velocity only, no pose change)
    // =====================================================================

    /**
     * Slide entry: requires enough horizontal speed. Pure velocity state;
     * the entity pose stays untouched.
     */
    private static boolean attemptSlide(Player player, ParkourData data) {
        Vec3 horizontal = new Vec3(
            player.m_20184_().f_82479_, 0.0, player.m_20184_().f_82481_
        );
        // Squared lengths avoid a square root: a minimum of 0.2 compares against 0.04.
        if (horizontal.m_82556_() < Config.slideMinSpeed * Config.slideMinSpeed) {
            return false;
        }
        startSlide(player, data, horizontal);
        return true;
    }

    private static void startSlide(Player player, ParkourData data, Vec3 horizontal) {
        data.setState(ParkourState.SLIDE);
        // The slide carries momentum, boosted on entry along the current
        // movement direction.
        Vec3 boosted = horizontal.m_82541_().m_82490_(horizontal.m_82553_() * Config.slideInitialBoost);
        // Vertical velocity is kept as it is.
        player.m_20334_(boosted.f_82479_, player.m_20184_().f_82480_, boosted.f_82481_);
        data.addCombo(Config.comboWindowTicks);
        playSound(player, SoundEvents.f_12317_, 0.4F, 0.8F);
    }

    private static void tickSlide(Player player, ParkourData data) {
        // The slide ends when leaving the ground, at the tick limit, or when
        // the speed has run out.
        if (!player.m_20096_() || data.getTicksInState() >= Config.slideMaxTicks) {
            data.setState(ParkourState.NONE);
            return;
        }
        Vec3 horizontal = new Vec3(
            player.m_20184_().f_82479_, 0.0, player.m_20184_().f_82481_
        );
        if (horizontal.m_82553_() < Config.slideMinEndSpeed) {
            data.setState(ParkourState.NONE);
            return;
        }
        // Friction bleeds the horizontal speed each tick.
        Vec3 decayed = horizontal.m_82490_(Config.slideFriction);
        player.m_20334_(decayed.f_82479_, player.m_20184_().f_82480_, decayed.f_82481_);
    }

    // =====================================================================
    //  Wall grab — hold the wall; jump kicks off, shift lets go
    // =====================================================================

    private static void startWallGrab(Player player, ParkourData data, WallDetector.WallHit wall) {
        data.setState(ParkourState.WALL_GRAB);
        data.setWallNormal(wall.normal());
        player.m_20334_(0.0, 0.0, 0.0);
        player.f_19789_ = 0.0F;
        data.addCombo(Config.comboWindowTicks);
        playSound(player, SoundEvents.f_12024_, 0.5F, 1.3F);
        // Dust from the block you're holding on to.
        spawnGrabDust(player, wall.pos());
    }

    private static void tickWallGrab(Player player, ParkourData data) {
        player.m_183634_();

        // Stamina ran out: you fall off the wall.
        if (data.getStamina() <= 0.0) {
            data.setState(ParkourState.NONE);
            return;
        }

        // Jump → wall kick.
        if (data.consumeJumpEdge()) {
            performWallKick(player, data);
            return;
        }

        // Jump is read before this release test, so jump pressed while sneaking still kicks.
        if (!data.isActionHeld() || player.m_6144_()) {
            data.setState(ParkourState.NONE); // let go
            return;
        }

        // A ledge within reach takes over from the wall grab.
        Optional<WallDetector.LedgeHit> ledge =
            WallDetector.findLedge(player, Config.wallGrabRange + 0.15);
        if (ledge.isPresent()) {
            startLedgeHang(player, data, ledge.get());
            return;
        }

        // Follow the wall around corners; no wall means let go.
        Optional<WallDetector.WallHit> wall =
            WallDetector.findWall(player, Config.wallGrabRange + 0.15);
        if (wall.isEmpty()) {
            data.setState(ParkourState.NONE);
            return;
        }
        data.setWallNormal(wall.get().normal());

        // The player drives the climb: forward climbs up, back climbs down,
        // strafing traverses the wall, standing still means you slide.
        Vec3 normal = data.getWallNormal();
        Vec3 tangent = new Vec3(normal.f_82481_, 0.0, -normal.f_82479_);
        // The sign of the strafe axis picks the direction along the wall; zero strafe gives no
        // lateral motion.
        Vec3 lateral = tangent.m_82490_(data.getStrafeAxis() * Config.wallShimmySpeed);
        double vertical;
        if (data.getForwardAxis() > 0.0F) {
            vertical = Config.wallClimbSpeed;    // drive up the wall
        } else if (data.getForwardAxis() < 0.0F) {
            vertical = -Config.wallClimbSpeed;   // shimmy back down
        } else {
            vertical = -Config.wallGrabSlideSpeed; // hanging still, slipping down slowly
        }
        player.m_20334_(lateral.f_82479_, vertical, lateral.f_82481_);
    }

    private static void performWallKick(Player player, ParkourData data) {
        Vec3 normal = data.getWallNormal();
        // Agility gear strengthens the wall kick per level.
        double agilityBoost = 1.0 + ParkourGear.getAgilityLevel(player) * Config.agilityWallKickBoostPerLevel;
        Vec3 horizontalPush;
        double verticalStrength;

        // This must be read before the state is set to NONE at the end of the method.
        if (data.getState() == ParkourState.WALL_RUN) {
            // Jump off a wall run: keep the current run momentum, add a push
            // away from the wall and a small upward kick instead of a full
            // wall kick.
            Vec3 tangent = new Vec3(normal.f_82481_, 0.0, -normal.f_82479_)
                .m_82490_(data.getWallRunDirection());
            Vec3 carry = tangent.m_82490_(data.getWallRunSpeed());
            Vec3 push = normal.m_82490_(Config.wallRunJumpPushStrength * agilityBoost);
            horizontalPush = carry.m_82549_(push);
            verticalStrength = Config.wallRunJumpUpSpeed * agilityBoost;
        } else {
            horizontalPush = normal.m_82490_(Config.wallKickHorizontalStrength * agilityBoost);
            verticalStrength = Config.wallKickVerticalStrength * agilityBoost;
        }
        player.m_20334_(horizontalPush.f_82479_, verticalStrength, horizontalPush.f_82481_);

        // Remember the wall so it cannot be re-grabbed while the cooldown runs.
        WallDetector.findWall(player, Config.wallGrabRange + 0.15)
            .ifPresent(w -> data.setLastKickedWallPos(w.pos()));
        // The cooldown restarts even when no wall is found at the kick position; the previously
        // stored position then stays the one refused.
        data.setWallKickCooldownTicks(Config.sameWallRegrabCooldownTicks);

        data.setState(ParkourState.NONE);
        data.addCombo(Config.comboWindowTicks);
        playSound(player, SoundEvents.f_12314_, 0.6F, 1.0F); // kick
    }

    // =====================================================================
    //  Ledge hang — pendulum swing; mantle is the simple action
    // =====================================================================

    private static void startLedgeHang(Player player, ParkourData data, WallDetector.LedgeHit ledge) {
        data.setState(ParkourState.LEDGE_HANG);
        data.setWallNormal(ledge.normal());
        data.setLedgeWallPos(ledge.wallPos());
        // Angle and velocity are reset before resolveHangPosition, which reads them.
        data.setSwingAngle(0.0);
        data.setSwingAngularVelocity(0.0);
        // The anchor keeps the player's x and z and takes only its height from the ledge pivot.
        data.setAnchor(new Vec3(player.m_20185_(), ledge.pivot().f_82480_, player.m_20189_()));

        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        Vec3 pos = resolveHangPosition(player, data);
        player.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);

        data.addCombo(Config.comboWindowTicks);
        playSound(player, SoundEvents.f_12024_, 0.5F, 0.9F);
        spawnGrabDust(player, ledge.wallPos());
    }

    /**
     * Shimmy along a wider ledge with A/D: the anchor glides along the wall
     * top. Moving onto another block re-centres the anchor on it if it is a
     * ledge; otherwise the shimmy stops.
     */
    private static void shimmyLedge(Player player, ParkourData data) {
        if (data.getStrafeAxis() == 0.0F) {
            return;
        }
        Vec3 normal = data.getWallNormal();
        Vec3 tangent = new Vec3(normal.f_82481_, 0.0, -normal.f_82479_);
        Vec3 candidatePivot = data.getAnchor().m_82549_(
            tangent.m_82490_(data.getStrafeAxis() * Config.wallShimmySpeed)
        );
        BlockPos currentWallPos = data.getLedgeWallPos();
        // The candidate is the block one step into the wall from the anchor, which hangs in front
        // of it, and keeps the current wall block's y, so shimmying never changes rows.
        BlockPos candidateWallPos = BlockPos.m_274561_(
            candidatePivot.f_82479_ - normal.f_82479_, currentWallPos.m_123342_(),
            candidatePivot.f_82481_ - normal.f_82481_
        );
        if (candidateWallPos.equals(currentWallPos)) {
            // Same wall block: just slide the anchor.
            data.setAnchor(candidatePivot);
            return;
        }
        // At a block that is not a ledge nothing is written, which is what stops the shimmy.
        if (WallDetector.isLedgeBlock(player.m_9236_(), candidateWallPos)) {
            data.setLedgeWallPos(candidateWallPos);
            // Moving onto a new ledge snaps the anchor to the centre of the cell in front of that
            // block, at its top, rather than continuing the glide.
            data.setAnchor(new Vec3(
                candidateWallPos.m_123341_() + 0.5 + normal.f_82479_,
                candidateWallPos.m_123342_() + 1.0,
                candidateWallPos.m_123343_() + 0.5 + normal.f_82481_
            ));
        }
    }

    private static void tickLedgeHang(Player player, ParkourData data) {
        player.m_183634_();
        // Even on the ledge, the stamina rule holds: run dry → you drop.
        if (data.getStamina() <= 0.0) {
            // The pending jump edge is cleared on every drop so a press here cannot turn into a
            // kick or launch in the next state.
            data.consumeJumpEdge();
            data.setState(ParkourState.NONE);
            return;
        }
        if (!data.isActionHeld() || player.m_6144_()) {
            data.consumeJumpEdge();
            data.setState(ParkourState.NONE); // drop
            return;
        }
        // Did the ledge remain?
        BlockPos wallPos = data.getLedgeWallPos();
        if (wallPos == null || !WallDetector.isLedgeBlock(player.m_9236_(), wallPos)) {
            data.setState(ParkourState.NONE);
            return;
        }

        // A/D shimmies along the ledge.
        shimmyLedge(player, data);

        // Advance the pendulum. A quiet creak only at real velocity and every
        // 8 ticks, never per tick.
        updateSwingPhysics(data);
        if (Math.abs(data.getSwingAngularVelocity()) > 0.02
            && data.getTicksInState() % 8 == 0) {
            playSound(player, SoundEvents.f_11886_, 0.12F, 1.6F);
        }

        // Jump: at speed, the swing turns into a launch; otherwise the
        // simple mantle.
        if (data.consumeJumpEdge()) {
            // Example: an arm of 2.0 swinging at 0.1 rad per tick gives 0.2 blocks per tick. A
            // backward swing gives a negative speed; only the magnitude is compared.
            double launchSpeed = Config.swingArmLength * data.getSwingAngularVelocity();
            if (Math.abs(launchSpeed) >= Config.swingLaunchMinSpeed) {
                performSwingLaunch(player, data, launchSpeed);
            } else {
                // If the mantle spot is blocked the player stays hanging, and since the edge was
                // already consumed a new press is needed.
                attemptMantle(player, data);
            }
            return;
        }

        // Keep the player on the swing arc, clear of the wall.
        Vec3 pos = resolveHangPosition(player, data);
        player.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        // Velocity is zeroed after positioning so no motion carries into the next tick.
        player.m_20256_(Vec3.f_82478_);
    }

    /**
     * Pendulum step: gravity pulls the angle back toward zero, holding
     * forward pumps it, damping bleeds energy. The angle is clamped between
     * hanging straight down and the configured maximum.
     */
    private static void updateSwingPhysics(ParkourData data) {
        double angle = data.getSwingAngle();
        double angularVelocity = data.getSwingAngularVelocity();
        double restoring = -Config.swingGravity * Math.sin(angle);
        double pump = data.getForwardAxis() > 0.0F ? Config.swingPumpForce : 0.0;
        // Damping applies after gravity and pump are added: with damping 0.95, velocity 0.1, no
        // restoring force and no pump, the next value is 0.095.
        angularVelocity = (angularVelocity + restoring + pump) * Config.swingDamping;
        angle += angularVelocity;
        double maxAngle = Math.toRadians(Config.swingMaxAngleDegrees);
        // At either end only the velocity that would push past the limit is dropped; a rebound
        // away from the limit is kept.
        if (angle < 0.0) {
            angle = 0.0;
            angularVelocity = Math.max(angularVelocity, 0.0);
        } else if (angle > maxAngle) {
            angle = maxAngle;
            angularVelocity = Math.min(angularVelocity, 0.0);
        }
        data.setSwingAngle(angle);
        data.setSwingAngularVelocity(angularVelocity);
    }

    /**
     * Position on the swing arc: angle 0 hangs 1.5 below the anchor; larger
     * angles swing out along the wall normal and rise, with swingArmLength
     * as the arc radius.
     */
    private static Vec3 hangPosition(Player player, ParkourData data) {
        Vec3 anchor = data.getAnchor();
        Vec3 normal = data.getWallNormal();
        double angle = data.getSwingAngle();
        double armLength = Config.swingArmLength;
        double horizontalSwing = armLength * Math.sin(angle);
        // At angle 0 the drop is 1.5; an arm of 1.5 at 90° gives 0, level with the anchor, and a
        // longer arm lifts the player above it.
        double drop = 1.5 - armLength * (1.0 - Math.cos(angle));
        return new Vec3(
            anchor.f_82479_ + normal.f_82479_ * horizontalSwing,
            anchor.f_82480_ - drop,
            anchor.f_82481_ + normal.f_82481_ * horizontalSwing
        );
    }

    /**
     * The hang position, pushed out along the wall normal in steps of 0.1
     * (at most six) until the player's box no longer collides.
     */
    private static Vec3 resolveHangPosition(Player player, ParkourData data) {
        Vec3 pos = hangPosition(player, data);
        Vec3 normal = data.getWallNormal();
        // The box is shifted by the offset from the current position, so it describes the target
        // spot rather than where the player stands.
        AABB box = player.m_20191_().m_82383_(pos.m_82546_(player.m_20182_()));
        // At most 0.6 is added; if the box still collides after six steps, that last position is
        // returned anyway.
        for (int i = 0; i < 6
            && !player.m_9236_().m_45756_(player, box); i++) {
            Vec3 step = normal.m_82490_(0.10);
            pos = pos.m_82549_(step);
            box = box.m_82383_(step);
        }
        return pos;
    }

    private static void attemptMantle(Player player, ParkourData data) {
        BlockPos wallPos = data.getLedgeWallPos();
        if (wallPos == null) {
            data.setState(ParkourState.NONE);
            return;
        }
        // Place the player standing fully on top of the wall block.
        Vec3 target = new Vec3(
            wallPos.m_123341_() + 0.5, wallPos.m_123342_() + 1.0, wallPos.m_123343_() + 0.5
        );
        Vec3 offset = target.m_82546_(player.m_20182_());
        AABB targetBox = player.m_20191_().m_82383_(offset);
        if (player.m_9236_().m_45756_(player, targetBox)) {
            player.m_6034_(target.f_82479_, target.f_82480_, target.f_82481_);
            player.m_20334_(0.0, 0.1, 0.0);
            data.setState(ParkourState.NONE);
            data.addCombo(Config.comboWindowTicks);
        }
        // Cannot stand there (block above the wall): stay hanging for now.
    }

    /**
     * Swing launch: push along the swing direction, scaled by the swing
     * speed, plus a base upward boost.
     */
    private static void performSwingLaunch(Player player, ParkourData data, double launchSpeed) {
        Vec3 normal = data.getWallNormal();
        double angle = data.getSwingAngle();
        Vec3 direction = new Vec3(
            normal.f_82479_ * Math.cos(angle),
            Math.sin(angle),
            normal.f_82481_ * Math.cos(angle)
        );
        Vec3 push = direction.m_82490_(launchSpeed * Config.swingLaunchMultiplier);
        player.m_20334_(push.f_82479_, push.f_82480_ + Config.swingLaunchBaseUp, push.f_82481_);

        // A fresh swing for every grip.
        data.setSwingAngle(0.0);
        data.setSwingAngularVelocity(0.0);
        data.setState(ParkourState.NONE);
        data.addCombo(Config.comboWindowTicks);
        playSound(player, SoundEvents.f_12517_, 0.7F, 1.1F);
    }

    // =====================================================================
    //  Ceiling crawl — grab the UNDERSIDE of a block, weightless
    // =====================================================================

    private static void startCeilingCrawl(Player player, ParkourData data, WallDetector.WallHit ceiling) {
        data.setState(ParkourState.CEILING_CRAWL);
        data.setWallNormal(ceiling.normal());          // ceiling face normal
        data.setLedgeWallPos(ceiling.pos());           // we hold on to this block
        // The anchor's y is the held block's y, which ceilingHangPosition measures down from.
        data.setAnchor(new Vec3(player.m_20185_(), ceiling.pos().m_123342_(), player.m_20189_()));

        player.m_20256_(Vec3.f_82478_);                // weightless
        player.f_19789_ = 0.0F;
        Vec3 pos = ceilingHangPosition(player, data);
        player.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);

        data.addCombo(Config.comboWindowTicks);
        playSound(player, SoundEvents.f_12024_, 0.5F, 1.1F);
        spawnGrabDust(player, ceiling.pos());
    }

    /** Crawl along below the block: W/S along the look direction, A/D sideways. */
    private static void tickCeilingCrawl(Player player, ParkourData data) {
        player.m_183634_();

        // Jump lets go of the ceiling. Reading the edge also clears it, so a
        // stale press can't carry into the next grab.
        boolean jumpEdge = data.consumeJumpEdge();

        BlockPos ceilingPos = data.getLedgeWallPos();
        Level level = player.m_9236_();
        // The block held on to must still be solid; if it disappears, let go.
        boolean stillSolid = ceilingPos != null
            && !level.m_8055_(ceilingPos).m_60812_(level, ceilingPos).m_83281_();
        // The jump edge was consumed above in every case, so a press never survives a drop.
        if (jumpEdge || data.getStamina() <= 0.0 || !data.isActionHeld() || player.m_6144_()
            || !stillSolid
            || data.getTicksInState() >= Config.ceilingCrawlMaxTicks) {
            data.setState(ParkourState.NONE);           // drop from the ceiling
            return;
        }

        // W/S moves along the look direction, A/D sideways. The anchor only
        // moves if the block above the new spot is solid; ceilingPos follows.
        Vec3 forward = WallDetector.horizontalLook(player);
        // Forward (0, 0, 1) gives right (-1, 0, 0).
        Vec3 right = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);
        Vec3 move = forward.m_82490_(data.getForwardAxis() * Config.ceilingCrawlSpeed)
            .m_82549_(right.m_82490_(data.getStrafeAxis() * Config.ceilingCrawlSpeed));
        if (move.m_82556_() > 0.0) {
            Vec3 candidateAnchor = data.getAnchor().m_82549_(move);
            // ceilingPos is non-null here: a null value fails stillSolid and returns above.
            BlockPos candidateCeilingPos = BlockPos.m_274561_(
                candidateAnchor.f_82479_, ceilingPos.m_123342_(), candidateAnchor.f_82481_);
            if (!level.m_8055_(candidateCeilingPos)
                    .m_60812_(level, candidateCeilingPos).m_83281_()) {
                data.setAnchor(candidateAnchor);
                data.setLedgeWallPos(candidateCeilingPos);
            }
            // Not solid there: stay in place.
        }
        Vec3 pos = ceilingHangPosition(player, data);
        player.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        player.m_20256_(Vec3.f_82478_);
    }

    /** Hang just below the ceiling: the player's height plus a small gap under the anchor. */
    private static Vec3 ceilingHangPosition(Player player, ParkourData data) {
        Vec3 anchor = data.getAnchor();
        // Example: a player 1.8 tall under a block at y = 70 gets feet at 68.15, leaving 0.05
        // between head and block.
        return new Vec3(anchor.f_82479_, anchor.f_82480_ - player.m_20206_() - 0.05, anchor.f_82481_);
    }

    // =====================================================================
    //  Shared helpers
    // =====================================================================

    /** Play a sound event at the player's position. */
    private static void playSound(Player player, SoundEvent sound, float volume, float pitch) {
        player.m_9236_().m_6263_(
            player, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            sound, SoundSource.PLAYERS, volume, pitch
        );
    }

    /**
     * Spawn block dust (the breaking particle of the given block) around the
     * player's eye height.
     */
    private static void spawnGrabDust(Player player, BlockPos grabbedPos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(grabbedPos);
        if (state.m_60795_()) {
            return;
        }
        var particle = new BlockParticleOption(
            ParticleTypes.f_123794_, state
        );
        // Five particles per grab; each offset (r - 0.5) * 0.4 stays within ±0.2 for r in [0, 1).
        for (int i = 0; i < 5; i++) {
            double ox = (level.f_46441_.m_188500_() - 0.5) * 0.4;
            double oy = (level.f_46441_.m_188500_() - 0.5) * 0.4;
            double oz = (level.f_46441_.m_188500_() - 0.5) * 0.4;
            level.m_7106_(
                particle, player.m_20185_() + ox, player.m_20188_() + oy, player.m_20189_() + oz,
                0.0, 0.02, 0.0
            );
        }
    }
}
