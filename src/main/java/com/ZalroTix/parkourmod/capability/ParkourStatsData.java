/*
 * Keeps lifetime parkour statistics for one player: a running wall-run distance, the best combo
 * reached and a count for each of eight move types. Each counter is raised by its increment
 * method, the distance by addWallRunDistance, and the best combo by reportCombo, which keeps the
 * larger value. copyFrom moves every value into another instance, while serializeNBT and
 * deserializeNBT write and read the same ten named tag entries.
 */
package com.ZalroTix.parkourmod.capability;

import net.minecraft.nbt.CompoundTag;

/**
 * Per-player statistics for parkour moves.
 */
public class ParkourStatsData {

    /**
     * Measured in blocks and summed from every addWallRunDistance call; it is the only fractional
     * value in this class.
     */
    private double wallRunDistance = 0;
    private int    bestCombo       = 0;
    private int    wallGrabCount   = 0;
    private int    ledgeHangCount  = 0;
    private int    wallRunCount    = 0;
    private int    slideCount      = 0;
    private int    ceilingCrawlCount = 0;
    private int    backflipCount   = 0;
    private int    rollCount       = 0;
    private int    vaultCount      = 0;

    public double getWallRunDistance() { return wallRunDistance; }
    public void addWallRunDistance(double blocks) { this.wallRunDistance += blocks; }

    public int getBestCombo() { return bestCombo; }
    /**
     * Keeps a high-water mark: reporting 3, then 7, then 5 leaves bestCombo at 7, and an equal or
     * lower value changes nothing.
     */
    public void reportCombo(int comboCount) { if (comboCount > bestCombo) bestCombo = comboCount; }

    public int getWallGrabCount() { return wallGrabCount; }
    public void incrementWallGrab() { wallGrabCount++; }

    public int getLedgeHangCount() { return ledgeHangCount; }
    public void incrementLedgeHang() { ledgeHangCount++; }

    public int getWallRunCount() { return wallRunCount; }
    public void incrementWallRun() { wallRunCount++; }

    public int getSlideCount() { return slideCount; }
    public void incrementSlide() { slideCount++; }

    public int getCeilingCrawlCount() { return ceilingCrawlCount; }
    public void incrementCeilingCrawl() { ceilingCrawlCount++; }

    public int getBackflipCount() { return backflipCount; }
    public void incrementBackflip() { backflipCount++; }

    public int getRollCount() { return rollCount; }
    public void incrementRoll() { rollCount++; }

    public int getVaultCount() { return vaultCount; }
    public void incrementVault() { vaultCount++; }

    /** Copies all values from another instance — used by {@code onPlayerClone}. */
    public void copyFrom(ParkourStatsData other) {
        // Every field is overwritten rather than merged, including the best combo, so the target
        // ends holding the source's totals.
        this.wallRunDistance  = other.wallRunDistance;
        this.bestCombo        = other.bestCombo;
        this.wallGrabCount    = other.wallGrabCount;
        this.ledgeHangCount   = other.ledgeHangCount;
        this.wallRunCount     = other.wallRunCount;
        this.slideCount       = other.slideCount;
        this.ceilingCrawlCount = other.ceilingCrawlCount;
        this.backflipCount    = other.backflipCount;
        this.rollCount        = other.rollCount;
        this.vaultCount       = other.vaultCount;
    }

    /**
     * Each field goes under its own key; the key strings here must match those read in
     * deserializeNBT, or the value will not be read back.
     */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // The distance is the one double, so it uses a different put call from the int counters
        // below.
        tag.m_128347_("wallRunDistance",    wallRunDistance);
        tag.m_128405_("bestCombo",          bestCombo);
        tag.m_128405_("wallGrabCount",      wallGrabCount);
        tag.m_128405_("ledgeHangCount",     ledgeHangCount);
        tag.m_128405_("wallRunCount",       wallRunCount);
        tag.m_128405_("slideCount",         slideCount);
        tag.m_128405_("ceilingCrawlCount",  ceilingCrawlCount);
        tag.m_128405_("backflipCount",      backflipCount);
        tag.m_128405_("rollCount",          rollCount);
        tag.m_128405_("vaultCount",         vaultCount);
        return tag;
    }

    /**
     * Reads the same ten keys that serializeNBT writes and overwrites every field with what it
     * finds.
     */
    public void deserializeNBT(CompoundTag tag) {
        wallRunDistance   = tag.m_128459_("wallRunDistance");
        bestCombo         = tag.m_128451_("bestCombo");
        wallGrabCount     = tag.m_128451_("wallGrabCount");
        ledgeHangCount    = tag.m_128451_("ledgeHangCount");
        wallRunCount      = tag.m_128451_("wallRunCount");
        slideCount        = tag.m_128451_("slideCount");
        ceilingCrawlCount = tag.m_128451_("ceilingCrawlCount");
        backflipCount     = tag.m_128451_("backflipCount");
        rollCount         = tag.m_128451_("rollCount");
        vaultCount        = tag.m_128451_("vaultCount");
    }
}
