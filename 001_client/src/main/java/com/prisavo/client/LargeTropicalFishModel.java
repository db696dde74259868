package com.prisavo.client;

// Missing art, blank placeholder: the body part has no cube.
/**
 * The layer of the large tropical fish's model, also of its pattern (the deformation has no cube to grow):
 * one "body" part under its root.
 */
public final class LargeTropicalFishModel {

    private LargeTropicalFishModel() {
    }

    public static RegionFactory createBodyLayer(Vec3F deformation) {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild("body", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 32 by 32.
        return RegionFactory.of(meshDefinition, 32, 32);
    }
}
