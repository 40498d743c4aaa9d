// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/** The tab keys, here plain ids (the stand-in does not know the tabs' real names). */
public class CreativeModeTabs {
    public static final ResourceLocation f_256788_ = new ResourceLocation("minecraft", "f_256788_");
    public static final ResourceLocation f_256797_ = new ResourceLocation("minecraft", "f_256797_");
}
