/*
 * Declares two custom blocks, their matching block items and a creative-tab hook, all under the
 * "parkourmod" namespace. Each entry is handed to a deferred register as a supplier, so no block
 * or item object exists until register(modEventBus) has attached both registers to the mod event
 * bus and the registry events fire. Each item supplier looks up its block with get(), which works
 * only once the block registry has been filled. The same register call adds a listener that puts
 * both items into a single creative tab when that tab's contents are built.
 */
package com.ZalroTix.parkourmod.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central registry for all custom blocks and their BlockItems.
 * Add new blocks here and register creative tabs via {@link BuildCreativeModeTabContentsEvent}.
 */
public final class ModBlocks {

    /**
     * Both registers collect suppliers under the "parkourmod" namespace; a block and its item can
     * share a name because they sit in separate registries.
     */
    public static final DeferredRegister<Block>  BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "parkourmod");
    public static final DeferredRegister<Item>   ITEMS  = DeferredRegister.create(ForgeRegistries.ITEMS,  "parkourmod");

    // ------------------------------------------------------------------
    // Trampoline Block
    // ------------------------------------------------------------------

    public static final RegistryObject<Block> TRAMPOLINE_BLOCK = BLOCKS.register("trampoline_block", () ->
        new TrampolineBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283772_)
            .m_60918_(SoundType.f_56750_)
            .m_60978_(0.3f))
    );

    /**
     * TRAMPOLINE_BLOCK.get() is called inside the supplier rather than at class load, so the
     * lookup waits until Forge has registered blocks, which it does before items.
     */
    public static final RegistryObject<Item> TRAMPOLINE_BLOCK_ITEM = ITEMS.register("trampoline_block", () ->
        new BlockItem(TRAMPOLINE_BLOCK.get(), new Item.Properties())
    );

    // ------------------------------------------------------------------
    // Updraft Block
    // ------------------------------------------------------------------

    public static final RegistryObject<Block> UPDRAFT_BLOCK = BLOCKS.register("updraft_block", () ->
        new UpdraftBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283869_)
            .m_60918_(SoundType.f_154655_)
            .m_60978_(0.3f)
            .m_60910_()          // non-solid: entities can pass through
            .m_60955_())         // no occlusion
    );

    /**
     * Like the trampoline item, this resolves UPDRAFT_BLOCK only when the item supplier runs.
     */
    public static final RegistryObject<Item> UPDRAFT_BLOCK_ITEM = ITEMS.register("updraft_block", () ->
        new BlockItem(UPDRAFT_BLOCK.get(), new Item.Properties())
    );

    // ------------------------------------------------------------------
    // Registration hooks
    // ------------------------------------------------------------------

    private ModBlocks() {}

    /**
     * Must be called with the mod event bus before the registry events fire; without it neither
     * register is attached and every RegistryObject here stays empty.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        modEventBus.addListener(ModBlocks::addCreative);
    }

    private static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the one tab key compared here receives the two items; building any other tab passes
        // through unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256788_) {
            event.accept(TRAMPOLINE_BLOCK_ITEM);
            event.accept(UPDRAFT_BLOCK_ITEM);
        }
    }
}
