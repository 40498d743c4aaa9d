// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public class MeshDefinition {
    public final List<String> parts;

    public MeshDefinition(List<String> parts) { this.parts = parts; }
}
