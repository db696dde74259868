package com.prisavo.client;

/**
 * The two block-atlas textures an entity on fire is drawn with, layer by layer in turn. The code
 * names no fire textures: the names are plain ones, and the art is missing (the atlas shows its
 * blank placeholder for them).
 */
public final class FireSprites {
    public static final MaterialKey FIRE0 = new MaterialKey(InventoryMenu.BLOCK_ATLAS, new ResourceLocation("block/entity_fire_0"));
    public static final MaterialKey FIRE1 = new MaterialKey(InventoryMenu.BLOCK_ATLAS, new ResourceLocation("block/entity_fire_1"));

    private FireSprites() {
    }
}
