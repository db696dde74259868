/*
 * Single-method factory that builds a SmeltingRecipe from six given values.
 */
package com.prisavo.client;

public interface ItemEntityFactory
{
    SmeltingRecipe createItemEntity(final ResourceLocation p0, final String p1, final Tileset p2, final ItemStack p3, final float p4, final int p5);

}
