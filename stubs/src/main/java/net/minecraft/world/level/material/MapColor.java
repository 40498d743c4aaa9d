// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283772_ = new MapColor();
    public static final MapColor f_283869_ = new MapColor();
}
