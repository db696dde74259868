/*
 * Builds the furnace screen by passing the block entity, a new SmeltableRecipeToggle and the
 * furnace background texture to the AbstractRecipeBookScreen constructor.
 */
package com.prisavo.client;

public final class FurnaceScreen extends AbstractRecipeBookScreen {
   private static final ResourceLocation BACKGROUND_TEXTURE3 = new ResourceLocation("textures/gui/container/furnace.png");

   public FurnaceScreen(FurnaceBlockEntity blockEntity, PlayerInventory inventory, TextNode title) {
      super(blockEntity, new SmeltableRecipeToggle(), inventory, title, BACKGROUND_TEXTURE3);
   }
}
