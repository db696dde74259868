package com.prisavo.client;

/**
 * Finds the textures of items in the block atlas. The item renderer holds no baked item models,
 * so an item's particle icon is its own item texture (named as TextureMapping.itemModelTexture
 * names it); an item without one gets the atlas's missing sprite.
 */
public final class ItemModelShaper {
    private final ModelManager modelManager;

    public ItemModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    /** The sprite that particles of this item (a thrown or broken item) are drawn with. */
    public AtlasSprite getParticleIcon(ResultSupplier item) {
        return this.modelManager.getAtlas(MaterialTexture.BLOCKS).getSprite(TextureMapping.itemModelTexture(item.getBlockType()));
    }
}
