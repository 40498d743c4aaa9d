package com.ZalroTix.parkourmod.parkour;

import com.ZalroTix.parkourmod.Config;
import com.ZalroTix.parkourmod.capability.ParkourCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourData;
import com.ZalroTix.parkourmod.capability.ParkourState;
import com.ZalroTix.parkourmod.capability.ParkourStatsCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourStatsData;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Server side of the moves: runs {@link ParkourPhysics#tick} for each server player with the input
 * its client sent, and counts the moves into the player's stats.
 */
public class ServerParkourHandler {

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Once per tick, and only for players on the server; the client runs its own player.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        Player player = event.player;
        ParkourData data = ParkourCapabilityHandler.getData(player);
        ParkourState before = data.getState();
        ParkourPhysics.tick(player, data);

        ParkourStatsData stats = ParkourStatsCapabilityHandler.getStats(player);
        ParkourState state = data.getState();
        // Each entry into a state counts once, however long it is held.
        if (state != before) {
            switch (state) {
                case WALL_GRAB -> stats.incrementWallGrab();
                case LEDGE_HANG -> stats.incrementLedgeHang();
                case WALL_RUN -> stats.incrementWallRun();
                case SLIDE -> stats.incrementSlide();
                case CEILING_CRAWL -> stats.incrementCeilingCrawl();
                default -> { }
            }
        }
        if (data.consumeBackflipTriggered()) stats.incrementBackflip();
        if (data.consumeRollTriggered()) stats.incrementRoll();
        if (data.consumeVaultTriggered()) stats.incrementVault();
        // The run speed is in blocks per tick, so each tick on the wall adds that distance.
        if (state == ParkourState.WALL_RUN) stats.addWallRunDistance(data.getWallRunSpeed());
        stats.reportCombo(data.getComboCount());
    }

    /** The landing roll: a sneaking landing from at least rollMinFallDistance takes no damage. */
    @SubscribeEvent
    public void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player && player.m_6144_()
                && event.getDistance() >= Config.rollMinFallDistance) {
            event.setCanceled(true);
        }
    }
}
