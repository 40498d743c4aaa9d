// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Numbers are stored unwrapped rather than as tags, so get returns a Double or Integer here,
     * where Minecraft's returns a Tag.
     */
    public void m_128347_(String key, double v) { values.put(key, v); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public Tag m_128365_(String key, Tag tag) {
        Object prev = values.put(key, tag);
        return prev instanceof Tag t ? t : null;
    }
    public double m_128459_(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public Set<String> m_128431_() { return values.keySet(); }
    public Object get(String key) { return values.get(key); }

    @Override public String m_7916_() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (sb.length() > 1) sb.append(", ");
            Object v = e.getValue();
            sb.append(e.getKey()).append(':').append(v instanceof Tag t ? t.m_7916_() : String.valueOf(v));
        }
        return sb.append('}').toString();
    }
    @Override public String toString() { return m_7916_(); }
}
