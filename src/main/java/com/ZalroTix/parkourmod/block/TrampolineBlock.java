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

/**
 * Launches falling entities upward, bouncing them off trampolines.
 * Bounce height is proportional to the impact speed, clamped by config values.
 */
public class TrampolineBlock extends Block {

    public TrampolineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        // Fall damage is taken here, before m_5548_ runs, so a bounce skips it.
        if (entity.m_20162_()) {
            super.m_142072_(level, state, pos, entity, fallDistance);
        }
    }

    @Override
    public void m_5548_(BlockGetter level, Entity entity) {
        // When this check is true, only the inherited behaviour runs: no bounce and no m_183634_
        // call.
        if (entity.m_20162_()) {
            super.m_5548_(level, entity);
            return;
        }

        Vec3 motion = entity.m_20184_();

        // Only bounce when the entity is moving downward.
        if (motion.f_82480_ < 0) {
            // The bounce speed is the impact speed times the multiplier, but never below the
            // minimum. For example, falling at 0.8 with multiplier 0.75 gives 0.6. If the minimum
            // is 0.7, the result is 0.7.
            double bounceVelocity = Math.max(
                    -motion.f_82480_ * Config.trampolineBounceMultiplier,
                    Config.trampolineMinBounce
            );
            // Preserve horizontal momentum while reversing vertical.
            entity.m_20334_(motion.f_82479_, bounceVelocity, motion.f_82481_);
            entity.m_183634_();
        }
    }
}
