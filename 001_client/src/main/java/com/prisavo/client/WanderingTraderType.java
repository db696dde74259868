package com.prisavo.client;

public final class WanderingTraderType extends EntityRegistration {
   public WanderingTraderType() {
      super(EntityType.WANDERING_TRADER, "wandering_trader", 0.5F);
   }

   @Override
   public TexturedModelHolder createEntity(Model baseModel, float partialTicks) {
      EntityRenderDispatcher entityDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
      WanderingTraderRenderer traderRenderer = new WanderingTraderRenderer(entityDispatcher.getEntityLayerRenderer());
      // Throws ClassCastException unless baseModel is a VillagerModel.
      traderRenderer.model = (VillagerModel)baseModel;
      // The second argument is the shadow size (as in ElderGuardianRenderer2).
      traderRenderer.shadowRadius = partialTicks;
      return traderRenderer;
   }
}
