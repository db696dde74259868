/*
 * Registers item models for blocks into an ItemTarget. The constructor builds one shared model
 * from a1 and a2's texture under the default parent and keeps its location as owner; addAllItems
 * points each given block's item entry at that owner. replaceAll removes existing entries first,
 * and addAllTo also writes a per-block model built with the given builder.
 */
package com.prisavo.client;

public final class ItemBatchInserter {
   public final ItemTarget target;
   private final ResourceLocation owner;

   public ItemBatchInserter(ItemTarget a, ResourceLocation a1, CustomBlock a2) {
      this.target = a;
      this.owner = ModelParents.DEFAULT_PARENT.buildModel(a1, TextureMapping.nativeTexture(a2), a.modelConsumer);
   }

   public ItemBatchInserter replaceAll(CustomBlock... a1) {
      for(CustomBlock block : a1) {
         // Removing first lets blocks already registered in the target be added again by
         // addAllItems.
         this.target.remove(block);
      }

      return this.addAllItems(a1);
   }

   public ItemBatchInserter addAllItems(CustomBlock... a2) {
	  CustomBlock[] arr = a2;

      for(CustomBlock block : arr) {
         this.target.itemConsumer.accept(ItemTarget.of(block, this.owner));
      }

      return this;
   }

   public ItemBatchInserter addAllTo(ItemModelBuilder a1, CustomBlock... a2) {
      for(CustomBlock block : a2) {
         ResourceLocation resourcelocation = ModelLocations.itemModelOf(block.getBlockType());
         TextureMapping mapping = TextureMapping.nativeTexture(block);
         // Each block gets a model at its own item model location, textured with its native
         // texture, written to the target's model consumer.
         a1.buildModel(resourcelocation, mapping, this.target.modelConsumer);
      }

      return this.addAllItems(a2);
   }
}
