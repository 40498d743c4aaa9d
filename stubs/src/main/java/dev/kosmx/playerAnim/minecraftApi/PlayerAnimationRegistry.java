// Stand-in for PlayerAnimator (dev.kosmx.playerAnim), written for this project's host; not the library's code.
package dev.kosmx.playerAnim.minecraftApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import net.minecraft.resources.ResourceLocation;

/** Clips read from assets/<namespace>/player_animation/<path>.json on the class path. */
public final class PlayerAnimationRegistry {
    private static final Map<ResourceLocation, Optional<KeyframeAnimation>> CACHE = new ConcurrentHashMap<>();

    private PlayerAnimationRegistry() { }

    /** The clip, or null when no such file exists (as the real registry answers). */
    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        // Clips load from the class path on first request and stay cached, misses included; the
        // library loads them from resource packs on resource reload.
        return CACHE.computeIfAbsent(id, PlayerAnimationRegistry::load).orElse(null);
    }

    private static Optional<KeyframeAnimation> load(ResourceLocation id) {
        String file = "assets/" + id.m_135827_() + "/player_animation/" + id.m_135815_() + ".json";
        ClassLoader loader = PlayerAnimationRegistry.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(file)) {
            if (in == null) return Optional.empty();
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject emote = root.getAsJsonObject("emote");
                if (emote == null) throw new IllegalStateException("no \"emote\" object");
                JsonElement nameField = root.get("name");
                String name = nameField != null && !nameField.isJsonNull() ? nameField.getAsString() : id.m_135815_();
                int endTick = emote.get("endTick").getAsInt();
                // A boolean, or the string "true"/"false": getAsBoolean reads both.
                JsonElement loop = emote.get("isLoop");
                boolean looped = loop != null && !loop.isJsonNull() && loop.getAsBoolean();
                // Only name, length and loop flag are kept; the library's clip also holds the
                // keyframes.
                return Optional.of(new KeyframeAnimation(id.m_135827_() + ":" + name, endTick, looped));
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("cannot read player animation " + file + ": " + e.getMessage(), e);
        }
    }
}
