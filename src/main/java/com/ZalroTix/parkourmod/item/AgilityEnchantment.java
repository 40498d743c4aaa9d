/*
 * An enchantment whose three overridden int hooks return a fixed 3 and two level-based values,
 * where the second is always the first plus 20.
 */
package com.ZalroTix.parkourmod.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class AgilityEnchantment extends Enchantment {

    public AgilityEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        super(rarity, category, slots);
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        // Starts at 10 and adds 10 per level: level 1 gives 10 and level 3 gives 30, so m_6175_(3)
        // returns 50.
        return 10 + (level - 1) * 10;
    }

    @Override
    public int m_6175_(int level) {
        return this.m_6183_(level) + 20;
    }
}
