/*
 * Checks the rules the moves depend on, each at its exact boundary: the empty stamina meter, the
 * regrab cooldown on a kicked wall, the wall-run approach angle, the fast swing off a ledge and
 * the combo window.
 */
package com.ZalroTix.parkourmod;

import static com.ZalroTix.parkourmod.ParkourMovesTest.FLOOR;
import static com.ZalroTix.parkourmod.ParkourMovesTest.WALL;
import static com.ZalroTix.parkourmod.capability.ParkourState.LEDGE_HANG;
import static com.ZalroTix.parkourmod.capability.ParkourState.NONE;
import static com.ZalroTix.parkourmod.capability.ParkourState.WALL_GRAB;
import static com.ZalroTix.parkourmod.capability.ParkourState.WALL_RUN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the moves rest on, each where a fault would hide: stamina, walls, the swing, the combo. */
class ParkourRulesTest {
    @TempDir
    Path config;
    HostFixture game;

    @BeforeEach
    void join() {
        game = new HostFixture(config);
    }

    // --- stamina ---

    @Test
    void anEmptyMeterDropsTheHangStaysEmptyForTheExhaustionTicksAndRefusesGrabs() {
        // The grab tick is free, and 199 ticks at 0.5 leave 0.5, so the hang survives 200 ticks
        // and the next tick empties the meter and drops the player.
        game.run(FLOOR, "fill 0 64 4 4 66 4 stone", "fill 0 64 0 4 72 0 stone", "tp 2.5 65 3.5 0 0", "tick 200 R");
        assertEquals(LEDGE_HANG, game.data().getState());
        game.run("tick R");
        assertEquals(NONE, game.data().getState());
        assertEquals(0.0, game.data().getStamina());
        // Grabs at the wall behind are refused, and stamina stays at zero until exhaustion ends;
        // the tick after that adds one staminaRegenPerTick.
        game.run("tp 2.5 66 1.5 180 0", "tick 2 R", "tick " + (Config.staminaExhaustionTicks - 3));
        assertEquals(NONE, game.data().getState());
        assertEquals(0.0, game.data().getStamina());
        game.run("tick");
        assertEquals(Config.staminaRegenPerTick, game.data().getStamina());
    }

    // --- walls ---

    @Test
    void theKickedWallBlockIsRefusedUntilTheRegrabCooldownEnds() {
        game.run(FLOOR, WALL, "tp 2.5 66 3.5 0 0", "tick R", "tick R JUMP");
        // Each tick before the sameWallRegrabCooldownTicks-th is refused, and the try on that tick
        // succeeds.
        for (int t = 1; t < Config.sameWallRegrabCooldownTicks; t++) {
            game.run("tp 2.5 66 3.5 0 0", "tick R");
            assertEquals(NONE, game.data().getState(), "tick " + t);
        }
        game.run("tp 2.5 66 3.5 0 0", "tick R");
        assertEquals(WALL_GRAB, game.data().getState());
    }

    @Test
    void aWallRunNeedsAnApproachWithinTheMaxAngle() {
        // Both velocities are about 0.3 long; the first points about 70 degrees from the wall's
        // line and starts a run, while the second points about 80 and does not.
        game.run(FLOOR, WALL, "tp 2.5 66 3.4 0 0 0.1026 0 0.2819", "tick SPRINT W");
        assertEquals(WALL_RUN, game.data().getState());
        game.run("tick 30", "tp 2.5 66 3.4 0 0 0.0521 0 0.2954", "tick SPRINT W");
        assertEquals(NONE, game.data().getState());
    }

    // --- the swing ---

    @Test
    void aFastSwingLaunchesAwayFromTheWallInsteadOfMantling() {
        // Sixteen ticks holding W while hanging swing the player back below z 3.2, and jumping
        // then throws the player away from the wall and upward instead of mantling.
        game.run(FLOOR, "fill 0 64 4 4 66 4 stone", "tp 2.5 65 3.5 0 0", "tick R", "tick 16 R W");
        assertTrue(game.host.player.m_20182_().f_82481_ < 3.2, game.host.player.m_20182_().toString());
        game.run("tick R W JUMP");
        assertEquals(NONE, game.data().getState());
        assertTrue(game.host.player.m_20184_().f_82481_ < 0 && game.host.player.m_20184_().f_82480_ > 0,
                game.host.player.m_20184_().toString());
    }

    // --- the combo ---

    @Test
    void theComboLastsTheWindowAndNoLonger() {
        // The backflip starts a combo of 1, which lasts comboWindowTicks - 1 idle ticks and is
        // gone on the next, while the best stays at 1.
        game.run(FLOOR, "tp 2.5 64 4 0 0", "tick 2", "tick SNEAK S JUMP", "tick " + (Config.comboWindowTicks - 1));
        assertEquals(1, game.data().getComboCount());
        game.run("tick");
        assertEquals(0, game.data().getComboCount());
        assertEquals(1, game.stats().getBestCombo());
    }
}
