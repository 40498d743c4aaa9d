// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; }
    /**
     * Only a null item is empty here; the game also treats air and zero counts as empty.
     */
    public boolean isEmpty() { return item == null; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    public CompoundTag getTag() { return tag; }
    public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }
    public void m_41663_(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    @Override
    public String toString() { return isEmpty() ? "empty" : item + (enchantments.isEmpty() ? "" : " " + enchantments.values()); }
}
