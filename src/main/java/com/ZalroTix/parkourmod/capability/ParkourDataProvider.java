package com.ZalroTix.parkourmod.capability;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Hands out one ParkourData per player for {@link #PARKOUR_DATA}.
 */
public class ParkourDataProvider implements ICapabilityProvider {

    public static final Capability<ParkourData> PARKOUR_DATA = CapabilityManager.get(new CapabilityToken<>() {});

    private final ParkourData data = new ParkourData();
    private LazyOptional<ParkourData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return PARKOUR_DATA.orEmpty(cap, optional);
    }

    /**
     * Invalidates what was handed out so far; the entity's own validity decides whether a new
     * request is answered.
     */
    public void invalidate() {
        optional.invalidate();
        optional = LazyOptional.of(() -> data);
    }
}
