// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    private static final long serialVersionUID = 1L;

    @Override public String m_7916_() {
        StringBuilder sb = new StringBuilder("[");
        for (Tag t : this) { if (sb.length() > 1) sb.append(", "); sb.append(t.m_7916_()); }
        return sb.append(']').toString();
    }
    @Override public String toString() { return m_7916_(); }
}
