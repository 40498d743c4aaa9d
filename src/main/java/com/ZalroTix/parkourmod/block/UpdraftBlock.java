package com.ZalroTix.parkourmod.block;

import com.ZalroTix.parkourmod.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block that carries entities upward.
 * Unlike {@link TrampolineBlock}, it has no solid collision shape so entities can
 * pass through it freely while rising.
 */
public class UpdraftBlock extends Block {

    public UpdraftBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Returning the empty shape lets entities occupy the block's space instead of resting on top
     * of it.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // No collision — entities pass through freely.
        return Shapes.m_83040_();
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // An entity already rising faster than updraftSpeed is left alone, so the block never
        // slows it. Anything slower, including falling, is set to exactly updraftSpeed, and
        // horizontal motion is kept.
        Vec3 motion = entity.m_20184_();
        // Only apply upward push when the entity rises slower than the updraft speed.
        if (motion.f_82480_ < Config.updraftSpeed) {
            entity.m_20334_(motion.f_82479_, Config.updraftSpeed, motion.f_82481_);
        }
        // This runs on every contact, even when no push was applied.
        entity.m_183634_();
    }
}
