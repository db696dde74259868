package com.prisavo.client;

// Missing art, blank placeholder: the cube part has no cube.
/**
 * The layers of the slime's model: its inner body and its outer shell, each one "cube" part under
 * its root.
 */
public final class SlimeModel {

    private SlimeModel() {
    }

    public static RegionFactory createInnerBodyLayer() {
        return createCubeLayer();
    }

    public static RegionFactory createOuterBodyLayer() {
        return createCubeLayer();
    }

    private static RegionFactory createCubeLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild("cube", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 64 by 32.
        return RegionFactory.of(meshDefinition, 64, 32);
    }
}
