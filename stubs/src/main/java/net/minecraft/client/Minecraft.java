// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font font = new Font();
    /** Host: the open screen and the scaled window size it is laid out in. */
    public Screen screen;
    public int width = 320, height = 240;

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.m_6575_(this, width, height);
    }
}
