package com.prisavo.client;

import java.util.function.Function;

// Missing art, blank placeholder: the pole part has no cube, so a thrown trident draws nothing.
/**
 * The model of a thrown trident: one "pole" part under its root, drawn whole with the entity's
 * solid render type.
 */
public final class TridentModel extends Model {
    private final PartModel root;

    public TridentModel(PartModel root) {
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::entitySolid);
        this.root = root;
    }

    /**
     * The layer holds the "pole" part only, with no cubes: the code gives no shape for it.
     */
    public static RegionFactory createLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild("pole", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 32 by 32.
        return RegionFactory.of(meshDefinition, 32, 32);
    }

    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.root.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
