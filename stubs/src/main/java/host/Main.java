// Example host: plays Minecraft's client and integrated server for this project, reading commands from standard input.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.ZalroTix.parkourmod.capability.ParkourCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourData;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Loads the mod as Forge does, joins a single-player world (a client and a server level over the
 * same blocks, a LocalPlayer and the ServerPlayer that follows it) and runs the commands it reads.
 */
public final class Main {
    private static final Map<String, String> KEY_ALIASES = Map.of("JUMP", "SPACE", "SNEAK", "LEFT_SHIFT", "SPRINT", "LEFT_CONTROL");
    private static final Set<String> MOVE_KEYS = Set.of("W", "A", "S", "D");
    private static boolean loaded;

    private final PrintStream out;
    private final Minecraft mc = Minecraft.m_91087_();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /**
     * Both levels share one block map, so a block set through the client level is at once in the
     * server level too; in Minecraft the two are separate worlds kept in step by packets.
     */
    private final Level clientLevel = new Level(blocks, true);
    private final Level serverLevel = new Level(blocks, false);
    private static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
    public LocalPlayer player;
    public ServerPlayer serverPlayer;
    private int tick;
    private String lastScreen = "";

    public Main(PrintStream out) { this.out = out; }

    public static void main(String[] args) throws IOException {
        Main host = new Main(System.out);
        host.start(Path.of(args.length > 0 ? args[0] : "config"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) host.exec(line);
    }

    /** Loads the mod (once per run, as Forge does), reads the config from configDir and joins the world. */
    public void start(Path configDir) {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        if (!loaded) {
            loaded = true;
            ModLoader.load(Dist.CLIENT);
            modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
            modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
            modBus.post(new RegisterEvent(ForgeRegistries.ENCHANTMENTS));
            ModLoader.loadConfigs(configDir);
            for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
                modBus.post(setup);
                setup.runEnqueuedWork();
            }
            modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
            modBus.post(new RegisterGuiOverlaysEvent(OVERLAYS));
            // Only these two tabs are built and printed, where the game fills every creative tab.
            for (ResourceLocation tab : List.of(CreativeModeTabs.f_256788_, CreativeModeTabs.f_256797_)) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                modBus.post(event);
                out.println("[tab " + tab + "] " + event.getEntries());
            }
        } else {
            ModLoader.loadConfigs(configDir);
        }
        join();
    }

    private void join() {
        player = new LocalPlayer(clientLevel);
        serverPlayer = new ServerPlayer(serverLevel);
        mc.f_91074_ = player;
        mc.screen = null;
        lastScreen = "";
        SimpleChannel.server = () -> serverPlayer;
        out.println("[world] joined");
    }

    /** Runs one command line; see the README for the commands. */
    public void exec(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) return;
        try {
            switch (a[0]) {
                case "block" -> setBlock(new BlockPos(i(a[1]), i(a[2]), i(a[3])), a[4]);
                case "fill" -> {
                    for (int x = Math.min(i(a[1]), i(a[4])); x <= Math.max(i(a[1]), i(a[4])); x++)
                        for (int y = Math.min(i(a[2]), i(a[5])); y <= Math.max(i(a[2]), i(a[5])); y++)
                            for (int z = Math.min(i(a[3]), i(a[6])); z <= Math.max(i(a[3]), i(a[6])); z++)
                                setBlock(new BlockPos(x, y, z), a[7]);
                }
                case "tp" -> {
                    player.m_6034_(d(a[1]), d(a[2]), d(a[3]));
                    if (a.length > 5) { player.m_146922_(f(a[4])); player.m_146926_(f(a[5])); }
                    player.m_20334_(a.length > 8 ? d(a[6]) : 0, a.length > 8 ? d(a[7]) : 0, a.length > 8 ? d(a[8]) : 0);
                    player.m_6853_(false);
                    player.m_183634_();
                    follow(-1);
                }
                case "tick" -> {
                    int n = a.length > 1 && a[1].matches("\\d+") ? i(a[1]) : 1;
                    List<String> keys = List.of(a).subList(a.length > 1 && a[1].matches("\\d+") ? 2 : 1, a.length);
                    for (int k = 0; k < n; k++) tick(keys);
                }
                case "use" -> use(item(a[1]));
                case "equip" -> equip(a[1], a[2], a.length > 3 ? i(a[3]) : 0);
                case "controls" -> mc.f_91066_.keyMappings.forEach(k -> out.println("[controls] "
                        + Component.m_237115_(k.m_90882_()).getString() + ": " + Component.m_237115_(k.m_90860_()).getString() + " = " + keyName(k.getKey())));
                case "bind" -> mc.f_91066_.keyMappings.stream().filter(k -> k.m_90860_().equals(a[1])).forEach(k -> k.setKey(keyCode(a[2])));
                case "page" -> { if (mc.screen instanceof BookViewScreen book) book.setPage(i(a[1]) - 1); printScreen(); }
                case "press" -> {
                    String label = line.trim().substring(6);
                    if (mc.screen != null) for (Renderable w : List.copyOf(mc.screen.widgets))
                        if (w instanceof Button b && b.m_6035_().getString().equals(label)) b.m_5691_();
                    printScreen();
                }
                case "die" -> respawn();
                case "rejoin" -> rejoin();
                default -> out.println("[host] unknown command: " + a[0]);
            }
        } catch (RuntimeException e) {
            out.println("[host] " + line.trim() + ": " + e);
        }
    }

    private static int i(String s) { return Integer.parseInt(s); }
    private static double d(String s) { return Double.parseDouble(s); }
    private static float f(String s) { return Float.parseFloat(s); }

    private void setBlock(BlockPos pos, String id) {
        Block block = id.equals("stone") ? Blocks.STONE : id.equals("air") ? Blocks.AIR : ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) throw new IllegalArgumentException("no block " + id);
        clientLevel.setBlock(pos, block.m_49966_());
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("no item " + id);
        return item;
    }

    /** GLFW codes: a letter or digit is its own character; the named keys are listed (GLFW needs no native code for its constants). */
    private static final Map<String, Integer> NAMED_KEYS = Map.of("SPACE", GLFW.GLFW_KEY_SPACE, "LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT, "LEFT_CONTROL", GLFW.GLFW_KEY_LEFT_CONTROL);

    private static int keyCode(String name) {
        String key = KEY_ALIASES.getOrDefault(name.toUpperCase(Locale.ROOT), name.toUpperCase(Locale.ROOT));
        if (key.matches("[A-Z0-9]")) return key.charAt(0);
        if (!NAMED_KEYS.containsKey(key)) throw new IllegalArgumentException("no key " + name);
        return NAMED_KEYS.get(key);
    }

    private static String keyName(int code) {
        return NAMED_KEYS.entrySet().stream().filter(e -> e.getValue() == code).map(Map.Entry::getKey).findFirst().orElse(String.valueOf((char) code));
    }

    /** One game tick: keys, movement, the players' tick events, packets, then the HUD and screen. */
    public void tick(List<String> keys) {
        tick++;
        // A mapping is held for this tick only if one of the listed keys has its code; any key not
        // listed is released.
        for (KeyMapping key : mc.f_91066_.keyMappings) key.m_7249_(keys.stream().anyMatch(k -> keyCode(k) == key.getKey()));
        player.m_6858_(mc.f_91066_.f_92091_.m_90857_());
        player.m_20260_(mc.f_91066_.f_92090_.m_90857_());
        // Move keys only change the friction in move: unlike Minecraft, they add no walking speed,
        // so horizontal motion comes only from velocity already set.
        float landed = move(player, keys.stream().anyMatch(MOVE_KEYS::contains));
        follow(landed);
        for (Player p : List.of(player, serverPlayer)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            // Unlike the game, client and server run on this one thread, and queued packet work
            // runs right after each player's tick events.
            NetworkEvent.runQueuedWork(); // the client's input of this tick reaches the server player before it ticks
        }
        PlayerAnimationAccess.getPlayerAnimLayer(player).tick();

        ParkourData data = ParkourCapabilityHandler.getData(player);
        out.printf(Locale.ROOT, "tick %d: %s pos %s vel %s ground=%b stamina=%.1f combo=%d | server %s | pose %s%n", tick,
                data.getState(), player.m_20182_(), player.m_20184_(), player.m_20096_(), data.getStamina(), data.getComboCount(),
                ParkourCapabilityHandler.getData(serverPlayer).getState(), PlayerAnimationAccess.getPlayerAnimLayer(player));
        if (!clientLevel.effects.isEmpty()) out.println("  [effects] " + String.join(", ", clientLevel.effects));
        clientLevel.effects.clear();
        serverLevel.effects.clear();
        GuiGraphics hud = new GuiGraphics();
        OVERLAYS.values().forEach(o -> o.render(new ForgeGui(mc), hud, 0.0F, mc.width, mc.height));
        if (!hud.drawn.isEmpty()) out.println("  [hud] " + String.join("; ", hud.drawn));
        printScreen();
    }

    /** Moves by the velocity against full blocks, then gravity; returns the fall distance on landing, else -1. */
    private float move(Entity e, boolean moving) {
        Vec3 v = e.m_20184_();
        AABB box = e.m_20191_();
        // Collision is resolved y first, then x, then z, and there is no step-up: a player moving
        // sideways into any block stops, where Minecraft climbs ledges up to 0.6 blocks high.
        double dy = clip(box, 1, v.f_82480_);
        box = box.move(0, dy, 0);
        double dx = clip(box, 0, v.f_82479_);
        box = box.move(dx, 0, 0);
        double dz = clip(box, 2, v.f_82481_);
        e.m_6034_(e.m_20185_() + dx, e.m_20186_() + dy, e.m_20189_() + dz);
        boolean wasOnGround = e.m_20096_();
        e.m_6853_(v.f_82480_ < 0 && dy > v.f_82480_);
        e.m_20334_(dx != v.f_82479_ ? 0 : v.f_82479_, v.f_82480_, dz != v.f_82481_ ? 0 : v.f_82481_);
        float landed = -1;
        if (e.m_20096_() && !wasOnGround) {
            landed = e.f_19789_;
            e.m_183634_();
            BlockPos below = BlockPos.m_274561_(e.m_20185_(), e.m_20186_() - 0.2, e.m_20189_());
            clientLevel.m_8055_(below).m_60734_().m_5548_(clientLevel, e);
        } else if (dy != v.f_82480_) {
            e.m_20334_(e.m_20184_().f_82479_, 0, e.m_20184_().f_82481_);
        } else if (dy < 0) {
            e.f_19789_ -= (float) dy;
        }
        AABB inside = e.m_20191_();
        for (int x = (int) Math.floor(inside.minX); x < Math.ceil(inside.maxX); x++)
            for (int y = (int) Math.floor(inside.minY); y < Math.ceil(inside.maxY); y++)
                for (int z = (int) Math.floor(inside.minZ); z < Math.ceil(inside.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = clientLevel.m_8055_(pos);
                    if (!state.m_60795_()) state.m_60734_().m_7892_(state, clientLevel, pos, e);
                }
        Vec3 after = e.m_20184_();
        // Minecraft damps horizontal speed every tick, by 0.546 on common ground and 0.91 in the
        // air; here it is damped only on the ground while no move key is held, and kept whole in
        // the air. Gravity 0.08 then drag 0.98 match the game: falling from rest gives (0 - 0.08)
        // * 0.98 = -0.0784 after one tick.
        double friction = e.m_20096_() && !moving ? 0.546 : 1.0;
        e.m_20334_(after.f_82479_ * friction, (after.f_82480_ - 0.08) * 0.98, after.f_82481_ * friction);
        return landed;
    }

    /** How far the box can move along the axis (0 x, 1 y, 2 z) before it meets a full block. */
    private double clip(AABB box, int axis, double d) {
        if (d == 0) return 0;
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
        double[] lo = min.clone(), hi = max.clone();
        if (d > 0) hi[axis] += d; else lo[axis] += d;
        for (int x = (int) Math.floor(lo[0]); x < Math.ceil(hi[0]); x++)
            for (int y = (int) Math.floor(lo[1]); y < Math.ceil(hi[1]); y++)
                for (int z = (int) Math.floor(lo[2]); z < Math.ceil(hi[2]); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    // Any block with a non-empty collision shape blocks as a full cube, so slabs,
                    // fences and the like collide as whole blocks, unlike Minecraft, which uses
                    // their shapes.
                    if (clientLevel.m_8055_(pos).m_60812_(clientLevel, pos).m_83281_()) continue;
                    int[] c = {x, y, z};
                    boolean overlaps = true;
                    for (int o = 0; o < 3; o++) if (o != axis && (c[o] >= max[o] || c[o] + 1 <= min[o])) overlaps = false;
                    if (!overlaps) continue;
                    if (d > 0 && c[axis] >= max[axis] - 1e-7) d = Math.min(d, c[axis] - max[axis]);
                    if (d < 0 && c[axis] + 1 <= min[axis] + 1e-7) d = Math.max(d, c[axis] + 1 - min[axis]);
                }
        return d;
    }

    /** The server player follows the client's position, facing and flags; a landing is judged on the server. */
    private void follow(float landed) {
        serverPlayer.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        serverPlayer.m_20256_(player.m_20184_());
        serverPlayer.m_146922_(player.m_146908_());
        serverPlayer.m_146926_(player.m_146909_());
        serverPlayer.m_6853_(player.m_20096_());
        serverPlayer.m_6858_(player.m_20142_());
        serverPlayer.m_20260_(player.m_6144_());
        serverPlayer.f_19789_ = player.f_19789_;
        if (landed < 0) return;
        float health = serverPlayer.getHealth();
        BlockPos below = BlockPos.m_274561_(player.m_20185_(), player.m_20186_() - 0.2, player.m_20189_());
        BlockState state = serverLevel.m_8055_(below);
        state.m_60734_().m_142072_(serverLevel, state, below, serverPlayer, landed);
        if (serverPlayer.getHealth() < health) {
            out.printf(Locale.ROOT, "  [server] landed after %.2f blocks: %.2f fall damage, health %.2f%n", landed, health - serverPlayer.getHealth(), serverPlayer.getHealth());
        } else if (landed > 3) {
            out.printf(Locale.ROOT, "  [server] landed after %.2f blocks: no fall damage%n", landed);
        }
    }

    private void use(Item item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        item.m_7203_(clientLevel, player, InteractionHand.MAIN_HAND);
        item.m_7203_(serverLevel, serverPlayer, InteractionHand.MAIN_HAND);
        NetworkEvent.runQueuedWork();
        printScreen();
    }

    /** Puts the item in the slot of both players (air empties it) and draws the worn gear. */
    private void equip(String slot, String id, int agility) {
        for (Player p : List.of(player, serverPlayer)) {
            ItemStack stack = id.equals("air") ? ItemStack.EMPTY : new ItemStack(item(id));
            if (agility > 0) stack.m_41663_(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("parkourmod", "agility")), agility);
            ICuriosItemHandler curios = CuriosApi.getCuriosInventory(p).resolve().orElseThrow();
            if (!curios.setStack(slot, stack)) { out.println("[curios] " + slot + " does not take " + id); return; }
        }
        HumanoidModel<LivingEntity> body = new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0), 0), 64, 64).m_171564_());
        CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getCurios().forEach((name, stack) -> {
            if (!stack.isEmpty()) CuriosRendererRegistry.getRenderer(stack.m_41720_()).ifPresent(r -> r.render(stack,
                    new SlotContext(name, player, 0, false, true), null, () -> (EntityModel<LivingEntity>) body, null, 0, 0, 0, 0, 0, 0, 0));
        });
        ICurioRenderer.DRAWN.forEach(out::println);
        ICurioRenderer.DRAWN.clear();
    }

    /** Death: Forge removes the old player (invalidating its capabilities), then clones it into the new one. */
    private void respawn() {
        ServerPlayer old = serverPlayer;
        Vec3 at = player.m_20182_();
        old.invalidateCaps();
        player.invalidateCaps();
        join();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(serverPlayer, old, true));
        player.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        follow(-1);
        out.println("[world] respawned");
    }

    /** Leaving saves the server player's data; joining again loads it into the new player. */
    private void rejoin() {
        CompoundTag saved = serverPlayer.save();
        Vec3 at = player.m_20182_();
        player.invalidateCaps();
        serverPlayer.invalidateCaps();
        join();
        serverPlayer.load(saved);
        player.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        follow(-1);
    }

    private void printScreen() {
        if (mc.screen == null) {
            if (!lastScreen.isEmpty()) out.println("[screen closed]");
            lastScreen = "";
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.m_88315_(graphics, 0, 0, 0.0F);
        String drawn = String.join("\n  ", graphics.drawn);
        if (!drawn.equals(lastScreen)) out.println("[screen " + mc.screen.getClass().getSimpleName() + "]\n  " + drawn);
        lastScreen = drawn;
    }
}
