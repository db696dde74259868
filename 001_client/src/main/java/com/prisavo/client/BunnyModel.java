package com.prisavo.client;

/**
 * The body layer of the rabbit model, as ModelLayerRegistry registers it.
 */
public final class BunnyModel {

    private BunnyModel() {
    }

    /**
     * Missing art, blank placeholder: the code gives no cubes for the rabbit, so the layer holds one
     * "body" part with none. The code gives no texture size either; the layer takes 64 by 32.
     */
    public static RegionFactory createBodyLayer() {
        RecipeHolder mesh = new RecipeHolder();
        mesh.getRecipes().addChild("body", EffectBuilder.create(), FloatBox.EMPTY);
        return RegionFactory.of(mesh, 64, 32);
    }
}
