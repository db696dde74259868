package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The cracks of a damaged iron golem: one crack texture per health level, drawn over the body
 * model (none while its health is full) as long as the golem is visible.
 */
public final class CrackLayer extends ItemInHandLayer {
    // Plain texture names, one per health level; no art ships, so they show as placeholders.
    private static final Map<Density, ResourceLocation> TEXTURES = ImmutableMap.of(
            Density.LOW, new ResourceLocation("textures/entity/iron_golem/cracks_low.png"),
            Density.MEDIUM, new ResourceLocation("textures/entity/iron_golem/cracks_medium.png"),
            Density.HIGH, new ResourceLocation("textures/entity/iron_golem/cracks_high.png"));

    public CrackLayer(ItemModelSource renderer) {
        super(renderer);
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int light, Entity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        PlayerCreatedGolem golem = (PlayerCreatedGolem) entity;
        if (golem.isInvisible()) {
            return;
        }
        ResourceLocation texture = TEXTURES.get(golem.getHealthLevel());
        if (texture != null) {
            renderItemStack(this.getModel(), texture, poseStack, buffers, light, golem, 1.0F, 1.0F, 1.0F);
        }
    }
}
