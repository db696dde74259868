package com.prisavo.client;

/**
 * The sprite of the book that the lectern shows (HopperItemRenderer draws it with the book
 * model). It is the book texture EnchantingTableScreen draws, textures/entity/enchanting_table_book.png,
 * as a sprite of the block atlas, where the client puts every block-entity sprite (see Sheets).
 */
public final class BookMaterials {
    public static final MaterialKey BOOK_MATERIAL = new MaterialKey(MaterialTexture.BLOCKS, new ResourceLocation("entity/enchanting_table_book"));

    private BookMaterials() {
    }
}
