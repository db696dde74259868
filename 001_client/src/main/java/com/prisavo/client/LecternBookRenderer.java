/*
 * Supplies the lectern's book model. createModel bakes the book layer, and renderBook writes a
 * given model into the lectern renderer's book field by reflection. renderBook returns that
 * renderer, or null when the renderer has the wrong type or the field is absent.
 */
package com.prisavo.client;

public final class LecternBookRenderer extends AbstractBookRenderer {
   public LecternBookRenderer() {
      super(BlockEntityType.LECTERN, "lectern_book", 0.0F);
   }

   /** A layer of the game's model set, baked (as AbstractDescriptor.fromDefinition bakes it). */
   public PartModel bakeLayer(ModelPart layer) {
      return AbstractDescriptor.fromDefinition(layer);
   }

   @Override
   public Model createModel() {
      return new BookModel(bakeLayer(ModelPart.BOOK_LAYER));
   }

   @Override
   public TexturedModelHolder renderBook(Model model, float partialTick) {
      ModelManagerHolder modelManager = ClientState.getGameInstance().getModelManagerHolder();
      EntityDataHolder renderer = modelManager.getRenderer(BlockEntityType.LECTERN);
      // A registered renderer of any other type is left alone and no model is set.
      if (!(renderer instanceof HopperItemRenderer)) {
         return null;
      } else {
         if (renderer.getModel() == null) {
            // When the registered renderer has no model, a new one is built; only this local
            // instance receives the field and is returned.
            renderer = new HopperItemRenderer(modelManager.getModel());
         }

         if (!ReflectorInvoker.modelBookField.exists()) {
            ClientState.logWarnMessage("Field not found: TileEntityLecternRenderer.modelBook");
            return null;
         } else {
            ReflectorInvoker.setField(renderer, ReflectorInvoker.modelBookField, model);
            return renderer;
         }
      }
   }
}
