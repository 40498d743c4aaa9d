// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Collects entries for one registry and creates them, in order, when that registry's RegisterEvent fires. */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private final Set<String> names = new HashSet<>();
    private boolean onBus, seenRegisterEvent;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) { return new DeferredRegister<>(reg, modid); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent)
            throw new IllegalStateException("Cannot register " + modid + ":" + name + " after the RegisterEvent of " + registry.getRegistryName());
        // A null supplier is not rejected here as Forge rejects it; it fails only when the
        // RegisterEvent creates the entry.
        if (!names.add(name)) throw new IllegalArgumentException("Duplicate registration " + modid + ":" + name);
        RegistryObject<I> obj = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name));
        entries.add(new Entry<>(obj, sup));
        return obj;
    }

    public void register(IEventBus bus) {
        if (onBus) throw new IllegalStateException("DeferredRegister " + modid + " for " + registry.getRegistryName() + " is already on an event bus");
        onBus = true;
        bus.register(new Listener(this));
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registry.getRegistryName())) return;
        seenRegisterEvent = true;
        for (Entry<? extends T> e : entries) e.create(registry);
    }

    private record Entry<I>(RegistryObject<I> obj, Supplier<? extends I> sup) {
        void create(IForgeRegistry<? super I> reg) {
            I value = sup.get();
            reg.register(obj.getId(), value);
            obj.fill(value);
        }
    }

    private static final class Listener {
        private final DeferredRegister<?> owner;

        Listener(DeferredRegister<?> owner) { this.owner = owner; }

        @SubscribeEvent
        public void onRegister(RegisterEvent event) { owner.addEntries(event); }
    }
}
