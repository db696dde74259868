package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.util.List;

/**
 * Draws a plate that carries banner patterns (a decorated shield's): first the plate in its own
 * material, with the item's glint when it has one, then one layer over it for each pattern and
 * colour pair (BannerBlockEntity.createPatterns: the base layer first), tinted in the pair's dye
 * colour.
 */
public final class BannerRenderHelper {
    // The code gives no pattern art, for banners or for shields: every layer is drawn with the
    // missing texture (a blank placeholder), whichever of the two the plate belongs to.
    private static final ResourceLocation PATTERN_TEXTURE = MissingTextureSprite.getMissingLocation();

    private BannerRenderHelper() {
    }

    public static void renderPatterns(PoseStack poseStack, Renderable buffers, int light, int overlay, PartModel plate, MaterialKey material, boolean banner, List patterns, boolean glint) {
        // The plate itself, drawn as the shield without patterns draws it.
        plate.renderParts(poseStack, material.getSprite().wrap(ItemRenderer.wrapBuffer(buffers, BlockRenderType.entitySolid(material.getTextureLocation()), true, glint)), light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        for (Object entry : patterns) {
            DyeColor color = (DyeColor) ((Pair) entry).getSecond();
            float[] rgb = color.getColorComponents();
            plate.renderParts(poseStack, buffers.resolve(BlockRenderType.getEntityCutoutNoCull(PATTERN_TEXTURE)), light, overlay, rgb[0], rgb[1], rgb[2], 1.0F);
        }
    }
}
