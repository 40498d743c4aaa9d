// Stand-in for Minecraft 1.20.1 (com.mojang), written for this project's host; not Mojang's code.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public PoseStack() {}
}
