// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Host: the two plain blocks the host places. */
public final class Blocks {
    public static final Block AIR = new Block(air());
    public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());

    private static BlockBehaviour.Properties air() {
        BlockBehaviour.Properties p = BlockBehaviour.Properties.m_284310_().m_60910_();
        p.air = true;
        return p;
    }

    private Blocks() {}
}
