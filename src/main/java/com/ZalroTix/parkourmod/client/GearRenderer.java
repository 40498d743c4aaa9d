package com.ZalroTix.parkourmod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Renders a gear item (glove or boot) worn as a Curio using a small baked humanoid model.
 * Which parts of the model render depends on the gear kind ({@link #forGlove} vs
 * {@link #forBoots}), so this one class serves every piece of gear registered in
 * {@link com.ZalroTix.parkourmod.item.ModItems}.
 */
@OnlyIn(Dist.CLIENT)
public final class GearRenderer implements ICurioRenderer.ModelRender<HumanoidModel<LivingEntity>> {

    /**
     * One model per renderer; prepareModel changes arm visibility on it before each render.
     */
    private final HumanoidModel<LivingEntity> model;
    private final ResourceLocation texture;
    private final boolean isGlove;

    private GearRenderer(HumanoidModel<LivingEntity> model, ResourceLocation texture, boolean isGlove) {
        this.model = model;
        this.texture = texture;
        this.isGlove = isGlove;
    }

    /** A renderer that follows the arms' positions, showing only the arm whose glove slot is rendered. */
    public static GearRenderer forGlove(ResourceLocation texture) {
        // CubeDeformation inflates every cube by this amount, so the glove sits just outside the
        // arm; boots use a thinner 0.05.
        HumanoidModel<LivingEntity> model = buildModel(0.15f);
        model.m_8009_(false); // hide every part; prepareModel shows the worn arm
        return new GearRenderer(model, texture, true);
    }

    /** A renderer that follows the legs' positions, showing both legs. */
    public static GearRenderer forBoots(ResourceLocation texture) {
        HumanoidModel<LivingEntity> model = buildModel(0.05f);
        model.m_8009_(false);
        // Boots show both legs whatever the slot, unlike gloves, which pick one arm per slot.
        model.f_102813_.f_104207_ = true; // right leg
        model.f_102814_.f_104207_ = true; // left leg
        return new GearRenderer(model, texture, false);
    }

    private static HumanoidModel<LivingEntity> buildModel(float inflation) {
        LayerDefinition layer = LayerDefinition.m_171565_(
                HumanoidModel.m_170681_(new CubeDeformation(inflation), 0), 64, 32);
        return new HumanoidModel<>(layer.m_171564_());
    }

    @Override
    public HumanoidModel<LivingEntity> getModel(ItemStack stack, SlotContext slotContext) {
        return this.model;
    }

    public ResourceLocation getModelTexture(ItemStack stack, SlotContext slotContext) {
        return this.texture;
    }

    public void prepareModel(ItemStack stack, SlotContext slotContext, PoseStack poseStack,
                             RenderLayerParent<LivingEntity, EntityModel<LivingEntity>> renderLayerParent,
                             float limbSwing, float limbSwingAmount, float partialTicks,
                             float ageInTicks, float netHeadYaw, float headPitch) {
        // The same model serves both glove slots, so arm visibility is set again on every call; a
        // slot id other than right_glove or left_glove hides both arms.
        if (isGlove) {
            // Determine which arm to show: the arm whose glove slot this is
            this.model.f_102811_.f_104207_ = "right_glove".equals(slotContext.identifier()); // rightArm
            this.model.f_102812_.f_104207_ = "left_glove".equals(slotContext.identifier());  // leftArm
        }

        EntityModel<LivingEntity> parentModel = renderLayerParent.m_7200_();
        if (parentModel instanceof HumanoidModel<LivingEntity> humanoidParent) {
            // Only a humanoid parent model passes its pose on; otherwise this model keeps whatever
            // pose it last had.
            humanoidParent.m_102872_(this.model);
        }
    }

    public void renderModel(ItemStack stack, SlotContext slotContext, PoseStack poseStack,
                            RenderLayerParent<LivingEntity, EntityModel<LivingEntity>> renderLayerParent,
                            MultiBufferSource renderTypeBuffer, int light) {
        ICurioRenderer.renderModel(this.model, this.texture, poseStack, renderTypeBuffer,
                light, null);
    }
}
