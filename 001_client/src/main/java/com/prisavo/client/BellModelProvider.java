/*
 * Supplies the bell block-entity model to the descriptor framework. It exposes one part name,
 * "body", and maps that name onto the bell model's renderer. It builds fresh bell models and binds
 * a given model to the bell entity renderer taken from the client's model manager. createBox reads
 * the renderer registered for the bell type, so it needs a running game instance.
 */
package com.prisavo.client;

public final class BellModelProvider extends AbstractDescriptor {
   public BellModelProvider() {
      super(BlockEntityType.BELL, "bell", 0.0F);
   }

   @Override
   public String[] getNames() {
      return new String[]{"body"};
   }

   @Override
   public PartModel createEntry(Model model, String pName) {
      // Any other model type, or any part name except "body", yields null rather than an error.
      if (!(model instanceof BellRenderer)) {
         return null;
      } else {
         BellRenderer bellModel = (BellRenderer)model;
         if (pName.equals("body")) {
            return bellModel.modelRenderer;
         } else {
            return null;
         }
      }
   }

   @Override
   public TexturedModelHolder createBox(Model model, float pScale) {
      ModelManagerHolder dispatcher = ClientState.getGameInstance().getModelManagerHolder();
      EntityDataHolder renderer = dispatcher.getRenderer(BlockEntityType.BELL);
      if (renderer instanceof BellEntityRenderer) {
         BellEntityRenderer bellRenderer = (BellEntityRenderer)renderer;
         // When the registered renderer has no model yet, binding uses a new renderer built from
         // the dispatcher's context instead.
         if (bellRenderer.getModel() == null) {
            bellRenderer = new BellEntityRenderer(dispatcher.getContext());
         }

         // The renderer check happens first, so a non-bell model is logged only when the bell
         // renderer is registered; otherwise null comes back silently.
         if (!(model instanceof BellRenderer)) {
            ClientState.logWarnMessage("Not a bell model: " + model);
            return null;
         } else {
            return ((BellRenderer)model).bindModel(bellRenderer);
         }
      } else {
         return null;
      }
   }

   @Override
   public Model createRenderer() {
      return new BellRenderer();
   }
}
