package com.ZalroTix.parkourmod.capability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Attaches {@link ParkourStatsData} to every player and copies it when the player is cloned.
 */
public class ParkourStatsCapabilityHandler {

    private static final ResourceLocation CAPABILITY_ID =
            ResourceLocation.fromNamespaceAndPath("parkourmod", "parkour_stats");

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get stats. Other entities have nothing attached.
        if (event.getObject() instanceof Player) {
            ParkourStatsProvider provider = new ParkourStatsProvider();
            event.addCapability(CAPABILITY_ID, provider);
            event.addListener(provider::invalidate);
        }
    }

    /**
     * Copies stats from the original player to the new player on clone.
     */
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Forge invalidates the original's capabilities when it is removed, before this event, so
        // they are revived for the copy and invalidated again after it.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(ParkourStatsProvider.PARKOUR_STATS).ifPresent(oldData -> {
            event.getEntity().getCapability(ParkourStatsProvider.PARKOUR_STATS).ifPresent(newData -> {
                newData.copyFrom(oldData);
            });
        });
        event.getOriginal().invalidateCaps();
    }

    /**
     * Returns the ParkourStatsData for the given player.
     * Returns a fresh empty instance if the capability is not present.
     */
    public static ParkourStatsData getStats(Player player) {
        // The fallback is a new, unattached instance, so increments made on it are discarded.
        return player.getCapability(ParkourStatsProvider.PARKOUR_STATS).orElseGet(ParkourStatsData::new);
    }
}
