// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private final Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    public float f_19859_;
    public float f_19789_;
    private boolean onGround, sprinting, shiftKeyDown;

    protected Entity(Level level) {
        super(Entity.class);
        this.level = level;
        gatherCapabilities();
    }

    public Level m_9236_() { return level; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    /**
     * Eye height is a fixed 1.62 here; the game takes it from the entity's dimensions and pose.
     */
    public double m_20188_() { return position.f_82480_ + 1.62; }
    public Vec3 m_20182_() { return position; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    /**
     * Always 0.6 wide and 1.8 tall here, whatever size the game would give the entity.
     */
    public AABB m_20191_() {
        return new AABB(m_20185_() - 0.3, m_20186_(), m_20189_() - 0.3, m_20185_() + 0.3, m_20186_() + m_20206_(), m_20189_() + 0.3);
    }
    public float m_20206_() { return 1.8F; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public float m_146909_() { return xRot; }
    public void m_146926_(float pitch) { xRot = pitch; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_183634_() { f_19789_ = 0.0F; }
    /** Host: takes the fall damage for a landing; false when none is taken. */
    public boolean causeFallDamage(float distance, float multiplier) { return false; }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public boolean m_20162_() { return shiftKeyDown; }
    public boolean m_20069_() { return false; }
    public boolean m_6069_() { return false; }

    /** Host: the entity's saved data (Forge keeps capabilities under ForgeCaps). */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("ForgeCaps", serializeCaps());
        return tag;
    }

    /**
     * Only ForgeCaps is read back; the game's load also restores position, motion and rotation.
     */
    public void load(CompoundTag tag) { deserializeCaps(tag.m_128469_("ForgeCaps")); }
}
