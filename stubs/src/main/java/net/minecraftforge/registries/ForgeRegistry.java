// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/** A registry kept in registration order, looked up both ways. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new LinkedHashMap<>();

    public ForgeRegistry(ResourceLocation name) { this.name = name; }

    @Override public ResourceLocation getRegistryName() { return name; }

    @Override
    public void register(ResourceLocation key, V value) {
        Objects.requireNonNull(key, "registry key");
        Objects.requireNonNull(value, () -> "null value for " + key + " in registry " + name);
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate key " + key + " in registry " + name);
        if (byValue.containsKey(value))
            throw new IllegalStateException("Value for " + key + " is already registered as " + byValue.get(value) + " in registry " + name);
        byKey.put(key, value);
        byValue.put(value, key);
    }

    /**
     * An unknown key gives null here, while Forge's block and item registries give their default
     * entry.
     */
    @Override public V getValue(ResourceLocation key) { return byKey.get(key); }

    @Override public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override public Set<Map.Entry<ResourceLocation, V>> getEntries() { return Collections.unmodifiableMap(byKey).entrySet(); }

    @Override public boolean containsKey(ResourceLocation key) { return byKey.containsKey(key); }

    @Override public String toString() { return "Registry[" + name + "]"; }
}
