// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
