package com.prisavo.client;

/**
 * A model layer before baking: the part tree and the size of the texture its boxes are laid out on.
 */
public final class RegionFactory {
    private final RecipeHolder mesh;
    private final int textureWidth;
    private final int textureHeight;

    private RegionFactory(RecipeHolder mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static RegionFactory of(RecipeHolder mesh, int textureWidth, int textureHeight) {
        return new RegionFactory(mesh, textureWidth, textureHeight);
    }

    /**
     * Bakes the whole part tree against this layer's texture size.
     */
    public PartModel bakeRoot() {
        return this.mesh.getRecipes().build(this.textureWidth, this.textureHeight);
    }
}
