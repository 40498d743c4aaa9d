/*
 * Shows a player's parkour statistics from a StatsScreenData snapshot: wall-run distance, best
 * combo, a highlighted favourite action and a grey count for each of eight actions, plus a close
 * button. Text is laid out top-down from y = 30, centred on half the screen width, with each line
 * pushing the vertical cursor further down. All labels come from gui.parkourmod and
 * action.parkourmod keys with the values passed as arguments.
 */
package com.ZalroTix.parkourmod.client;

import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class StatsScreen extends Screen {

    private final StatsScreenData data;

    /**
     * The record is read on every frame, so the screen shows the values it was opened with rather
     * than live ones.
     */
    public StatsScreen(StatsScreenData data) {
        super(Component.m_237115_("gui.parkourmod.stats.title"));
        this.data = data;
    }

    @Override
    protected void m_7856_() {
        // Button is 100 × 20, centred (x = f_96543_ / 2 − 50) and 30 px above the f_96544_ edge,
        // so its place follows the screen's current size.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.parkourmod.stats.close"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20)
                .m_253136_());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int centerX = this.f_96543_ / 2;
        // Vertical cursor: headings advance it by 20, the distance line by 12 and each count line
        // by 11.
        int y = 30;

        graphics.m_280653_(this.f_96547_, this.f_96539_, centerX, y, 0xFFFFFF);
        y += 20;

        // Locale.US with one decimal keeps a '.' separator in every locale; e.g. 12.345 is shown
        // as "12.3".
        graphics.m_280653_(this.f_96547_, Component.m_237110_(
                "gui.parkourmod.stats.wall_run_distance", String.format(Locale.US, "%.1f", this.data.wallRunDistance())),
                centerX, y, 0xFFFFFF);
        y += 12;

        graphics.m_280653_(this.f_96547_, Component.m_237110_("gui.parkourmod.stats.best_combo", this.data.bestCombo()),
                centerX, y, 0xFFFFFF);
        y += 20;

        // Find favorite action (highest count)
        Map<Component, Integer> actionCounts = Map.of(
                Component.m_237115_("action.parkourmod.wall_grab"), this.data.wallGrabCount(),
                Component.m_237115_("action.parkourmod.ledge_hang"), this.data.ledgeHangCount(),
                Component.m_237115_("action.parkourmod.wall_run"), this.data.wallRunCount(),
                Component.m_237115_("action.parkourmod.slide"), this.data.slideCount(),
                Component.m_237115_("action.parkourmod.ceiling_crawl"), this.data.ceilingCrawlCount(),
                Component.m_237115_("action.parkourmod.backflip"), this.data.backflipCount(),
                Component.m_237115_("action.parkourmod.roll"), this.data.rollCount(),
                Component.m_237115_("action.parkourmod.vault"), this.data.vaultCount()
        );

        // Stays null when every count is zero, since only a count strictly above the running
        // maximum replaces it; e.g. counts 0, 3, 5 pick the action with 5, while all zeros fall
        // through to the no_favorite line.
        Component favorite = null;
        int maxCount = 0;
        for (Map.Entry<Component, Integer> entry : actionCounts.entrySet()) {
            if (entry.getValue() > maxCount) {
                maxCount = entry.getValue();
                favorite = entry.getKey();
            }
        }
        // Drawn in gold (0xFFD700) to set the favourite apart from the white headings and grey
        // counts.
        graphics.m_280653_(this.f_96547_,
                favorite == null
                        ? Component.m_237115_("gui.parkourmod.stats.no_favorite")
                        : Component.m_237110_("gui.parkourmod.stats.favorite_action", favorite),
                centerX, y, 0xFFD700);
        y += 20;

        // Individual counts
        y = drawCount(graphics, centerX, y, "action.parkourmod.wall_grab", this.data.wallGrabCount());
        y = drawCount(graphics, centerX, y, "action.parkourmod.ledge_hang", this.data.ledgeHangCount());
        y = drawCount(graphics, centerX, y, "action.parkourmod.wall_run", this.data.wallRunCount());
        y = drawCount(graphics, centerX, y, "action.parkourmod.slide", this.data.slideCount());
        y = drawCount(graphics, centerX, y, "action.parkourmod.ceiling_crawl", this.data.ceilingCrawlCount());
        y = drawCount(graphics, centerX, y, "action.parkourmod.backflip", this.data.backflipCount());
        y = drawCount(graphics, centerX, y, "action.parkourmod.roll", this.data.rollCount());
        // The returned y is dropped because nothing is drawn below the last count.
        drawCount(graphics, centerX, y, "action.parkourmod.vault", this.data.vaultCount());

        // The superclass version runs after the text, so the button added earlier is drawn on top
        // of the statistics.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws one centred grey line pairing the action's key with its count and returns y + 11, the
     * position for the next line.
     */
    private int drawCount(GuiGraphics graphics, int centerX, int y, String actionKey, int count) {
        graphics.m_280653_(this.f_96547_, Component.m_237110_(
                "gui.parkourmod.stats.action_count", Component.m_237115_(actionKey), count),
                centerX, y, 0xAAAAAA);
        return y + 11;
    }
}
