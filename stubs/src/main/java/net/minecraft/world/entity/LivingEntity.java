// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public abstract class LivingEntity extends Entity {
    public float yBodyRot, yHeadRot;
    public float f_20884_;
    public float f_20886_;
    private float health = 20.0F;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};

    protected LivingEntity(Level level) { super(level); }

    public void m_5618_(float yaw) { yBodyRot = yaw; }
    public void m_5616_(float yaw) { yHeadRot = yaw; }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = health; }

    /** Fires LivingFallEvent and, unless it is cancelled, takes (distance - 3) x multiplier from health. */
    @Override
    public boolean causeFallDamage(float distance, float multiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getDistance() <= 3) return false;
        // Neither rounded up nor passed through hurt as in the game, so armour and effects don't
        // apply; distance 5.5 at multiplier 1 takes 2.5.
        health -= (event.getDistance() - 3) * event.getDamageMultiplier();
        return true;
    }
}
