/*
 * Declares every item in the mod and places them in one creative tab. There are six tiers, and
 * each tier gets a glove and a pair of boots through matching helper methods. A guide item and a
 * stats item are added on top, for fourteen entries in all. Every item is built with m_41487_(1)
 * on its properties. register must be called with the mod event bus. It attaches the deferred
 * register and also adds addCreative as a listener, so the items show up in a tab.
 */
package com.ZalroTix.parkourmod.item;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "parkourmod");

    /**
     * Each name string becomes the registry path under "parkourmod". The tier passed in decides
     * that item's stamina reduction.
     */
    public static final RegistryObject<ParkourGloveItem> LEATHER_GLOVE = registerGlove("leather_glove", GearTier.LEATHER);
    public static final RegistryObject<ParkourGloveItem> CHAINMAIL_GLOVE = registerGlove("chainmail_glove", GearTier.CHAINMAIL);
    public static final RegistryObject<ParkourGloveItem> IRON_GLOVE = registerGlove("iron_glove", GearTier.IRON);
    public static final RegistryObject<ParkourGloveItem> GOLDEN_GLOVE = registerGlove("golden_glove", GearTier.GOLD);
    public static final RegistryObject<ParkourGloveItem> DIAMOND_GLOVE = registerGlove("diamond_glove", GearTier.DIAMOND);
    public static final RegistryObject<ParkourGloveItem> NETHERITE_GLOVE = registerGlove("netherite_glove", GearTier.NETHERITE);

    public static final RegistryObject<ParkourBootsItem> LEATHER_BOOTS = registerBoots("leather_boots", GearTier.LEATHER);
    public static final RegistryObject<ParkourBootsItem> CHAINMAIL_BOOTS = registerBoots("chainmail_boots", GearTier.CHAINMAIL);
    public static final RegistryObject<ParkourBootsItem> IRON_BOOTS = registerBoots("iron_boots", GearTier.IRON);
    public static final RegistryObject<ParkourBootsItem> GOLDEN_BOOTS = registerBoots("golden_boots", GearTier.GOLD);
    public static final RegistryObject<ParkourBootsItem> DIAMOND_BOOTS = registerBoots("diamond_boots", GearTier.DIAMOND);
    public static final RegistryObject<ParkourBootsItem> NETHERITE_BOOTS = registerBoots("netherite_boots", GearTier.NETHERITE);

    /**
     * The guide and stats items have no tier. Apart from that they are built like the gear, with
     * m_41487_(1).
     */
    public static final RegistryObject<ParkourGuideItem> PARKOUR_GUIDE = ITEMS.register(
            "parkour_guide",
            () -> new ParkourGuideItem(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<ParkourStatsItem> PARKOUR_STATS_ITEM = ITEMS.register(
            "parkour_stats",
            () -> new ParkourStatsItem(new Item.Properties().m_41487_(1))
    );

    private ModItems() {
    }

    /**
     * The tier is captured by the lambda. The item object is created only when the registry calls
     * the supplier.
     */
    private static RegistryObject<ParkourGloveItem> registerGlove(String name, GearTier tier) {
        return ITEMS.register(name, () -> new ParkourGloveItem(tier, new Item.Properties().m_41487_(1)));
    }

    private static RegistryObject<ParkourBootsItem> registerBoots(String name, GearTier tier) {
        return ITEMS.register(name, () -> new ParkourBootsItem(tier, new Item.Properties().m_41487_(1)));
    }

    /**
     * This must run before the registry events fire. Without the listener the items would still be
     * registered but would appear in no creative tab.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        modEventBus.addListener(ModItems::addCreative);
    }

    private static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tab whose key equals CreativeModeTabs.f_256797_ receives the items. Events for
        // every other tab pass through with nothing added.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            // Items are accepted in this order: gloves from lowest to highest tier, then boots,
            // then the guide and stats items.
            event.accept(LEATHER_GLOVE);
            event.accept(CHAINMAIL_GLOVE);
            event.accept(IRON_GLOVE);
            event.accept(GOLDEN_GLOVE);
            event.accept(DIAMOND_GLOVE);
            event.accept(NETHERITE_GLOVE);

            event.accept(LEATHER_BOOTS);
            event.accept(CHAINMAIL_BOOTS);
            event.accept(IRON_BOOTS);
            event.accept(GOLDEN_BOOTS);
            event.accept(DIAMOND_BOOTS);
            event.accept(NETHERITE_BOOTS);

            event.accept(PARKOUR_GUIDE);
            event.accept(PARKOUR_STATS_ITEM);
        }
    }
}
