package com.prisavo.client;

// Missing art, blank placeholder: the main part has no cube.
/**
 * The layer of the llama spit's model: one "main" part under its root.
 */
public final class LlamaSpitModel {

    private LlamaSpitModel() {
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild("main", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 32 by 32.
        return RegionFactory.of(meshDefinition, 32, 32);
    }
}
