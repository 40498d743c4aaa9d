package com.ZalroTix.parkourmod.capability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Listens on the Forge event bus to attach ParkourData to every player.
 */
public class ParkourCapabilityHandler {

    private static final ResourceLocation CAPABILITY_ID =
            ResourceLocation.fromNamespaceAndPath("parkourmod", "parkour_data");

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the data. Other entities have nothing attached.
        if (event.getObject() instanceof Player) {
            ParkourDataProvider provider = new ParkourDataProvider();
            event.addCapability(CAPABILITY_ID, provider);
            // This ties the provider's invalidate to the entity's capability lifecycle.
            event.addListener(provider::invalidate);
        }
    }

    /**
     * Convenience accessor — returns the ParkourData for the given player.
     * Returns an empty instance if the capability is not present.
     */
    public static ParkourData getData(Player player) {
        // The fallback is a new, unattached instance, so anything written to it is discarded.
        return player.getCapability(ParkourDataProvider.PARKOUR_DATA).orElseGet(ParkourData::new);
    }
}
