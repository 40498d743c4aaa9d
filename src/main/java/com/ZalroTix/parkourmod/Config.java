/*
 * Declares every parkour tuning value on one shared Forge config builder, each with a default and
 * an inclusive range, then builds them into a single spec and mirrors the loaded values into plain
 * public static fields. Java runs static initialisers top to bottom, so every define call runs on
 * the builder before the spec is built from it. When Forge posts a config event on the mod bus,
 * onLoad reads each value once and stores it in its matching field, which is what other code
 * reads. Until that first event, the fields hold Java's zero defaults rather than the defaults
 * declared here.
 */
package com.ZalroTix.parkourmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Tuning knobs for the parkour mod. Lets the parkour feel be tweaked without
 * editing code - e.g. turning down {@code wallKickHorizontalStrength} for a
 * heavier feel, or raising {@code wallGrabRange} if wall-grabs feel too picky
 * to trigger. Values are copied into the public static fields on config load.
 */
@Mod.EventBusSubscriber(modid = "parkourmod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Every define call below registers its entry on this one builder. It must stay declared above
     * them all, because a static initialiser that ran first would see it as null. Adding a setting
     * takes three steps: a define here, a public field, and an assignment in onLoad. If the
     * assignment is left out, the field silently stays 0.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * The string given to defineInRange is the key in the config file, and the two trailing
     * numbers are inclusive bounds that Forge checks the stored value against. Renaming a key
     * means a value saved under the old name is no longer read. ledgeGrabRange and
     * ceilingGrabRange use the same 0.6 default and bounds, so all three probes reach equally far
     * until one is edited.
     */
    private static final ForgeConfigSpec.DoubleValue WALL_GRAB_RANGE = BUILDER
            .comment("How far in front of the player to check for a grabbable wall, in blocks.")
            .defineInRange("wallGrabRange", 0.6, 0.1, 2.0);

    /**
     * If applied once per tick as described, the default 0.03 lets a player holding still drop 3
     * blocks over 100 ticks. The 0.13 climb speed moves more than four times faster than that
     * slide.
     */
    private static final ForgeConfigSpec.DoubleValue WALL_GRAB_SLIDE_SPEED = BUILDER
            .comment("Downward speed (blocks/tick) while holding onto a wall with no climb input. 0 = perfectly static.")
            .defineInRange("wallGrabSlideSpeed", 0.03, 0.0, 0.5);

    private static final ForgeConfigSpec.DoubleValue WALL_CLIMB_SPEED = BUILDER
            .comment("Vertical speed (blocks/tick) while climbing up/down a grabbed wall by holding forward/back.")
            .defineInRange("wallClimbSpeed", 0.13, 0.0, 1.0);

    private static final ForgeConfigSpec.DoubleValue WALL_SHIMMY_SPEED = BUILDER
            .comment("Horizontal speed (blocks/tick) while shimmying sideways along a grabbed wall or hung ledge.")
            .defineInRange("wallShimmySpeed", 0.10, 0.0, 1.0);

    /**
     * Together the two kick strengths set the launch angle. At the defaults of 0.75 out and 0.55
     * up, the kick leaves the wall about 36 degrees above horizontal. Raising only the vertical
     * value steepens the kick without changing how far out it goes.
     */
    private static final ForgeConfigSpec.DoubleValue WALL_KICK_HORIZONTAL_STRENGTH = BUILDER
            .comment("Horizontal speed applied away from the wall on a wall kick.")
            .defineInRange("wallKickHorizontalStrength", 0.75, 0.0, 5.0);

    private static final ForgeConfigSpec.DoubleValue WALL_KICK_VERTICAL_STRENGTH = BUILDER
            .comment("Vertical (upward) speed applied on a wall kick.")
            .defineInRange("wallKickVerticalStrength", 0.55, 0.0, 5.0);

    /**
     * At 0.35 the push is under half the 0.75 wall-kick strength. That gap separates a wall-run
     * jump from a full kick off a grabbed wall.
     */
    private static final ForgeConfigSpec.DoubleValue WALL_RUN_JUMP_PUSH_STRENGTH = BUILDER
            .comment("Sideways push away from the wall when jumping off mid wall-run (in addition to keeping your running speed) - low enough that in a narrow corridor you arc diagonally into the facing wall instead of flying straight backward off it, letting you chain into a new wall run.")
            .defineInRange("wallRunJumpPushStrength", 0.35, 0.0, 5.0);

    private static final ForgeConfigSpec.DoubleValue WALL_RUN_JUMP_UP_SPEED = BUILDER
            .comment("Upward speed when jumping off mid wall-run.")
            .defineInRange("wallRunJumpUpSpeed", 0.30, 0.0, 5.0);

    /**
     * Cooldowns are IntValues because they count whole ticks. At Minecraft's 20 ticks per second,
     * the default 8 is 0.4 seconds, and the allowed 0 removes the same-wall wait entirely.
     */
    private static final ForgeConfigSpec.IntValue SAME_WALL_REGRAB_COOLDOWN_TICKS = BUILDER
            .comment("Ticks before the same wall can be grabbed again after kicking off it. Jumping to a different wall is not affected.")
            .defineInRange("sameWallRegrabCooldownTicks", 8, 0, 200);

    private static final ForgeConfigSpec.DoubleValue LEDGE_GRAB_RANGE = BUILDER
            .comment("How far in front of the player to check for a grabbable ledge, in blocks.")
            .defineInRange("ledgeGrabRange", 0.6, 0.1, 2.0);

    /**
     * The swing values work as a set. The arm length scales both the motion and the launch,
     * gravity and pump push the angle in opposite directions, and damping bleeds energy every
     * tick.
     */
    private static final ForgeConfigSpec.DoubleValue SWING_ARM_LENGTH = BUILDER
            .comment("Pendulum arm length (blocks) used for the ledge-hang swing motion and its launch speed.")
            .defineInRange("swingArmLength", 1.0, 0.2, 3.0);

    private static final ForgeConfigSpec.DoubleValue SWING_GRAVITY = BUILDER
            .comment("How strongly the swing is pulled back towards hanging straight down each tick.")
            .defineInRange("swingGravity", 0.02, 0.0, 0.5);

    private static final ForgeConfigSpec.DoubleValue SWING_PUMP_FORCE = BUILDER
            .comment("Angular acceleration added per tick while holding forward to pump the swing outward.")
            .defineInRange("swingPumpForce", 0.006, 0.0, 0.1);

    /**
     * Damping compounds over time. At 0.996, about 0.996^100 ≈ 0.67 of the angular velocity
     * remains after 100 ticks without pumping. The lower bound of 0.8 would instead keep about
     * 0.8^10 ≈ 0.11 after just 10 ticks.
     */
    private static final ForgeConfigSpec.DoubleValue SWING_DAMPING = BUILDER
            .comment("Fraction of angular velocity kept each tick (energy loss). 1.0 = no loss.")
            .defineInRange("swingDamping", 0.996, 0.8, 1.0);

    /**
     * The upper bound of 89 keeps the pumped angle strictly short of 90 degrees.
     */
    private static final ForgeConfigSpec.DoubleValue SWING_MAX_ANGLE_DEGREES = BUILDER
            .comment("Maximum angle (degrees) the swing can be pumped out to, away from the wall.")
            .defineInRange("swingMaxAngleDegrees", 75.0, 10.0, 89.0);

    /**
     * With the defaults, a release at exactly the 0.02 minimum raw speed becomes 0.06 of launch
     * speed (0.02 × 3.0), and then the flat 0.10 upward extra is added. A release below 0.02
     * mantles instead of launching.
     */
    private static final ForgeConfigSpec.DoubleValue SWING_LAUNCH_MULTIPLIER = BUILDER
            .comment("Multiplier turning the swing's raw tangential speed into launch velocity when you let go.")
            .defineInRange("swingLaunchMultiplier", 3.0, 0.0, 10.0);

    private static final ForgeConfigSpec.DoubleValue SWING_LAUNCH_MIN_SPEED = BUILDER
            .comment("Minimum raw tangential speed (pre-multiplier) required for jumping to launch you instead of just mantling.")
            .defineInRange("swingLaunchMinSpeed", 0.02, 0.0, 1.0);

    private static final ForgeConfigSpec.DoubleValue SWING_LAUNCH_BASE_UP = BUILDER
            .comment("Flat extra upward speed added on top of a swing launch, for a nicer arc.")
            .defineInRange("swingLaunchBaseUp", 0.10, 0.0, 2.0);

    /**
     * Vaulting has its own 1.0 reach, farther than the 0.6 grab probes, so an obstacle can be seen
     * for a vault before a wall in front of it would be close enough to grab.
     */
    private static final ForgeConfigSpec.DoubleValue VAULT_RANGE = BUILDER
            .comment("How far in front of the player to check for a 1-block-tall obstacle to vault over.")
            .defineInRange("vaultRange", 1.0, 0.2, 3.0);

    private static final ForgeConfigSpec.DoubleValue VAULT_FORWARD_SPEED = BUILDER
            .comment("Forward speed applied when vaulting over an obstacle.")
            .defineInRange("vaultForwardSpeed", 0.55, 0.0, 3.0);

    private static final ForgeConfigSpec.DoubleValue VAULT_UP_SPEED = BUILDER
            .comment("Extra upward hop speed applied when vaulting over an obstacle.")
            .defineInRange("vaultUpSpeed", 0.20, 0.0, 2.0);

    /**
     * Two fall thresholds interact here. The 1.5 roll threshold sits below the 3.0
     * landingPoseMinFallDistance, so at defaults a fall of between 1.5 and 3 blocks can roll on a
     * sneak landing but never plays the cushion pose.
     */
    private static final ForgeConfigSpec.DoubleValue ROLL_MIN_FALL_DISTANCE = BUILDER
            .comment("Minimum fall distance (blocks) before sneak-landing triggers a damage-negating roll.")
            .defineInRange("rollMinFallDistance", 1.5, 0.0, 50.0);

    private static final ForgeConfigSpec.DoubleValue ROLL_FORWARD_BOOST = BUILDER
            .comment("Forward speed added (in your current look direction) when a sneak-landing roll triggers.")
            .defineInRange("rollForwardBoost", 0.20, 0.0, 3.0);

    /**
     * Compare the two manual moves. The backflip gives 0.45 back and 0.42 up, a steep arc. The
     * forward roll below gives 0.5 forward and only 0.15 up, so it stays low and travels farther
     * along the ground.
     */
    private static final ForgeConfigSpec.DoubleValue BACKFLIP_BACKWARD_SPEED = BUILDER
            .comment("Backward speed applied by a backflip (S+Shift+Space).")
            .defineInRange("backflipBackwardSpeed", 0.45, 0.0, 3.0);

    private static final ForgeConfigSpec.DoubleValue BACKFLIP_UP_SPEED = BUILDER
            .comment("Upward speed applied by a backflip.")
            .defineInRange("backflipUpSpeed", 0.42, 0.0, 3.0);

    private static final ForgeConfigSpec.IntValue BACKFLIP_COOLDOWN_TICKS = BUILDER
            .comment("Ticks before another backflip can be triggered. Kept >= the backflip animation's length (22 ticks) so a re-press can't restart the spin mid-flip.")
            .defineInRange("backflipCooldownTicks", 24, 0, 200);

    private static final ForgeConfigSpec.DoubleValue ROLL_FORWARD_SPEED = BUILDER
            .comment("Forward speed applied by a manual forward roll (W+Shift+Space).")
            .defineInRange("rollForwardSpeed", 0.5, 0.0, 3.0);

    private static final ForgeConfigSpec.DoubleValue ROLL_UP_SPEED = BUILDER
            .comment("Upward speed applied by a manual forward roll.")
            .defineInRange("rollUpSpeed", 0.15, 0.0, 3.0);

    private static final ForgeConfigSpec.IntValue ROLL_COOLDOWN_TICKS = BUILDER
            .comment("Ticks before another manual forward roll can be triggered. Kept >= roll.json's length (12 ticks) so a re-press can't restart the tumble mid-roll.")
            .defineInRange("rollCooldownTicks", 14, 0, 200);

    /**
     * The default of 100 ticks is 5 seconds at 20 ticks per second. The lower bound of 10 ticks
     * keeps the window from shrinking to nothing.
     */
    private static final ForgeConfigSpec.IntValue COMBO_WINDOW_TICKS = BUILDER
            .comment("How many ticks you have after one parkour move to chain into another before the combo counter resets.")
            .defineInRange("comboWindowTicks", 100, 10, 600);

    private static final ForgeConfigSpec.DoubleValue CEILING_GRAB_RANGE = BUILDER
            .comment("How far above the player to check for a grabbable ceiling.")
            .defineInRange("ceilingGrabRange", 0.6, 0.1, 2.0);

    private static final ForgeConfigSpec.DoubleValue CEILING_CRAWL_SPEED = BUILDER
            .comment("Horizontal movement speed (blocks/tick) while crawling on a ceiling.")
            .defineInRange("ceilingCrawlSpeed", 0.10, 0.0, 1.0);

    /**
     * At the default drain of 0.5 per tick, 100 ticks of ceiling crawling costs 50 stamina. So
     * from a full 100-point bar the tick limit ends the crawl first. Starting below 50 stamina,
     * the stamina runs out first instead.
     */
    private static final ForgeConfigSpec.IntValue CEILING_CRAWL_MAX_TICKS = BUILDER
            .comment("Maximum ticks you can hang onto a ceiling before automatically letting go.")
            .defineInRange("ceilingCrawlMaxTicks", 100, 20, 2000);

    /**
     * The multiplier and the minimum combine by taking the larger result. A fall at 0.8 blocks per
     * tick gives 0.8 × 1.5 = 1.2, above the 0.9 floor. A gentle landing at 0.3 gives only 0.45, so
     * it gets the 0.9 floor.
     */
    private static final ForgeConfigSpec.DoubleValue TRAMPOLINE_BOUNCE_MULTIPLIER = BUILDER
            .comment("How much of your fall speed is converted back into upward bounce speed on a trampoline block.")
            .defineInRange("trampolineBounceMultiplier", 1.5, 0.1, 5.0);

    private static final ForgeConfigSpec.DoubleValue TRAMPOLINE_MIN_BOUNCE = BUILDER
            .comment("Minimum upward speed a trampoline block always gives, even from a standing jump.")
            .defineInRange("trampolineMinBounce", 0.9, 0.0, 5.0);

    /**
     * The updraft speed is applied every tick the entity stays inside, so over 20 ticks the
     * default 0.25 adds up to 5 blocks per second of lift.
     */
    private static final ForgeConfigSpec.DoubleValue UPDRAFT_SPEED = BUILDER
            .comment("Upward speed applied per tick to entities inside an updraft block.")
            .defineInRange("updraftSpeed", 0.25, 0.0, 2.0);

    /**
     * The stamina values combine as follows at defaults. Draining at 0.5 empties a full 100-point
     * bar in 200 ticks, or 10 seconds. Regenerating at 1.0 refills it in 100 ticks. The upper
     * bound of 1000 on staminaMax matches the upper bound on staminaMinToGrab.
     */
    private static final ForgeConfigSpec.DoubleValue STAMINA_MAX = BUILDER
            .comment("Maximum stamina points.")
            .defineInRange("staminaMax", 100.0, 1.0, 1000.0);

    private static final ForgeConfigSpec.DoubleValue STAMINA_DRAIN_PER_TICK = BUILDER
            .comment("Stamina lost per tick while wall-grabbing, ledge-hanging, or ceiling-crawling.")
            .defineInRange("staminaDrainPerTick", 0.5, 0.0, 100.0);

    private static final ForgeConfigSpec.DoubleValue STAMINA_REGEN_PER_TICK = BUILDER
            .comment("Stamina regained per tick while not doing any of the above.")
            .defineInRange("staminaRegenPerTick", 1.0, 0.0, 100.0);

    /**
     * The default threshold of 5 equals 10 ticks of drain at 0.5. A player who let go with less
     * than that must wait for regeneration before grabbing again.
     */
    private static final ForgeConfigSpec.DoubleValue STAMINA_MIN_TO_GRAB = BUILDER
            .comment("Minimum stamina required to start a new wall grab, ledge hang, or ceiling crawl.")
            .defineInRange("staminaMinToGrab", 5.0, 0.0, 1000.0);

    /**
     * The boost is a fraction per enchantment level. At level 3 the kick is 45% stronger, so the
     * 0.75 horizontal kick becomes about 1.09 if the fraction multiplies the base strength.
     */
    private static final ForgeConfigSpec.DoubleValue AGILITY_WALL_KICK_BOOST_PER_LEVEL = BUILDER
            .comment("Extra wall kick strength (fraction) per level of the Agility enchantment.")
            .defineInRange("agilityWallKickBoostPerLevel", 0.15, 0.0, 2.0);

    /**
     * The minimum speed gates entry, and wallRunSpeed then acts as a floor. With defaults, a 0.2
     * approach qualifies and is raised to 0.28, while a 0.35 sprint keeps its 0.35.
     */
    private static final ForgeConfigSpec.DoubleValue WALL_RUN_MIN_SPEED = BUILDER
            .comment("Minimum horizontal speed (blocks/tick) required to start a wall run.")
            .defineInRange("wallRunMinSpeed", 0.15, 0.0, 2.0);

    private static final ForgeConfigSpec.DoubleValue WALL_RUN_SPEED = BUILDER
            .comment("Floor for horizontal speed (blocks/tick) while wall-running - the actual speed you approached the wall with is used instead whenever it's faster, so a sprint/Speed-potion charge carries its momentum onto the wall.")
            .defineInRange("wallRunSpeed", 0.28, 0.0, 2.0);

    private static final ForgeConfigSpec.DoubleValue WALL_RUN_SLIDE_SPEED = BUILDER
            .comment("Downward drift speed (blocks/tick) while wall-running.")
            .defineInRange("wallRunSlideSpeed", 0.05, 0.0, 0.5);

    private static final ForgeConfigSpec.DoubleValue WALL_RUN_HOP_SPEED = BUILDER
            .comment("Small automatic upward hop applied when a wall run starts, so it doesn't immediately sink back down from what's left of your jump.")
            .defineInRange("wallRunHopSpeed", 0.15, 0.0, 1.0);

    /**
     * Capping the range at 89 means a perfectly head-on approach at 90 degrees can never be
     * enabled from the config file.
     */
    private static final ForgeConfigSpec.DoubleValue WALL_RUN_MAX_APPROACH_ANGLE = BUILDER
            .comment("Max angle (degrees) between your movement and the wall's own surface allowed to trigger a wall run - 0 is running perfectly alongside the wall, 90 is charging straight into it head-on. Keeps a dead-on charge (e.g. straight up a staircase) from counting as a wall run.")
            .defineInRange("wallRunMaxApproachAngle", 75.0, 10.0, 89.0);

    /**
     * The grace is counted in ticks. The default 6 is 0.3 seconds, and the cap of 40 limits it to
     * 2 seconds.
     */
    private static final ForgeConfigSpec.IntValue SPRINT_GRACE_TICKS = BUILDER
            .comment("How many ticks wall-run keeps treating you as sprinting after vanilla auto-cancels the flag (e.g. on wall collision).")
            .defineInRange("sprintGraceTicks", 6, 0, 40);

    /**
     * With the defaults, a full 45-tick run drifting at 0.05 per tick sinks about 2.25 blocks,
     * before taking into account the 0.15 hop at the start.
     */
    private static final ForgeConfigSpec.IntValue WALL_RUN_MAX_TICKS = BUILDER
            .comment("Maximum ticks a wall run lasts before you drop off.")
            .defineInRange("wallRunMaxTicks", 45, 5, 400);

    /**
     * Worked through with defaults, a slide started at the 0.15 minimum is boosted by 1.30 to
     * 0.195. Keeping 0.97 of that per tick, it would still be about 0.058 at tick 40. So
     * slideMaxTicks, not slideMinEndSpeed, ends it first.
     */
    private static final ForgeConfigSpec.DoubleValue SLIDE_MIN_SPEED = BUILDER
            .comment("Minimum horizontal speed (blocks/tick) required to start a slide.")
            .defineInRange("slideMinSpeed", 0.15, 0.0, 2.0);

    private static final ForgeConfigSpec.DoubleValue SLIDE_INITIAL_BOOST = BUILDER
            .comment("Speed multiplier applied to your current speed at the moment you start sliding.")
            .defineInRange("slideInitialBoost", 1.30, 0.5, 5.0);

    private static final ForgeConfigSpec.DoubleValue SLIDE_FRICTION = BUILDER
            .comment("Fraction of slide speed kept each tick (energy loss). 1.0 = no loss.")
            .defineInRange("slideFriction", 0.97, 0.8, 1.0);

    private static final ForgeConfigSpec.DoubleValue SLIDE_MIN_END_SPEED = BUILDER
            .comment("Slide automatically ends once your speed decays below this (blocks/tick).")
            .defineInRange("slideMinEndSpeed", 0.05, 0.0, 1.0);

    private static final ForgeConfigSpec.IntValue SLIDE_MAX_TICKS = BUILDER
            .comment("Maximum ticks a slide lasts even if you're still fast enough to keep going.")
            .defineInRange("slideMaxTicks", 40, 5, 400);

    private static final ForgeConfigSpec.DoubleValue LANDING_POSE_MIN_FALL_DISTANCE = BUILDER
            .comment("Minimum fall distance (blocks) before landing plays the knee-bend cushion pose.")
            .defineInRange("landingPoseMinFallDistance", 3.0, 0.0, 50.0);

    /**
     * The lower bound of 1 means the pose, once triggered, always plays for at least one tick.
     */
    private static final ForgeConfigSpec.IntValue LANDING_POSE_TICKS = BUILDER
            .comment("How long (ticks) the landing cushion pose plays for.")
            .defineInRange("landingPoseTicks", 8, 1, 100);

    /**
     * Exhaustion delays regeneration rather than slowing it. From empty, the default 140-tick
     * lockout plus a 100-tick refill at 1.0 per tick takes 240 ticks, or 12 seconds, to reach full
     * again.
     */
    private static final ForgeConfigSpec.IntValue STAMINA_EXHAUSTION_TICKS = BUILDER
            .comment("Ticks stamina refuses to regenerate after hitting exactly zero (default 140 = 7 seconds).")
            .defineInRange("staminaExhaustionTicks", 140, 0, 2000);

    /**
     * Built after every define above has run, so the spec holds all of them. It is
     * package-private, for code in this package to register.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These fields are plain copies read straight by other code, avoiding a config lookup on every
     * use. Only onLoad writes them, and each one holds Java's 0 or 0.0 until the first config
     * event fires.
     */
    public static double wallGrabRange;
    public static double wallGrabSlideSpeed;
    public static double wallClimbSpeed;
    public static double wallShimmySpeed;
    public static double wallKickHorizontalStrength;
    public static double wallKickVerticalStrength;
    public static double wallRunJumpPushStrength;
    public static double wallRunJumpUpSpeed;
    /**
     * The int fields match the IntValue entries. The getters return Integer, which is unboxed on
     * assignment in onLoad.
     */
    public static int sameWallRegrabCooldownTicks;
    public static double ledgeGrabRange;
    public static double swingArmLength;
    public static double swingGravity;
    public static double swingPumpForce;
    public static double swingDamping;
    public static double swingMaxAngleDegrees;
    public static double swingLaunchMultiplier;
    public static double swingLaunchMinSpeed;
    public static double swingLaunchBaseUp;
    public static double vaultRange;
    public static double vaultForwardSpeed;
    public static double vaultUpSpeed;
    public static double rollMinFallDistance;
    public static double rollForwardBoost;
    public static double backflipBackwardSpeed;
    public static double backflipUpSpeed;
    public static int backflipCooldownTicks;
    public static double rollForwardSpeed;
    public static double rollUpSpeed;
    public static int rollCooldownTicks;

    public static int comboWindowTicks;
    public static double ceilingGrabRange;
    public static double ceilingCrawlSpeed;
    public static int ceilingCrawlMaxTicks;
    public static double trampolineBounceMultiplier;
    public static double trampolineMinBounce;
    public static double updraftSpeed;
    public static double staminaMax;
    public static double staminaDrainPerTick;
    public static double staminaRegenPerTick;
    public static double staminaMinToGrab;
    public static double agilityWallKickBoostPerLevel;

    public static double wallRunMinSpeed;
    public static double wallRunSpeed;
    public static double wallRunSlideSpeed;
    public static double wallRunHopSpeed;
    public static double wallRunMaxApproachAngle;
    public static int sprintGraceTicks;
    public static int wallRunMaxTicks;
    public static double slideMinSpeed;
    public static double slideInitialBoost;
    public static double slideFriction;
    public static double slideMinEndSpeed;
    public static int slideMaxTicks;
    public static double landingPoseMinFallDistance;
    public static int landingPoseTicks;
    public static int staminaExhaustionTicks;

    /**
     * The handler takes the base ModConfigEvent, so it runs for both the loading and the reloading
     * events that Forge posts. It does not check which config fired, so every field is re-read
     * each time, and the assignments do not depend on one another's order.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Each get returns the value Forge has already checked against its declared range, so
        // every field stays within the bounds given above.
        wallGrabRange = WALL_GRAB_RANGE.get();
        wallGrabSlideSpeed = WALL_GRAB_SLIDE_SPEED.get();
        wallClimbSpeed = WALL_CLIMB_SPEED.get();
        wallShimmySpeed = WALL_SHIMMY_SPEED.get();
        wallKickHorizontalStrength = WALL_KICK_HORIZONTAL_STRENGTH.get();
        wallKickVerticalStrength = WALL_KICK_VERTICAL_STRENGTH.get();
        wallRunJumpPushStrength = WALL_RUN_JUMP_PUSH_STRENGTH.get();
        wallRunJumpUpSpeed = WALL_RUN_JUMP_UP_SPEED.get();
        sameWallRegrabCooldownTicks = SAME_WALL_REGRAB_COOLDOWN_TICKS.get();
        ledgeGrabRange = LEDGE_GRAB_RANGE.get();
        swingArmLength = SWING_ARM_LENGTH.get();
        swingGravity = SWING_GRAVITY.get();
        swingPumpForce = SWING_PUMP_FORCE.get();
        swingDamping = SWING_DAMPING.get();
        swingMaxAngleDegrees = SWING_MAX_ANGLE_DEGREES.get();
        swingLaunchMultiplier = SWING_LAUNCH_MULTIPLIER.get();
        swingLaunchMinSpeed = SWING_LAUNCH_MIN_SPEED.get();
        swingLaunchBaseUp = SWING_LAUNCH_BASE_UP.get();
        vaultRange = VAULT_RANGE.get();
        vaultForwardSpeed = VAULT_FORWARD_SPEED.get();
        vaultUpSpeed = VAULT_UP_SPEED.get();
        rollMinFallDistance = ROLL_MIN_FALL_DISTANCE.get();
        rollForwardBoost = ROLL_FORWARD_BOOST.get();
        backflipBackwardSpeed = BACKFLIP_BACKWARD_SPEED.get();
        backflipUpSpeed = BACKFLIP_UP_SPEED.get();
        backflipCooldownTicks = BACKFLIP_COOLDOWN_TICKS.get();
        rollForwardSpeed = ROLL_FORWARD_SPEED.get();
        rollUpSpeed = ROLL_UP_SPEED.get();
        rollCooldownTicks = ROLL_COOLDOWN_TICKS.get();
        // The second group of fields is copied in the same order as their declarations, which
        // makes a missed assignment easier to spot when adding a setting.
        comboWindowTicks = COMBO_WINDOW_TICKS.get();
        ceilingGrabRange = CEILING_GRAB_RANGE.get();
        ceilingCrawlSpeed = CEILING_CRAWL_SPEED.get();
        ceilingCrawlMaxTicks = CEILING_CRAWL_MAX_TICKS.get();
        trampolineBounceMultiplier = TRAMPOLINE_BOUNCE_MULTIPLIER.get();
        trampolineMinBounce = TRAMPOLINE_MIN_BOUNCE.get();
        updraftSpeed = UPDRAFT_SPEED.get();
        staminaMax = STAMINA_MAX.get();
        staminaDrainPerTick = STAMINA_DRAIN_PER_TICK.get();
        staminaRegenPerTick = STAMINA_REGEN_PER_TICK.get();
        staminaMinToGrab = STAMINA_MIN_TO_GRAB.get();
        agilityWallKickBoostPerLevel = AGILITY_WALL_KICK_BOOST_PER_LEVEL.get();
        wallRunMinSpeed = WALL_RUN_MIN_SPEED.get();
        wallRunSpeed = WALL_RUN_SPEED.get();
        wallRunSlideSpeed = WALL_RUN_SLIDE_SPEED.get();
        wallRunHopSpeed = WALL_RUN_HOP_SPEED.get();
        wallRunMaxApproachAngle = WALL_RUN_MAX_APPROACH_ANGLE.get();
        sprintGraceTicks = SPRINT_GRACE_TICKS.get();
        wallRunMaxTicks = WALL_RUN_MAX_TICKS.get();
        slideMinSpeed = SLIDE_MIN_SPEED.get();
        slideInitialBoost = SLIDE_INITIAL_BOOST.get();
        slideFriction = SLIDE_FRICTION.get();
        slideMinEndSpeed = SLIDE_MIN_END_SPEED.get();
        slideMaxTicks = SLIDE_MAX_TICKS.get();
        landingPoseMinFallDistance = LANDING_POSE_MIN_FALL_DISTANCE.get();
        landingPoseTicks = LANDING_POSE_TICKS.get();
        // The last assignment corresponds to the last define. Any new entry must be copied here as
        // well, or its field stays at 0.
        staminaExhaustionTicks = STAMINA_EXHAUSTION_TICKS.get();
    }
}
