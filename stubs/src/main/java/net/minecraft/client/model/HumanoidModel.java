// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project's host; not Mojang's code.
package net.minecraft.client.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final List<String> PARTS = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
    /** Host: each part by name, to see what is drawn. */
    public final Map<String, ModelPart> parts = new LinkedHashMap<>();
    public final ModelPart f_102811_, f_102812_, f_102813_, f_102814_;

    public HumanoidModel(ModelPart root) {
        for (String name : PARTS) parts.put(name, root.m_171324_(name));
        f_102811_ = parts.get("right_arm");
        f_102812_ = parts.get("left_arm");
        f_102813_ = parts.get("right_leg");
        f_102814_ = parts.get("left_leg");
    }

    /**
     * Deformation and offset are ignored and no cubes are made, unlike Minecraft, which builds
     * each part's boxes from them.
     */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        return new MeshDefinition(PARTS);
    }

    public void m_8009_(boolean visible) {
        for (ModelPart part : parts.values()) part.f_104207_ = visible;
    }

    public void m_102872_(HumanoidModel<T> other) {
        parts.forEach((name, part) -> {
            ModelPart target = other.parts.get(name);
            target.xRot = part.xRot;
            target.yRot = part.yRot;
            target.zRot = part.zRot;
        });
    }
}
