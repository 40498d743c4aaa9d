// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42614_ = new Item(new Item.Properties().m_41487_(1)) {
        @Override
        public String toString() { return "minecraft:writable_book"; }
    };
}
