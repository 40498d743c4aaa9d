/*
 * Starts the host once per test and checks that the mod loaded the way Forge loads it: registry
 * entries, the written config file, the action key mapping, the curios renderer and both
 * capabilities on the client and server players. It then checks that a grab made from client input
 * is mirrored and counted on the server.
 */
package com.ZalroTix.parkourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ZalroTix.parkourmod.capability.ParkourDataProvider;
import com.ZalroTix.parkourmod.capability.ParkourState;
import com.ZalroTix.parkourmod.capability.ParkourStatsProvider;
import com.ZalroTix.parkourmod.item.ModItems;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/** Jobs 1 and 24: the mod loads as Forge loads it, and the client's input drives the server player. */
class ModLoadTest {
    @TempDir
    Path config;

    @Test
    void loadsRegistriesConfigKeysAndCapabilities() {
        HostFixture game = new HostFixture(config);
        // Each block must also be registered as an item under the same id.
        for (String id : new String[] {"trampoline_block", "updraft_block"}) {
            assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("parkourmod", id)), id);
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("parkourmod", id)), id);
        }
        assertNotNull(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("parkourmod", "agility")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("parkourmod", "parkour_stats")));
        // The config file is written into the test's own directory, and since nothing set it,
        // wallGrabRange reads 0.6.
        assertTrue(config.resolve("parkourmod-common.toml").toFile().isFile());
        assertEquals(0.6, Config.wallGrabRange);
        assertTrue(Minecraft.m_91087_().f_91066_.keyMappings.stream().anyMatch(k -> k.m_90860_().equals("key.parkourmod.action")));
        assertTrue(CuriosRendererRegistry.getRenderer(ModItems.IRON_BOOTS.get()).isPresent());
        // Both the client's player and the server's player must carry each capability.
        for (var player : new net.minecraft.world.entity.player.Player[] {game.host.player, game.host.serverPlayer}) {
            assertTrue(player.getCapability(ParkourDataProvider.PARKOUR_DATA).isPresent());
            assertTrue(player.getCapability(ParkourStatsProvider.PARKOUR_STATS).isPresent());
        }
    }

    @Test
    void clientInputReachesTheServerPlayerWhichRunsAndCountsTheMove() {
        HostFixture game = new HostFixture(config);
        String out = game.run("fill 0 64 4 4 70 4 stone", "tp 2.5 66 3.5 0 0", "tick 2 R");
        assertEquals(ParkourState.WALL_GRAB, game.data().getState());
        assertEquals(ParkourState.WALL_GRAB, game.serverData().getState());
        // The server counts the entry into WALL_GRAB once, even though R is held for two ticks.
        assertEquals(1, game.stats().getWallGrabCount());
        assertTrue(out.contains("server WALL_GRAB"), out);
    }
}
