// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction face;
    private final BlockPos pos;
    private final boolean miss;

    /**
     * Minecraft's public constructor also takes an inside flag; this stub records none.
     */
    public BlockHitResult(Vec3 location, Direction face, BlockPos pos) { this(location, face, pos, false); }
    private BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean miss) {
        super(location); this.face = face; this.pos = pos; this.miss = miss;
    }

    public static BlockHitResult miss(Vec3 location, Direction face, BlockPos pos) { return new BlockHitResult(location, face, pos, true); }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
    public BlockPos m_82425_() { return pos; }
    public Direction m_82434_() { return face; }
}
