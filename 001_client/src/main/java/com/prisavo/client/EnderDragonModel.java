package com.prisavo.client;

/**
 * The ender dragon's body layer, as ModelLayerRegistry registers it.
 */
public final class EnderDragonModel {

    private EnderDragonModel() {
    }

    /**
     * Missing art, blank placeholder: the code gives no cubes for the dragon, so the layer holds one
     * "body" part with none. The code gives no texture size either; the layer takes 256 by 256.
     */
    public static RegionFactory createBodyLayer() {
        RecipeHolder mesh = new RecipeHolder();
        mesh.getRecipes().addChild("body", EffectBuilder.create(), FloatBox.EMPTY);
        return RegionFactory.of(mesh, 256, 256);
    }
}
