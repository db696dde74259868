package com.prisavo.client;

// Missing art, blank placeholder: the body part has no cube.
/**
 * The layer of the strider's model, also of its saddle: one "body" part under its root.
 */
public final class StriderModel {

    private StriderModel() {
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild("body", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 64 by 64.
        return RegionFactory.of(meshDefinition, 64, 64);
    }
}
