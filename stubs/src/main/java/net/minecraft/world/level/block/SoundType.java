// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56750_ = new SoundType();
    public static final SoundType f_154655_ = new SoundType();
}
