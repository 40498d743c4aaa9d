// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Nothing is rendered: each draw call becomes a line of text that the host prints. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" centered at %d,%d color %06X", text.getString(), x, y, color & 0xFFFFFF));
    }

    public void drawString(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d color %06X", text, x, y, color & 0xFFFFFF));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color));
    }
}
