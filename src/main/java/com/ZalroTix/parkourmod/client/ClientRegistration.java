/*
 * Registers client-side visuals on the mod event bus: the stamina HUD overlay and, during client
 * setup, a Curios renderer for every glove and boot item. Each tier name is turned into a texture
 * path, and the Curios registry gets a supplier, so a GearRenderer model is built only when Curios
 * asks for one.
 */
package com.ZalroTix.parkourmod.client;

import com.ZalroTix.parkourmod.item.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

@Mod.EventBusSubscriber(modid = "parkourmod", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public class ClientRegistration {

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // registerAboveAll places the stamina overlay after the other HUD layers, so it draws on
        // top of them.
        event.registerAboveAll("parkour_stamina", StaminaOverlay.INSTANCE);
    }

    /** Register the Curios gear renderers during client setup. */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the renderer registration to the main thread, because mods' setup
        // event handlers can run in parallel.
        event.enqueueWork(ClientRegistration::registerGearRenderers);
    }

    private static void registerGearRenderers() {
        // The RegistryObject getters only succeed once the items are registered, which is already
        // done by client setup.
        registerGlove(ModItems.LEATHER_GLOVE.get(), "leather");
        registerGlove(ModItems.CHAINMAIL_GLOVE.get(), "chainmail");
        registerGlove(ModItems.IRON_GLOVE.get(), "iron");
        registerGlove(ModItems.GOLDEN_GLOVE.get(), "golden");
        registerGlove(ModItems.DIAMOND_GLOVE.get(), "diamond");
        registerGlove(ModItems.NETHERITE_GLOVE.get(), "netherite");

        registerBoots(ModItems.LEATHER_BOOTS.get(), "leather");
        registerBoots(ModItems.CHAINMAIL_BOOTS.get(), "chainmail");
        registerBoots(ModItems.IRON_BOOTS.get(), "iron");
        registerBoots(ModItems.GOLDEN_BOOTS.get(), "golden");
        registerBoots(ModItems.DIAMOND_BOOTS.get(), "diamond");
        registerBoots(ModItems.NETHERITE_BOOTS.get(), "netherite");
    }

    private static void registerGlove(Item item, String tier) {
        // For the tier "iron" this gives parkourmod:textures/curios/iron_glove.png.
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(
                "parkourmod", "textures/curios/" + tier + "_glove.png");
        // The supplier builds a new glove renderer each time it is called, and each one uses this
        // texture.
        CuriosRendererRegistry.register(item, () -> GearRenderer.forGlove(texture));
    }

    private static void registerBoots(Item item, String tier) {
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(
                "parkourmod", "textures/curios/" + tier + "_boots.png");
        CuriosRendererRegistry.register(item, () -> GearRenderer.forBoots(texture));
    }
}
