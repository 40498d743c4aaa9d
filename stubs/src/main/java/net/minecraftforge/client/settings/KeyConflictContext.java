// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    @Override
    public boolean isActive() {
        boolean screenOpen = Minecraft.m_91087_().screen != null;
        return this == UNIVERSAL || (this == GUI) == screenOpen;
    }
}
