// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    public BlockState m_49966_() { return defaultState; }
    public boolean isAir() { return properties.air; }

    /** fallOn: an entity lands on the block after falling; by default it takes the fall damage. */
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        entity.causeFallDamage(fallDistance, 1.0F);
    }

    public void m_5548_(BlockGetter level, Entity entity) {
        Vec3 v = entity.m_20184_();
        entity.m_20334_(v.f_82479_, 0.0, v.f_82481_);
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision() ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /**
     * Without a registry entry this falls back to a fixed name, minecraft:air for AIR and
     * minecraft:stone for every other block.
     */
    @Override
    public String toString() {
        Object id = ForgeRegistries.BLOCKS.getKey(this);
        return id != null ? id.toString() : this == Blocks.AIR ? "minecraft:air" : "minecraft:stone";
    }
}
