/*
 * Describes how the vindicator is rendered: EntityType.VINDICATOR, name vindicator, shadow size
 * 0.5 and one extra name string. createRenderer builds a HumanoidModel from ModelPart.VINDICATOR.
 * createBox wraps that model in a VindicatorRenderer built from the dispatcher's layer renderer
 * and sets its shadow radius.
 */
package com.prisavo.client;

public final class VindicatorType extends ModelPartProvider {
   public VindicatorType() {
      super(EntityType.VINDICATOR, "vindicator", 0.5F, new String[]{"vindication_illager"});
   }

   @Override
   public Model createRenderer() {
      return new HumanoidModel(fromDefinition(ModelPart.VINDICATOR));
   }

   @Override
   public TexturedModelHolder createBox(Model rendererProvider, float shadowSize) {
      EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
      VindicatorRenderer renderVG = new VindicatorRenderer(entityRenderDispatcher.getEntityLayerRenderer());
      // The cast relies on createRenderer returning a HumanoidModel. Any other model type throws
      // ClassCastException.
      renderVG.model = (HumanoidModel) rendererProvider;
      renderVG.shadowRadius = shadowSize;
      return renderVG;
   }
}
