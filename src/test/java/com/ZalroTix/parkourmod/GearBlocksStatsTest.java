/*
 * These tests drive the example host through HostFixture and check what it prints, along with the
 * client data and server stats. They cover the config file, worn gear and its agility enchantment,
 * the trampoline and updraft blocks, the creative tabs, the guide, the stats screen and the action
 * key. Each test gets an empty config directory, so a test that writes the file affects only
 * itself.
 */
package com.ZalroTix.parkourmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ZalroTix.parkourmod.capability.ParkourState;
import com.ZalroTix.parkourmod.capability.ParkourStatsData;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 2 and 14 to 22: config, gear, agility, trampoline, updraft, tabs, guide, stats, controls. */
class GearBlocksStatsTest {
    @TempDir
    Path config;

    /**
     * WALL is a stone wall spanning x 0 to 4 and y 64 to 70, with its face at z 4. AT_WALL stands
     * the player just in front of it, where holding R for two ticks makes a grab.
     */
    private static final String WALL = "fill 0 64 4 4 70 4 stone";
    private static final String AT_WALL = "tp 2.5 66 3.5 0 0";

    private static void assertShows(String out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), line + " not in:\n" + out);
    }

    @Test
    void configValuesTuneTheWallKickAndAnOutOfRangeValueIsCorrected() throws Exception {
        Path file = config.resolve("parkourmod-common.toml");
        // The file is written before the host starts, so the config is loaded from it; 9.0 is
        // outside the range the horizontal strength accepts.
        Files.writeString(file, "wallKickVerticalStrength = 0.9\nwallKickHorizontalStrength = 9.0\n");
        HostFixture game = new HostFixture(config);
        String out = game.run(WALL, AT_WALL, "tick 2 R", "tick JUMP R");
        // The kick takes 0.9 upward as given but only 5.0 away from the wall, and the file has
        // been rewritten with 5.0.
        assertShows(out, "vel (0.000, 0.900, -5.000)");
        assertTrue(Files.readString(file).contains("wallKickHorizontalStrength = 5.0"));
    }

    @Test
    void gearCutsTheDrainByItsTiersUpToTheCapAndIsDrawnWithItsTexture() {
        HostFixture game = new HostFixture(config);
        String out = game.run(WALL, "equip left_glove parkourmod:iron_glove",
                "equip parkour_boots parkourmod:golden_boots", AT_WALL, "tick 3 R");
        assertShows(out, "[render] parkourmod:textures/curios/iron_glove.png parts left_arm",
                "[render] parkourmod:textures/curios/golden_boots.png parts right_leg left_leg");
        // Of the three ticks, the expected value charges two at 0.5 each, scaled by 0.65 for the
        // iron glove and golden boots: 100 - 0.65 = 99.35.
        assertEquals(100 - 2 * 0.5 * 0.65, game.data().getStamina(), 1e-9);
        game.run("equip left_glove parkourmod:diamond_glove", "equip right_glove parkourmod:diamond_glove",
                "equip parkour_boots parkourmod:diamond_boots", "tick 10 R");
        // Ten more ticks with diamond on both gloves and on the boots are charged at 0.2 of 0.5
        // each, taking 1.0 more, to 98.35.
        assertEquals(100 - 2 * 0.5 * 0.65 - 10 * 0.5 * 0.2, game.data().getStamina(), 1e-9);
    }

    @Test
    void agilityOnWornGearStrengthensTheWallKickByItsHighestLevel() {
        HostFixture game = new HostFixture(config);
        // The trailing number on equip is the agility level, 2 on the glove and 3 on the boots.
        String out = game.run(WALL, "equip left_glove parkourmod:iron_glove 2",
                "equip parkour_boots parkourmod:iron_boots 3", AT_WALL, "tick 2 R", "tick JUMP R");
        assertShows(out, "vel (0.000, 0.798, -1.088)");
    }

    @Test
    void trampolineBouncesByFallSpeedAtLeastTheMinimumButNotWhileSneaking() {
        HostFixture game = new HostFixture(config);
        game.run("fill -2 63 -2 6 63 6 stone", "block 2 63 2 parkourmod:trampoline_block");
        // falling at 0.585: 0.585 x 1.5 is under the 0.9 minimum; at 0.905: 1.3575 (printed after gravity)
        assertShows(game.run("tp 2.5 66 2.5 0 0", "tick 8"), "pos (2.500, 64.000, 2.500) vel (0.000, 0.804, 0.000)");
        assertShows(game.run("tp 2.5 70 2.5 0 0", "tick 14"), "pos (2.500, 64.000, 2.500) vel (0.000, 1.253, 0.000)");
        // While sneaking the landing does not bounce, and the velocity is still downward.
        assertShows(game.run("tp 2.5 66 2.5 0 0", "tick 8 SNEAK"), "pos (2.500, 64.000, 2.500) vel (0.000, -0.078");
        assertEquals(20.0F, game.host.serverPlayer.getHealth());
    }

    @Test
    void updraftIsPassedThroughLiftsAndTakesAwayTheFall() {
        HostFixture game = new HostFixture(config);
        // A two-block updraft column stands on the floor, and the player falls into it from y 80.
        // Once the column is removed, the player drops the rest of the way to the floor top at 64
        // without taking damage.
        String out = game.run("fill -2 63 -2 6 63 6 stone", "fill 2 64 2 2 65 2 parkourmod:updraft_block",
                "tp 2.5 80 2.5 0 0", "tick 22", "fill 2 64 2 2 65 2 air", "tick 12");
        assertShows(out, "pos (2.500, 65.446, 2.500) vel (0.000, 0.167, 0.000)", "pos (2.500, 64.000, 2.500)");
        assertFalse(out.contains("fall damage"), out);
        assertEquals(20.0F, game.host.serverPlayer.getHealth());
    }

    @Test
    void creativeTabsHoldTheBlocksAndTheGearGuideAndStats() {
        new HostFixture(config);
        BuildCreativeModeTabContentsEvent blocks = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256788_);
        BuildCreativeModeTabContentsEvent items = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_);
        // The build events are posted on the mod event bus so that the mod's own tab listener
        // fills them.
        FMLJavaModLoadingContext.get().getModEventBus().post(blocks);
        FMLJavaModLoadingContext.get().getModEventBus().post(items);
        assertEquals("[parkourmod:trampoline_block, parkourmod:updraft_block]", blocks.getEntries().toString());
        // There are fourteen items: twelve gear pieces from leather_glove at index 0 to
        // netherite_boots at 11, then the guide and the stats item.
        assertEquals(14, items.getEntries().size());
        assertEquals("parkourmod:leather_glove", items.getEntries().get(0).toString());
        assertEquals("parkourmod:netherite_boots", items.getEntries().get(11).toString());
        assertEquals("[parkourmod:parkour_guide, parkourmod:parkour_stats]", items.getEntries().subList(12, 14).toString());
    }

    @Test
    void guideOpensTheBookWithItsPages() {
        HostFixture game = new HostFixture(config);
        assertShows(game.run("use parkourmod:parkour_guide"), "[screen BookViewScreen]", "Page 1 of 13", "§lパルクールMOD 操作ガイド§r");
        assertShows(game.run("page 13"), "Page 13 of 13", "§lコンボ§r");
    }

    @Test
    void statsScreenShowsNoFavouriteThenTheServersCountsAfterAWallRun() {
        HostFixture game = new HostFixture(config);
        // A fresh player has made no moves, so no favourite is shown and the counts read zero.
        assertShows(game.run("use parkourmod:parkour_stats"), "[screen StatsScreen]", "Favorite action: none yet",
                "Wall-run distance: 0.0 blocks", "Wall Run: 0");
        // This builds a floor and a wall whose face is at z 5, then starts the player at z 4.4
        // with velocity 0.3, 0.1, 0.3 and holds sprint for six ticks.
        String out = game.run("press Close", "fill -2 63 -2 30 63 6 stone", "fill 0 64 5 30 72 5 stone",
                "tp 1 66 4.4 -45 0 0.3 0.1 0.3", "tick 6 SPRINT W", "use parkourmod:parkour_stats");
        // The server adds the run speed for each tick on the wall, here totalling 2.5 blocks. The
        // single entry counts as one wall run and sets the best combo to 1.
        assertShows(out, "Wall-run distance: 2.5 blocks", "Best combo: 1", "Favorite action: Wall Run", "Wall Run: 1", "Slide: 0");
    }

    @Test
    void everyStatIsKeptAcrossRejoinAndRespawn() {
        HostFixture game = new HostFixture(config);
        ParkourStatsData s = game.stats();
        s.addWallRunDistance(12.34);
        s.reportCombo(9);
        Runnable[] moves = {s::incrementWallGrab, s::incrementLedgeHang, s::incrementWallRun, s::incrementSlide,
                s::incrementCeilingCrawl, s::incrementBackflip, s::incrementRoll, s::incrementVault};
        // Move i runs i + 1 times, so the counts go from 1 to 8 in list order, and Vault, with 8,
        // is the favourite.
        for (int i = 0; i < moves.length; i++) for (int n = 0; n <= i; n++) moves[i].run();
        String out = game.run("rejoin", "die", "use parkourmod:parkour_stats");
        // The stats are read after both a rejoin and a death, and 12.34 is shown to one decimal as
        // 12.3.
        assertShows(out, "Wall-run distance: 12.3 blocks", "Best combo: 9", "Favorite action: Vault", "Wall Grab: 1",
                "Ledge Hang: 2", "Wall Run: 3", "Slide: 4", "Ceiling Crawl: 5", "Backflip: 6", "Roll: 7", "Vault: 8");
    }

    @Test
    void actionKeyIsListedUnderTheModsCategoryAndRebindable() {
        HostFixture game = new HostFixture(config);
        assertShows(game.run("controls"), "[controls] Parkour: Parkour Action = R");
        // Rebinding changes a key mapping shared by every later test in the run, so the finally
        // block puts R back.
        try {
            assertShows(game.run("bind key.parkourmod.action G", "controls"), "Parkour Action = G");
            game.run(WALL, AT_WALL, "tick 2 G");
            assertEquals(ParkourState.WALL_GRAB, game.data().getState());
        } finally {
            game.run("bind key.parkourmod.action R");
        }
    }
}
