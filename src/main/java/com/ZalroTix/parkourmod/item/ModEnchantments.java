/*
 * Sets up the enchantment registry under the "parkourmod" namespace, a custom enchantment
 * category, and the agility enchantment that uses that category. Registration is deferred: the
 * entries reach the game registry only after register has been called with the mod event bus. The
 * category and the items are linked through instanceof checks, so only glove and boot items from
 * this package can take the enchantment.
 */
package com.ZalroTix.parkourmod.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "parkourmod");

    public static final EnchantmentCategory PARKOUR_GEAR = EnchantmentCategory.create(
            "parkour_gear",
            item -> item instanceof ParkourGloveItem || item instanceof ParkourBootsItem
    );

    /**
     * The supplier runs when the registry event fires, not when this class loads, so AGILITY can
     * be read only after registration.
     */
    public static final RegistryObject<Enchantment> AGILITY = ENCHANTMENTS.register(
            "agility",
            () -> new AgilityEnchantment(Enchantment.Rarity.RARE, PARKOUR_GEAR, new EquipmentSlot[0])
    );

    private ModEnchantments() {
    }

    public static void register(IEventBus modEventBus) {
        ENCHANTMENTS.register(modEventBus);
    }
}
