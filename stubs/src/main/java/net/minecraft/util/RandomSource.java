// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.util;

public interface RandomSource {
    double m_188500_();
}
