package com.prisavo.client;

/**
 * The body layer of the bee model, as ModelLayerRegistry registers it.
 */
public final class BeeModel {

    private BeeModel() {
    }

    /**
     * Missing art, blank placeholder: the code gives no cubes for the bee, so the layer holds one
     * "body" part with none. The code gives no texture size either; the layer takes 64 by 64.
     */
    public static RegionFactory createBodyLayer() {
        RecipeHolder mesh = new RecipeHolder();
        mesh.getRecipes().addChild("body", EffectBuilder.create(), FloatBox.EMPTY);
        return RegionFactory.of(mesh, 64, 64);
    }
}
