/*
 * Holds the mutable parkour state of one player: the current movement state with its tick counter,
 * wall and anchor vectors, swing physics values, several countdown timers, one-shot action flags,
 * stamina and wall-run values, a combo counter and the latest cached input. Each tickCooldown()
 * call lowers every timer by one down to zero and clears the combo when its window runs out. Input
 * arrives through setInput(), and the jump edge and the three trigger flags stay latched until a
 * consume method reads and clears them. reset() returns only the movement fields to their idle
 * values.
 */
package com.ZalroTix.parkourmod.capability;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * All per-player parkour state, stored as a Forge Capability.
 */
public class ParkourData {

    /**
     * Starts at NONE; changing it through setState also restarts ticksInState.
     */
    private ParkourState state = ParkourState.NONE;
    private Vec3 wallNormal = Vec3.f_82478_;
    private Vec3 anchor = Vec3.f_82478_;
    private double swingAngle = 0;
    private double swingAngularVelocity = 0;
    private int wallKickCooldownTicks = 0;
    private int backflipCooldownTicks = 0;
    private int poseLockTicks = 0;
    /**
     * Null means no wall has been recorded; reset() leaves this one alone, unlike ledgeWallPos.
     */
    private BlockPos lastKickedWallPos = null;
    private BlockPos ledgeWallPos = null;
    private int ticksInState = 0;
    private boolean backflipTriggered = false;
    private boolean rollTriggered = false;
    private boolean vaultTriggered = false;
    /**
     * Starts full at 100.0; setStamina stores whatever value it is given, with no clamping in this
     * class.
     */
    private double stamina = 100.0;
    private double wallRunDirection = 1.0;
    private int wallRunMaxTicksForRun = 0;
    private double wallRunSpeed = 0;
    private int staminaExhaustedTicks = 0;
    private int sprintGraceTicks = 0;
    /** Number of consecutive parkour actions chained in the current combo window. */
    private int comboCount = 0;
    /** Ticks remaining in which another action can be added to extend the combo. */
    private int comboWindowTicks = 0;
    /** Ticks remaining on the roll cooldown. */
    private int rollCooldownTicks = 0;
    // Cached player input
    private boolean actionHeld = false;
    private float forwardAxis = 0;
    private float strafeAxis = 0;
    private boolean jumpEdge = false;
    private boolean jumpHeld = false;
    private boolean backHeld = false;

    // --- State ---
    public ParkourState getState() { return state; }
    /**
     * Zeroing ticksInState here makes the counter measure time since the last setState call, even
     * when the same state is set again.
     */
    public void setState(ParkourState state) {
        this.state = state;
        this.ticksInState = 0;
    }

    public Vec3 getWallNormal() { return wallNormal; }
    public void setWallNormal(Vec3 normal) { this.wallNormal = normal; }

    public Vec3 getAnchor() { return anchor; }
    public void setAnchor(Vec3 anchor) { this.anchor = anchor; }

    // --- Swing physics ---
    public double getSwingAngle() { return swingAngle; }
    public void setSwingAngle(double angle) { this.swingAngle = angle; }

    public double getSwingAngularVelocity() { return swingAngularVelocity; }
    public void setSwingAngularVelocity(double v) { this.swingAngularVelocity = v; }

    public int getWallKickCooldownTicks() { return wallKickCooldownTicks; }
    public void setWallKickCooldownTicks(int ticks) { this.wallKickCooldownTicks = ticks; }

    /**
     * Each counter drops by one per call and stops at zero, so a timer set to 10 reads 0 after ten
     * calls and stays there. The combo count is cleared only on the call that takes a positive
     * window to zero: after addCombo(20), the twentieth call returns comboCount to 0.
     */
    public void tickCooldown() {
        if (wallKickCooldownTicks > 0) wallKickCooldownTicks--;
        if (backflipCooldownTicks > 0) backflipCooldownTicks--;
        if (poseLockTicks > 0) poseLockTicks--;
        if (staminaExhaustedTicks > 0) staminaExhaustedTicks--;
        if (sprintGraceTicks > 0) sprintGraceTicks--;
        if (rollCooldownTicks > 0) rollCooldownTicks--;
        if (comboWindowTicks > 0) {
            comboWindowTicks--;
            if (comboWindowTicks == 0) comboCount = 0;
        }
    }

    // --- Combo ---
    public int getComboCount() { return comboCount; }

    /** Records a new action combo and resets the window. */
    public void addCombo(int windowTicks) {
        // Each call raises the count and restarts the window, so chained actions keep the combo
        // alive while each arrives before the window runs out; a window of zero or less never
        // triggers the reset in tickCooldown.
        comboCount++;
        comboWindowTicks = windowTicks;
    }

    public int getRollCooldownTicks() { return rollCooldownTicks; }
    public void setRollCooldownTicks(int ticks) { this.rollCooldownTicks = ticks; }

    public int getSprintGraceTicks() { return sprintGraceTicks; }
    public void setSprintGraceTicks(int ticks) { this.sprintGraceTicks = ticks; }

    public int getBackflipCooldownTicks() { return backflipCooldownTicks; }
    public void setBackflipCooldownTicks(int ticks) { this.backflipCooldownTicks = ticks; }

    public int getPoseLockTicks() { return poseLockTicks; }
    public void setPoseLockTicks(int ticks) { this.poseLockTicks = ticks; }

    // --- Stamina & wall run ---
    public double getStamina() { return stamina; }
    public void setStamina(double stamina) { this.stamina = stamina; }

    public double getWallRunDirection() { return wallRunDirection; }
    public void setWallRunDirection(double dir) { this.wallRunDirection = dir; }

    public int getWallRunMaxTicksForRun() { return wallRunMaxTicksForRun; }
    public void setWallRunMaxTicksForRun(int ticks) { this.wallRunMaxTicksForRun = ticks; }

    public double getWallRunSpeed() { return wallRunSpeed; }
    public void setWallRunSpeed(double speed) { this.wallRunSpeed = speed; }

    public int getStaminaExhaustedTicks() { return staminaExhaustedTicks; }
    public void setStaminaExhaustedTicks(int ticks) { this.staminaExhaustedTicks = ticks; }

    // --- Backflip ---
    public void triggerBackflip() { this.backflipTriggered = true; }
    /**
     * Read-and-clear: several triggerBackflip() calls before a read collapse into one true, and
     * every later read returns false until the next trigger.
     */
    public boolean consumeBackflipTriggered() {
        boolean value = backflipTriggered;
        backflipTriggered = false;
        return value;
    }

    // --- Vault ---
    public void triggerVault() { this.vaultTriggered = true; }
    /**
     * Same read-and-clear rule as the backflip flag, so one triggerVault() is acted on once.
     */
    public boolean consumeVaultTriggered() {
        boolean value = vaultTriggered;
        vaultTriggered = false;
        return value;
    }

    // --- Roll ---
    public void triggerRoll() { this.rollTriggered = true; }
    /**
     * Same read-and-clear rule again, so one triggerRoll() is acted on once.
     */
    public boolean consumeRollTriggered() {
        boolean value = rollTriggered;
        rollTriggered = false;
        return value;
    }


    // --- Climb restriction ---
    public BlockPos getLastKickedWallPos() { return lastKickedWallPos; }
    public void setLastKickedWallPos(BlockPos pos) { this.lastKickedWallPos = pos; }

    public BlockPos getLedgeWallPos() { return ledgeWallPos; }
    public void setLedgeWallPos(BlockPos pos) { this.ledgeWallPos = pos; }

    public int getTicksInState() { return ticksInState; }
    /**
     * Counts up from the zero set by setState or reset; nothing here caps it.
     */
    public void incrementTicksInState() { ticksInState++; }

    public boolean isActionHeld() { return actionHeld; }
    public float getForwardAxis() { return forwardAxis; }
    public float getStrafeAxis() { return strafeAxis; }

    public boolean hasJumpEdge() { return jumpEdge; }
    /** Returns jumpEdge and resets it so a single key-press triggers the action only once. */
    public boolean consumeJumpEdge() {
        boolean val = jumpEdge;
        jumpEdge = false;
        return val;
    }

    public boolean isJumpHeld() { return jumpHeld; }
    public boolean isBackHeld() { return backHeld; }

    /**
     * Overwrites the held keys and both axes on every call but ORs in jumpEdge, so a press sent in
     * one call still reads true after later calls carrying false, until consumeJumpEdge() clears
     * it.
     */
    public void setInput(boolean actionHeld, float forwardAxis, float strafeAxis,
                         boolean jumpEdge, boolean jumpHeld, boolean backHeld) {
        this.actionHeld = actionHeld;
        this.forwardAxis = forwardAxis;
        this.strafeAxis = strafeAxis;
        // Accumulate jumpEdge until consumeJumpEdge() resets it
        this.jumpEdge = this.jumpEdge || jumpEdge;
        this.jumpHeld = jumpHeld;
        this.backHeld = backHeld;
    }

    /**
     * Clears only the movement fields; cooldowns, stamina, wall-run values, combo, trigger flags,
     * lastKickedWallPos and cached input keep their values.
     */
    public void reset() {
        this.state = ParkourState.NONE;
        this.wallNormal = Vec3.f_82478_;
        this.anchor = Vec3.f_82478_;
        this.ledgeWallPos = null;
        this.swingAngle = 0;
        this.swingAngularVelocity = 0;
        this.ticksInState = 0;
    }
}
