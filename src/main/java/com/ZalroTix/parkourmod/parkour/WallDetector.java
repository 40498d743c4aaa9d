package com.ZalroTix.parkourmod.parkour;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Raycast helpers for the parkour abilities: walls, ledges, vaultable obstacles and ceilings.
 */
public final class WallDetector {

    private WallDetector() {}

    /** A hit block, the face that was hit, and that face's outward normal. */
    public record WallHit(BlockPos pos, Direction face, Vec3 normal) {}

    /** A ledge to grab: the wall block, the centre of its top face as pivot, and the hit face's normal. */
    public record LedgeHit(BlockPos wallPos, Vec3 pivot, Vec3 normal) {}

    /**
     * Horizontal unit vector the player is facing (pitch ignored).
     * Falls back to +Z when looking straight up/down so callers can still probe for a wall just ahead.
     */
    public static Vec3 horizontalLook(Player player) {
        Vec3 look = player.m_20154_();
        Vec3 horiz = new Vec3(look.f_82479_, 0, look.f_82481_);
        // A horizontal part this short has no usable direction to normalize, so +Z is returned.
        if (horiz.m_82556_() < 1e-6) return new Vec3(0, 0, 1);
        return horiz.m_82541_();
    }

    /**
     * True when the player's pitch is below -55 degrees, i.e. looking steeply upward. Wall and ledge
     * searches return nothing in that case.
     */
    private static boolean lookIsNearVertical(Player player) {
        // Only upward pitch is excluded. Looking steeply down still runs the wall and ledge
        // searches.
        return player.m_146909_() < -55.0F;
    }

    /** True if the block is not air, holds no fluid, and has a non-empty collision shape. */
    private static boolean isGrabbable(BlockState state, Level level, BlockPos pos) {
        if (state.m_60795_() || !state.m_60819_().m_76178_()) return false;
        return !state.m_60812_(level, pos).m_83281_();
    }

    /** Heights (from the player's feet) to probe, bottom-up; the first grabbable hit wins. */
    private static final double[] WALL_PROBE_HEIGHTS =
            {0.3, 0.6, 0.9, 1.2, 1.5, 1.8, 2.1, 2.4, 2.7};

    /**
     * Finds a wall the player is facing within reach, or empty if there isn't one.
     * Rays are cast horizontally along the look direction from several heights above the feet.
     */
    public static Optional<WallHit> findWall(Player player, double range) {
        if (lookIsNearVertical(player)) return Optional.empty();
        Level level = player.m_9236_();
        Vec3 flat = horizontalLook(player);
        // Heights are tried bottom-up, so the lowest grabbable hit is returned. Reordering the
        // array changes which block is chosen.
        for (double h : WALL_PROBE_HEIGHTS) {
            double probeY = player.m_20186_() + h;
            Vec3 from = new Vec3(player.m_20185_(), probeY, player.m_20189_());
            Vec3 to = from.m_82549_(flat.m_82490_(range));
            BlockHitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            if (hit.m_6662_() != HitResult.Type.BLOCK) continue;

            BlockPos pos = hit.m_82425_();
            BlockState state = level.m_8055_(pos);
            // A block that holds a fluid, such as a waterlogged one, is skipped here, and the next
            // height is tried instead of stopping.
            if (!isGrabbable(state, level, pos)) continue;

            Direction face = hit.m_82434_();
            // The normal is axis-aligned: one component is ±1 and the others are 0.
            return Optional.of(new WallHit(pos, face, new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_())));
        }
        return Optional.empty();
    }

    /**
     * True if the block at {@code wallPos} is a <i>ledge</i>: a grabbable block whose cell directly
     * above has an empty collision shape.
     */
    public static boolean isLedgeBlock(Level level, BlockPos wallPos) {
        BlockState state = level.m_8055_(wallPos);
        if (!isGrabbable(state, level, wallPos)) return false;
        // Standing room: the block above must have no collision shape.
        BlockPos above = wallPos.m_7494_();
        BlockState aboveState = level.m_8055_(above);
        // Only collision is checked, so any non-colliding block above still counts as open room.
        return aboveState.m_60812_(level, above).m_83281_();
    }

    /** Heights (from the player's feet) probed by {@link #findLedge}, bottom-up. */
    private static final double[] LEDGE_PROBE_HEIGHTS =
            {0.4, 0.7, 1.0, 1.3, 1.6, 1.9, 2.2, 2.5, 2.8};

    /**
     * Finds a ledge to grab: a block within reach along the horizontal look whose top is open above —
     * see {@link #isLedgeBlock}. Probes several heights so a ledge higher up can also be found.
     *
     * <p>{@link LedgeHit#pivot} is the centre of the ledge block's top face.
     */
    public static Optional<LedgeHit> findLedge(Player player, double range) {
        // No ledge search while looking steeply upward.
        if (lookIsNearVertical(player)) return Optional.empty();
        Level level = player.m_9236_();
        Vec3 flat = horizontalLook(player);
        for (double h : LEDGE_PROBE_HEIGHTS) {
            double probeY = player.m_20186_() + h;
            Vec3 from = new Vec3(player.m_20185_(), probeY, player.m_20189_());
            BlockHitResult hit = level.m_45547_(new ClipContext(from, from.m_82549_(flat.m_82490_(range)),
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            // Each height gets its own ray, so a missed ray at one height does not end the search.
            if (hit.m_6662_() != HitResult.Type.BLOCK) continue;

            // Must be a real ledge: a grabbable block with open space directly above it.
            BlockPos wallPos = hit.m_82425_();
            // If a block fails the ledge test, the next height up is still probed, so a higher
            // block can still be returned.
            if (!isLedgeBlock(level, wallPos)) continue;

            Direction face = hit.m_82434_();
            Vec3 normal = new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_());
            // Pivot: centre of the top face of the wall block.
            Vec3 pivot = new Vec3(wallPos.m_123341_() + 0.5, wallPos.m_123342_() + 1.0, wallPos.m_123343_() + 0.5);
            return Optional.of(new LedgeHit(wallPos, pivot, normal));
        }
        return Optional.empty();
    }

    /** Low heights (from the player's feet) probed when detecting a vaultable obstacle. */
    private static final double[] VAULT_PROBE_HEIGHTS = {0.15, 0.35, 0.55};

    /**
     * Finds a block the player can <i>vault over</i> — a block that passes {@link #isLedgeBlock},
     * probed at low heights. Returns the block and the face that was hit.
     */
    public static Optional<WallHit> findVaultableObstacle(Player player, double range) {
        // Unlike findWall and findLedge, there is no pitch check here, so vaulting is detected
        // even while looking steeply up.
        Level level = player.m_9236_();
        Vec3 flat = horizontalLook(player);
        // For a player standing at floor level, a two-high stack fails. All three low rays hit its
        // bottom block, which has a colliding block above it.
        for (double h : VAULT_PROBE_HEIGHTS) {
            double probeY = player.m_20186_() + h;
            Vec3 from = new Vec3(player.m_20185_(), probeY, player.m_20189_());
            BlockHitResult hit = level.m_45547_(new ClipContext(from, from.m_82549_(flat.m_82490_(range)),
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            if (hit.m_6662_() != HitResult.Type.BLOCK) continue;
            // Same ledge definition as the grab: open space directly above it.
            BlockPos wallPos = hit.m_82425_();
            if (!isLedgeBlock(level, wallPos)) continue;
            Direction face = hit.m_82434_();
            return Optional.of(new WallHit(wallPos, face,
                    new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_())));
        }
        return Optional.empty();
    }

    /** Heights (from feet) to test for a wall along an arbitrary direction. */
    private static final double[] WALL_RUN_PROBE_HEIGHTS = {0.3, 0.6, 0.9, 1.2, 1.5};

    /**
     * Finds a side wall along an arbitrary direction within {@code range}. Returns the hit block,
     * the face hit, and its outward normal; top and bottom faces are ignored.
     */
    public static Optional<WallHit> findWallInDirection(Player player, Vec3 direction, double range) {
        // A zero-length direction cannot be normalized, so no wall is reported.
        if (direction.m_82556_() < 1e-6) return Optional.empty();
        Level level = player.m_9236_();
        // Normalizing first means the reach is always range, whatever the length of the vector
        // passed in.
        Vec3 dir = direction.m_82541_();
        for (double h : WALL_RUN_PROBE_HEIGHTS) {
            double probeY = player.m_20186_() + h;
            Vec3 from = new Vec3(player.m_20185_(), probeY, player.m_20189_());
            Vec3 to = from.m_82549_(dir.m_82490_(range));
            BlockHitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            if (hit.m_6662_() != HitResult.Type.BLOCK) continue;
            BlockPos pos = hit.m_82425_();
            BlockState state = level.m_8055_(pos);
            if (!isGrabbable(state, level, pos)) continue;
            Direction face = hit.m_82434_();
            // A direction with a vertical part can strike a top or bottom face. That hit is
            // skipped, and higher probes still run.
            if (face == Direction.UP || face == Direction.DOWN) continue; // must be a side wall
            return Optional.of(new WallHit(pos, face, new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_())));
        }
        return Optional.empty();
    }

    /**
     * Finds a ceiling (a grabbable block overhead) within {@code range}, casting straight up from
     * the top of the player's bounding box.
     */
    public static Optional<WallHit> findCeiling(Player player, double range) {
        Level level = player.m_9236_();
        // A single ray runs up the centre of the player's column. A block overhead but off-centre
        // is not found.
        Vec3 from = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_(), player.m_20189_());
        Vec3 to = from.m_82520_(0, range, 0);
        BlockHitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // The range is measured from the head, not the feet.
        if (hit.m_6662_() != HitResult.Type.BLOCK) return Optional.empty();
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        if (!isGrabbable(state, level, pos)) return Optional.empty();
        Direction face = hit.m_82434_(); // DOWN for a ceiling
        return Optional.of(new WallHit(pos, face, new Vec3(face.m_122429_(), face.m_122430_(), face.m_122431_())));
    }
}
