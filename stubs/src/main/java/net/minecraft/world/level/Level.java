// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Placed blocks (shared by the client and server level of the host), a ray cast and a box test. */
public class Level implements BlockGetter {
    public final boolean f_46443_;
    /**
     * Seeded with 0, so each run draws the same numbers; the game's level random is not fixed.
     */
    public final RandomSource f_46441_ = new Random(0)::nextDouble;
    private final Map<BlockPos, BlockState> blocks;
    /** Host: sounds and particles this level was asked to make, not yet printed. */
    public final List<String> effects = new ArrayList<>();

    public Level(Map<BlockPos, BlockState> blocks, boolean clientSide) {
        this.blocks = blocks;
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
    }

    private boolean solid(BlockPos pos) {
        return !m_8055_(pos).m_60812_(this, pos).m_83281_();
    }

    /** Walks the cells the ray passes, in order, and stops at the first one with a collision shape. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 a = ctx.from, d = ctx.to.m_82546_(a);
        double[] start = {a.f_82479_, a.f_82480_, a.f_82481_}, dir = {d.f_82479_, d.f_82480_, d.f_82481_};
        int[] cell = new int[3], step = new int[3];
        double[] tMax = new double[3], tDelta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(start[i]);
            step[i] = dir[i] > 0 ? 1 : dir[i] < 0 ? -1 : 0;
            tDelta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(dir[i]);
            tMax[i] = step[i] == 0 ? Double.POSITIVE_INFINITY
                    : (step[i] > 0 ? cell[i] + 1 - start[i] : start[i] - cell[i]) * tDelta[i];
        }
        Direction face = nearest(d, true);
        double t = 0;
        while (t <= 1.0) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (solid(pos)) return new BlockHitResult(a.m_82549_(d.m_82490_(t)), face, pos);
            int axis = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            t = tMax[axis];
            tMax[axis] += tDelta[axis];
            cell[axis] += step[axis];
            face = axis == 0 ? (step[0] > 0 ? Direction.WEST : Direction.EAST)
                    : axis == 1 ? (step[1] > 0 ? Direction.DOWN : Direction.UP)
                    : (step[2] > 0 ? Direction.NORTH : Direction.SOUTH);
        }
        return BlockHitResult.miss(ctx.to, nearest(d, true), BlockPos.m_274561_(ctx.to.f_82479_, ctx.to.f_82480_, ctx.to.f_82481_));
    }

    /** The face a ray along v enters first: opposite the axis it moves most along. */
    private static Direction nearest(Vec3 v, boolean opposite) {
        double ax = Math.abs(v.f_82479_), ay = Math.abs(v.f_82480_), az = Math.abs(v.f_82481_);
        Direction dir = ax >= ay && ax >= az ? (v.f_82479_ > 0 ? Direction.EAST : Direction.WEST)
                : ay >= az ? (v.f_82480_ > 0 ? Direction.UP : Direction.DOWN)
                : (v.f_82481_ > 0 ? Direction.SOUTH : Direction.NORTH);
        return opposite ? dir.m_122424_() : dir;
    }

    /**
     * Only placed blocks are tested, as whole cubes; the game also tests entities and the world
     * border.
     */
    public boolean m_45756_(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++)
                    if (solid(new BlockPos(x, y, z)) && box.intersects(new AABB(x, y, z, x + 1, y + 1, z + 1))) return false;
        return true;
    }

    /**
     * Only records the sound in effects; nothing is played.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        effects.add("sound " + sound);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        effects.add("particle " + particle);
    }
}
