package com.ZalroTix.parkourmod.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Hands out one ParkourStatsData per player for {@link #PARKOUR_STATS}, saved and loaded with the
 * player.
 */
public class ParkourStatsProvider implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<ParkourStatsData> PARKOUR_STATS = CapabilityManager.get(new CapabilityToken<>() {});

    private final ParkourStatsData stats = new ParkourStatsData();
    private LazyOptional<ParkourStatsData> optional = LazyOptional.of(() -> stats);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return PARKOUR_STATS.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return stats.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        stats.deserializeNBT(tag);
    }

    /**
     * Invalidates what was handed out so far; the entity's own validity decides whether a new
     * request is answered, so revived capabilities reach the same stats.
     */
    public void invalidate() {
        optional.invalidate();
        optional = LazyOptional.of(() -> stats);
    }
}
