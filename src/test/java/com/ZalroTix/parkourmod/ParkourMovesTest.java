/*
 * Plays each move in the example host and checks the client player's position, velocity, state and
 * printed pose against Config values. Each test starts a new HostFixture over an empty config
 * directory. A line such as tick 3 SPRINT W runs three ticks with those keys held. tp takes a
 * position, yaw and pitch, and optionally a velocity as three more numbers.
 */
package com.ZalroTix.parkourmod;

import static com.ZalroTix.parkourmod.capability.ParkourState.CEILING_CRAWL;
import static com.ZalroTix.parkourmod.capability.ParkourState.LEDGE_HANG;
import static com.ZalroTix.parkourmod.capability.ParkourState.NONE;
import static com.ZalroTix.parkourmod.capability.ParkourState.SLIDE;
import static com.ZalroTix.parkourmod.capability.ParkourState.WALL_GRAB;
import static com.ZalroTix.parkourmod.capability.ParkourState.WALL_RUN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ZalroTix.parkourmod.capability.ParkourState;

import java.nio.file.Path;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3 to 13 and 23: each move as a player makes it in the example host, keys held through its tick. */
class ParkourMovesTest {
    /** A floor at y 63 and a tall wall whose face is at z 4. */
    static final String FLOOR = "fill -9 63 -9 30 63 30 stone", WALL = "fill 0 64 4 30 72 4 stone";

    @TempDir
    Path config;
    HostFixture game;

    @BeforeEach
    void join() {
        game = new HostFixture(config);
    }

    Vec3 pos() { return game.host.player.m_20182_(); }

    Vec3 vel() { return game.host.player.m_20184_(); }

    void assertState(ParkourState state) { assertEquals(state, game.data().getState()); }

    /**
     * Passes when the actual vector lies within 1e-9 of (x, y, z), and prints the actual vector
     * otherwise.
     */
    static void assertVec(Vec3 actual, double x, double y, double z) {
        assertEquals(0, actual.m_82546_(new Vec3(x, y, z)).m_82553_(), 1e-9, actual.toString());
    }

    /** The pose the last printed tick line shows. */
    static String pose(String out) {
        // Takes the last printed line that starts with tick and keeps what follows pose;
        // orElseThrow fails the test when no tick line was printed.
        return out.lines().filter(l -> l.startsWith("tick ")).reduce((a, b) -> b).orElseThrow().replaceAll(".* pose ", "");
    }

    @Test
    void wallGrabClimbsShimmiesSlipsAndLetsGo() {
        String out = game.run(FLOOR, WALL, "tp 2.5 66 3.5 0 0", "tick R");
        assertState(WALL_GRAB);
        assertEquals("parkourmod:hang tick 1/20 loop", pose(out));
        // W and S move along f_82480_ at plus or minus wallClimbSpeed, and A moves along f_82479_
        // at wallShimmySpeed. With no key held, the player slides down at wallGrabSlideSpeed, and
        // SNEAK lets go.
        game.run("tick R W");
        assertEquals(Config.wallClimbSpeed, vel().f_82480_, 1e-9);
        game.run("tick R S");
        assertEquals(-Config.wallClimbSpeed, vel().f_82480_, 1e-9);
        game.run("tick R A");
        assertEquals(Config.wallShimmySpeed, vel().f_82479_, 1e-9);
        game.run("tick R");
        assertEquals(-Config.wallGrabSlideSpeed, vel().f_82480_, 1e-9);
        game.run("tick R SNEAK");
        assertState(NONE);
    }

    @Test
    void wallKickPushesAwayAndUpAndAnotherWallCanBeGrabbed() {
        // A second wall at z 1 stands behind the player, and the kick leaves with velocity (0,
        // vertical, minus horizontal), away from the z 4 wall.
        game.run(FLOOR, WALL, "fill 0 64 1 30 72 1 stone", "tp 2.5 66 3.5 0 0", "tick R", "tick R JUMP");
        assertState(NONE);
        assertVec(vel(), 0, Config.wallKickVerticalStrength, -Config.wallKickHorizontalStrength);
        // Turning round at z 2.5, the player grabs the other wall at once, so that wall is not
        // held back by the kick.
        game.run("tick R", "tp 2.5 66 2.5 180 0", "tick R");
        assertState(WALL_GRAB);
    }

    @Test
    void ledgeHangShimmiesOntoTheNextLedgeAndMantles() {
        // This wall is three blocks high, with its top face at y 67; reaching for it from y 65
        // leaves the player hanging at 65.5.
        String out = game.run(FLOOR, "fill 0 64 4 4 66 4 stone", "tp 2.5 65 3.5 0 0", "tick R");
        assertState(LEDGE_HANG);
        assertEquals(65.5, pos().f_82480_, 1e-9);
        assertTrue(pose(out).startsWith("parkourmod:hang"), out);
        // Five ticks holding D shimmy one block along x, from 2.5 to 1.5, at the same height.
        game.run("tick 5 R D");
        assertVec(pos(), 1.5, 65.5, 3.5);
        // Jumping mantles onto the wall, to the centre of its top at z 4.5 and y 67.
        game.run("tick R JUMP");
        assertState(NONE);
        assertVec(pos(), 1.5, 67, 4.5);
    }

    @Test
    void ceilingCrawlHangsUnderTheBlockCrawlsToItsEdgeAndDrops() {
        // The ceiling layer is at y 68, so the hang puts the player at 68 - 1.8 - 0.05 = 66.15.
        String out = game.run(FLOOR, "fill 0 68 0 3 68 3 stone", "tp 1.5 66 1.5 0 0", "tick R");
        assertState(CEILING_CRAWL);
        assertEquals(68 - 1.8 - 0.05, pos().f_82480_, 1e-6);
        assertTrue(pose(out).startsWith("parkourmod:crawl_idle"), out);
        // Thirty ticks of W crawl forward until z stops at 3.9, 0.1 short of the ceiling's far
        // edge at z 4.
        out = game.run("tick 30 R W");
        assertTrue(pose(out).startsWith("parkourmod:crawl_move"), out);
        assertEquals(3.9, pos().f_82481_, 1e-9);
        game.run("tick R JUMP");
        assertState(NONE);
    }

    @Test
    void wallRunRunsAlongTheWallAndJumpChainsIntoTheFacingWall() {
        // Two walls face each other across z 0 to 4. The player starts at z 3.4 moving 0.2 along
        // both x and z, and three sprinting ticks start a run on the z 4 wall.
        game.run(FLOOR, WALL, "fill 0 64 -1 30 72 -1 stone", "tp 2.5 66 3.4 0 0 0.2 0 0.2", "tick 3 SPRINT W");
        assertState(WALL_RUN);
        assertTrue(vel().f_82479_ >= Config.wallRunSpeed, vel().toString());
        assertEquals(-Config.wallRunSlideSpeed, vel().f_82480_, 1e-9);
        double runSpeed = vel().f_82479_;
        // The jump keeps the speed along x, adds wallRunJumpUpSpeed and pushes toward negative z,
        // across to the other wall.
        game.run("tick SPRINT W JUMP");
        assertState(NONE);
        assertVec(vel(), runSpeed, Config.wallRunJumpUpSpeed, -Config.wallRunJumpPushStrength);
        // Nine ticks later a run starts on the far wall, whose normal points toward positive z.
        game.run("tick 9 SPRINT W");
        assertState(WALL_RUN);
        assertVec(game.data().getWallNormal(), 0, 0, 1);
        game.run("tick 7 W");
        assertState(NONE);
    }

    @Test
    void slideBoostsTheSpeedLosesItToFrictionAndEndsAtTheTickLimit() {
        // Starting at 0.3 along z, two sprinting ticks and then SNEAK start a slide at 0.3 times
        // slideInitialBoost.
        game.run(FLOOR, "tp 2.5 64 2.5 0 0 0 0 0.3", "tick 2 W SPRINT", "tick W SNEAK");
        assertState(SLIDE);
        assertEquals(0.3 * Config.slideInitialBoost, vel().f_82481_, 1e-9);
        game.run("tick W");
        assertEquals(0.3 * Config.slideInitialBoost * Config.slideFriction, vel().f_82481_, 1e-9);
        // By this point the slide has lasted 1 + 1 + (slideMaxTicks - 2) = slideMaxTicks ticks,
        // and the next tick ends it.
        game.run("tick " + (Config.slideMaxTicks - 2) + " W");
        assertState(SLIDE);
        game.run("tick W");
        assertState(NONE);
    }

    @Test
    void vaultPutsThePlayerPastTheObstacleButNotIntoAWall() {
        // The vault places the player on the obstacle's top at y 65 and past it at z 6.5.
        game.run(FLOOR, "block 2 64 5 stone", "tp 2.5 64 4 0 0", "tick 2 SPRINT W", "tick SPRINT W JUMP");
        assertVec(pos(), 2.5, 65, 6.5);
        assertVec(vel(), 0, Config.vaultUpSpeed, Config.vaultForwardSpeed);
        // A block over the landing spot refuses the vault, and the player stays at z 11.
        game.run("block 2 64 12 stone", "block 2 65 13 stone", "tp 2.5 64 11 0 0", "tick 2 SPRINT W", "tick SPRINT W JUMP");
        assertEquals(11, pos().f_82481_, 1e-9);
        // placed at the obstacle's top, so a block two above the floor beyond it is in the way
        game.run("block 2 64 19 stone", "block 2 66 20 stone", "tp 2.5 64 18 0 0", "tick 2 SPRINT W", "tick SPRINT W JUMP");
        assertEquals(18, pos().f_82481_, 1e-9);
    }

    @Test
    void backflipFlipsBackOnceInItsCooldownAndRollGoesForward() {
        String out = game.run(FLOOR, "tp 2.5 64 4 0 0", "tick 2", "tick SNEAK S JUMP");
        assertVec(vel(), 0, Config.backflipUpSpeed, -Config.backflipBackwardSpeed);
        assertEquals("parkourmod:backflip tick 1/22", pose(out));
        // Repeating the backflip at once leaves the player falling, because the cooldown refuses a
        // second flip.
        game.run("tp 2.5 64 4 0 0", "tick 2", "tick SNEAK S JUMP");
        assertTrue(vel().f_82480_ < 0, vel().toString());
        // SNEAK with W instead of S rolls forward, and the backflip's cooldown does not hold it
        // back.
        out = game.run("tick SNEAK W JUMP");
        assertVec(vel(), 0, Config.rollUpSpeed, Config.rollForwardSpeed);
        assertEquals("parkourmod:roll tick 1/12", pose(out));
    }

    @Test
    void sneakingLandingRollsWithoutDamageAndAHardLandingPlaysTheLandPose() {
        // The player falls six blocks while sneaking; the server cancels the fall damage, and the
        // client plays the roll pose with rollForwardBoost along z.
        String out = game.run(FLOOR, "tp 2.5 70 4 0 0", "tick 14 SNEAK");
        assertTrue(out.contains("no fall damage"), out);
        assertEquals("parkourmod:roll tick 1/12", pose(out));
        assertEquals(Config.rollForwardBoost, vel().f_82481_, 1e-9);
        assertEquals(20.0F, game.host.serverPlayer.getHealth());
        // The same fall without SNEAK plays the land pose and costs health.
        out = game.run("tp 2.5 70 4 0 0", "tick 14");
        assertEquals("parkourmod:land tick 1/8", pose(out));
        assertTrue(game.host.serverPlayer.getHealth() < 20.0F);
    }

    @Test
    void staminaDrainsWhileHangingAndTheBarTurnsYellowThenRedAndHidesWhenFull() {
        String out = game.run(FLOOR, "fill 0 64 4 4 66 4 stone", "tp 2.5 65 3.5 0 0", "tick R");
        assertFalse(out.contains("[hud]"), out);
        // The grab tick costs nothing, and each of the next 99 ticks takes 0.5, leaving 50.5,
        // still drawn green.
        out = game.run("tick 99 R");
        assertEquals(50.5, game.data().getStamina(), 1e-9);
        assertTrue(out.strip().endsWith("color FF55FF55"), out);
        // One more tick, down to 50.0, turns the bar yellow; fifty more, down to 25.0, turn it
        // red.
        assertTrue(game.run("tick R").strip().endsWith("120,191 to 160,195 color FFFFFF55"));
        assertTrue(game.run("tick 50 R").strip().endsWith("color FFFF5555"));
        // Letting go for 76 ticks refills the meter to 99.5, and the next tick hides the bar
        // again.
        game.run("tick 76");
        assertEquals(99.5, game.data().getStamina(), 1e-9);
        assertFalse(game.run("tick").contains("[hud]"));
    }

    @Test
    void comboRisesPerMoveAndTheBestIsKeptInTheStats() {
        // The grab, the kick and the second grab all fall within the combo window, making 3, which
        // the server's stats keep as the best.
        game.run(FLOOR, WALL, "tp 2.5 66 3.5 0 0", "tick R", "tick R JUMP", "tick 10", "tp 2.5 66 3.5 0 0", "tick 2 R");
        assertEquals(3, game.data().getComboCount());
        assertEquals(3, game.stats().getBestCombo());
    }

    @Test
    void posesMirrorAndSpeedOnlyTheWallRunAndSurviveARespawn() {
        // Running along the z 0 face, with the wall on the other side, mirrors the wall_run pose,
        // which also carries a speed.
        String out = game.run(FLOOR, WALL, "fill 0 64 -1 30 72 -1 stone", "tp 2.5 66 0.6 0 0 0.2 0 -0.2", "tick SPRINT W");
        assertEquals("parkourmod:wall_run tick 1/20 loop speed 1.31 mirrored", pose(out));
        assertEquals("parkourmod:hang tick 1/20 loop", pose(game.run("tp 10.5 66 3.5 0 0", "tick 2 R")));
        assertEquals("parkourmod:backflip tick 1/22", pose(game.run("tp 10.5 64 2 0 0", "tick 2", "tick SNEAK S JUMP")));
        // After a grab and a death, the respawned player still plays poses, and a run along the z
        // 4 wall is not mirrored.
        game.run("tick 25", "tp 10.5 66 3.5 0 0", "tick R", "die");
        assertEquals("parkourmod:hang tick 1/20 loop", pose(game.run("tp 10.5 66 3.5 0 0", "tick R")));
        out = game.run("tick", "tp 2.5 66 3.4 0 0 0.2 0 0.2", "tick SPRINT W");
        assertEquals("parkourmod:wall_run tick 1/20 loop speed 1.31", pose(out));
    }
}
