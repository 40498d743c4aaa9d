/*
 * Defines the parkour action key, bound to R by default and active only in game. It is registered
 * in RegisterKeyMappingsEvent so it is listed in the controls screen under the mod's category.
 * ClientParkourHandler reads whether it is held on every tick.
 */
package com.ZalroTix.parkourmod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "parkourmod", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public class KeyBindings {

    public static final KeyMapping PARKOUR_ACTION = new KeyMapping(
            "key.parkourmod.action",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.parkourmod"
    );

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // The tick handler reads this same static instance, so this is the object that must be
        // registered.
        event.register(PARKOUR_ACTION);
    }
}
