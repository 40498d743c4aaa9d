// Stand-in for Curios (top.theillusivec4.curios), written for this project's host; not the library's code.
package top.theillusivec4.curios.api.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurioRenderer {
    /** Host: what renderModel drew, printed and cleared by the host. */
    List<String> DRAWN = new ArrayList<>();

    void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack,
                RenderLayerParent<LivingEntity, EntityModel<LivingEntity>> renderLayerParent,
                MultiBufferSource renderTypeBuffer, int light, float limbSwing, float limbSwingAmount,
                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);

    /** Nothing is rendered: prints the texture and the model parts that would be drawn. */
    static void renderModel(HumanoidModel<? extends LivingEntity> model, ResourceLocation texture, PoseStack poseStack,
                            MultiBufferSource renderTypeBuffer, int light, Function<ResourceLocation, ?> renderType) {
        StringBuilder parts = new StringBuilder();
        // The pose stack, buffer, light and render type are ignored; only the names of parts whose
        // f_104207_ flag is set are recorded.
        model.parts.forEach((name, part) -> { if (part.f_104207_) parts.append(' ').append(name); });
        DRAWN.add("[render] " + texture + " parts" + parts);
    }

    interface ModelRender<M extends HumanoidModel<LivingEntity>> extends ICurioRenderer {
        M getModel(ItemStack stack, SlotContext slotContext);

        ResourceLocation getModelTexture(ItemStack stack, SlotContext slotContext);

        void prepareModel(ItemStack stack, SlotContext slotContext, PoseStack poseStack,
                          RenderLayerParent<LivingEntity, EntityModel<LivingEntity>> renderLayerParent,
                          float limbSwing, float limbSwingAmount, float partialTicks,
                          float ageInTicks, float netHeadYaw, float headPitch);

        void renderModel(ItemStack stack, SlotContext slotContext, PoseStack poseStack,
                         RenderLayerParent<LivingEntity, EntityModel<LivingEntity>> renderLayerParent,
                         MultiBufferSource renderTypeBuffer, int light);

        @Override
        default void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack,
                            RenderLayerParent<LivingEntity, EntityModel<LivingEntity>> renderLayerParent,
                            MultiBufferSource renderTypeBuffer, int light, float limbSwing, float limbSwingAmount,
                            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            prepareModel(stack, slotContext, poseStack, renderLayerParent, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
            renderModel(stack, slotContext, poseStack, renderLayerParent, renderTypeBuffer, light);
        }
    }
}
