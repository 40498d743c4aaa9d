// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final String name, category;
    private final IKeyConflictContext context;
    private int key;
    private boolean down;

    public KeyMapping(String name, int key, String category) {
        this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, key, category);
    }

    /**
     * The type is ignored here, unlike Minecraft, which builds the bound key from type and key
     * code.
     */
    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.context = context;
        this.key = key;
        this.category = category;
    }

    public boolean m_90857_() { return down && context.isActive(); }
    public void m_7249_(boolean down) { this.down = down; }
    public String m_90860_() { return name; }
    public String m_90882_() { return category; }
    public int getKey() { return key; }
    public void setKey(int key) { this.key = key; }
}
