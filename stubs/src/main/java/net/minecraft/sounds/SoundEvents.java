// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * Paths are the field names, not the game's sound names.
     */
    public static final SoundEvent f_12317_ = of("f_12317_");
    public static final SoundEvent f_12314_ = of("f_12314_");
    public static final SoundEvent f_12024_ = of("f_12024_");
    public static final SoundEvent f_11886_ = of("f_11886_");
    public static final SoundEvent f_12517_ = of("f_12517_");

    private SoundEvents() {}

    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation("minecraft", name)); }
}
