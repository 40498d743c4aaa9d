// Stand-in for Curios (top.theillusivec4.curios), written for this project's host; not the library's code.
package top.theillusivec4.curios.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Each player gets the slots that the data packs' curios/entities files give to "player"; an item
 * goes into a slot when the slot's item tag (data/curios/tags/items/SLOT.json) lists it.
 */
public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    private static Set<String> playerSlots;

    private CuriosApi() {}

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Only players get an inventory here; Curios also gives one to other living entities that
        // its slot data names.
        if (!(entity instanceof Player)) return LazyOptional.empty();
        ICuriosItemHandler inventory = INVENTORIES.computeIfAbsent(entity, Inventory::new);
        return LazyOptional.of(() -> inventory);
    }

    private static synchronized Set<String> playerSlots() {
        // Slots are read from the classpath once and kept, so a later data-pack reload does not
        // change them as it does in Curios.
        if (playerSlots == null) {
            playerSlots = new TreeSet<>();
            try {
                for (URL root : Collections.list(CuriosApi.class.getClassLoader().getResources("data"))) {
                    URI uri = root.toURI();
                    if (uri.getScheme().equals("jar")) {
                        try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) { }
                    }
                    try (Stream<Path> files = Files.walk(Path.of(uri))) {
                        for (Path file : files.filter(f -> f.getParent() != null && f.getParent().endsWith("curios/entities")).toList()) {
                            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                            if (json.getAsJsonArray("entities").toString().contains("\"player\"")) {
                                json.getAsJsonArray("slots").forEach(slot -> playerSlots.add(slot.getAsString()));
                            }
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("Cannot read the curios data", e);
            }
        }
        return playerSlots;
    }

    private static boolean tagAccepts(String slot, ItemStack stack) {
        try (InputStream in = CuriosApi.class.getClassLoader().getResourceAsStream("data/curios/tags/items/" + slot + ".json")) {
            if (in == null) return false;
            // Tag values are compared as plain strings, so nested tags and optional entries are
            // not resolved as the game's tag loading resolves them.
            for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                if (value.getAsString().equals(String.valueOf(stack.m_41720_()))) return true;
            }
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static final class Inventory implements ICuriosItemHandler {
        private final LivingEntity entity;
        private final Map<String, ItemStack> curios = new LinkedHashMap<>();

        Inventory(LivingEntity entity) {
            this.entity = entity;
            for (String slot : playerSlots()) curios.put(slot, ItemStack.EMPTY);
        }

        @Override
        public List<SlotResult> findCurios(String... identifiers) {
            List<SlotResult> results = new ArrayList<>();
            for (String id : identifiers) {
                ItemStack stack = curios.get(id);
                // Each slot holds one stack here, reported with index 0, not cosmetic and visible;
                // Curios slots can hold several stacks.
                if (stack != null && !stack.isEmpty()) results.add(new SlotResult(new SlotContext(id, entity, 0, false, true), stack));
            }
            return results;
        }

        @Override
        public boolean setStack(String identifier, ItemStack stack) {
            if (!curios.containsKey(identifier) || (!stack.isEmpty() && !tagAccepts(identifier, stack))) return false;
            curios.put(identifier, stack);
            return true;
        }

        @Override
        public Map<String, ItemStack> getCurios() { return Collections.unmodifiableMap(curios); }
    }
}
