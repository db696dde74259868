package com.prisavo.client;

public final class WanderingTraderType extends EntityRegistration {
   public WanderingTraderType() {
      super(EntityType.WANDERING_TRADER, "wandering_trader", 0.5F);
   }

   @Override
   public TexturedModelHolder createEntity(ModelProvider2 baseModel, float partialTicks) {
      EntityRenderDispatcher entityDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
      WanderingTraderRenderer traderRenderer = new WanderingTraderRenderer(entityDispatcher.getEntityLayerRenderer());
      // Throws ClassCastException unless baseModel is a VillagerEntity.
      traderRenderer.model = (VillagerEntity)baseModel;
      // partialTicks is stored unchanged in totalDistance.
      traderRenderer.totalDistance = partialTicks;
      return traderRenderer;
   }
}
