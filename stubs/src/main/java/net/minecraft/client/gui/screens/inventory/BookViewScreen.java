// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class BookViewScreen extends Screen {
    public interface BookAccess {
        int m_7692_();
        String getPage(int index);
    }

    private final BookAccess access;
    private int page;

    public BookViewScreen(BookAccess access) {
        super(Component.m_237113_("book"));
        this.access = access;
    }

    /** Host: turn to a page, as the page buttons do. */
    public boolean setPage(int page) {
        // Out-of-range pages are refused here, unlike Minecraft, which clamps to the last page and
        // returns false only when the page is unchanged.
        if (page < 0 || page >= access.m_7692_()) return false;
        this.page = page;
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(f_96547_, "Page " + (page + 1) + " of " + access.m_7692_(), f_96543_ / 2 + 20, 18, 0);
        int y = 32;
        for (String line : access.getPage(page).split("\n")) {
            graphics.drawString(f_96547_, line, f_96543_ / 2 - 60, y, 0);
            y += 9;
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public static class WritableBookAccess implements BookAccess {
        private final List<String> pages = new ArrayList<>();

        public WritableBookAccess(ItemStack stack) {
            CompoundTag tag = stack.getTag();
            if (tag != null && tag.get("pages") instanceof ListTag list) {
                for (Tag page : list) pages.add(page.m_7916_());
            }
        }

        @Override
        public int m_7692_() { return pages.size(); }

        @Override
        public String getPage(int index) { return pages.get(index); }
    }
}
