package com.prisavo.client;

/**
 * The armour stand's model layer. The model's geometry is art the project does not ship, so the
 * layer is a blank placeholder: one empty "body" part on a 64 by 64 texture.
 */
public final class ArmorStandModel {
    private ArmorStandModel() {
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder mesh = new RecipeHolder();
        mesh.getRecipes().addChild("body", EffectBuilder.create(), FloatBox.EMPTY);
        return RegionFactory.of(mesh, 64, 64);
    }
}
