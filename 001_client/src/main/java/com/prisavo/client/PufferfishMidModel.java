package com.prisavo.client;

// Missing art, blank placeholder: the body part has no cube.
/**
 * The layer of the medium pufferfish's model: one "body" part under its root.
 */
public final class PufferfishMidModel {

    private PufferfishMidModel() {
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild("body", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 32 by 32.
        return RegionFactory.of(meshDefinition, 32, 32);
    }
}
