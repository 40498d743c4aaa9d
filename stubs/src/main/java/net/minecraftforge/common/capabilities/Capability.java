// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

/** One per capability type name; see CapabilityManager. */
public final class Capability<T> {
    private final String name;
    private boolean registered;

    Capability(String name) { this.name = name; }

    public String getName() { return name; }

    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return toCheck == this ? inst.cast() : LazyOptional.empty();
    }

    public boolean isRegistered() { return registered; }

    void markRegistered() { registered = true; }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
