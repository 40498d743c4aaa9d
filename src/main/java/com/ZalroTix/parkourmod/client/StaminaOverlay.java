/*
 * Draws the local player's remaining stamina as a small horizontal bar on the HUD. Each render
 * reads stamina from the player's ParkourData and compares it with Config.staminaMax. It then
 * paints a black frame, a grey track and a coloured fill whose width and colour follow the
 * remaining fraction.
 */
package com.ZalroTix.parkourmod.client;

import com.ZalroTix.parkourmod.Config;
import com.ZalroTix.parkourmod.capability.ParkourCapabilityHandler;
import com.ZalroTix.parkourmod.capability.ParkourData;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * 残りスタミナを細い棒グラフで画面下部中央に表示する。
 * スタミナが満タンの時やプレイヤーがいない時は何も描画しない。
 */
public class StaminaOverlay implements IGuiOverlay {

    /**
     * Shared single instance; the private constructor leaves this as the only way to get one.
     */
    public static final StaminaOverlay INSTANCE = new StaminaOverlay();

    private static final int BAR_WIDTH = 80;
    private static final int BAR_HEIGHT = 4;

    private StaminaOverlay() {
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        LocalPlayer player = gui.getMinecraft().f_91074_;
        if (player == null) {
            return;
        }

        ParkourData data = ParkourCapabilityHandler.getData(player);
        double stamina = data.getStamina();
        double maxStamina = Config.staminaMax;

        // 満タンなら何も出さない
        if (stamina >= maxStamina) {
            return;
        }

        // Clamped to 0..1 so the fill never leaves the track; e.g. stamina 30 of max 100 gives
        // 0.3, filled = round(80 × 0.3) = 24 px, coloured yellow.
        double fraction = Math.max(0.0, Math.min(1.0, stamina / maxStamina));
        int filled = (int) Math.round(BAR_WIDTH * fraction);

        // 色変化: 50%超 = 緑 / 25-50% = 黄 / 25%以下 = 赤
        int color;
        // Boundaries are exclusive: exactly 0.5 is yellow and exactly 0.25 is red.
        if (fraction > 0.5) {
            color = 0xFF55FF55;
        } else if (fraction > 0.25) {
            color = 0xFFFFFF55;
        } else {
            color = 0xFFFF5555;
        }

        // With width 80 the bar starts 40 px left of centre, and its top sits 49 px above the
        // bottom edge.
        int x = screenWidth / 2 - BAR_WIDTH / 2;
        int y = screenHeight - 49;

        // 背景
        graphics.m_280509_(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, 0xFF000000);
        // Draw order matters: frame, then grey track, then fill on top; reversing it would hide
        // the fill.
        graphics.m_280509_(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, 0xFF3C3C3C);
        // 残量
        graphics.m_280509_(x, y, x + filled, y + BAR_HEIGHT, color);
    }
}
