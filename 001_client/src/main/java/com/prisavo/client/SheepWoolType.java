/*
 * Attaches a wool layer to the sheep renderer so that a separately built wool model is drawn and
 * can be retextured. createRenderer builds that model from SHEEP_FUR. createBox finds or rebuilds
 * a sheep renderer, replaces its wool layer with one that holds the model, and returns the
 * renderer. canApply then sets the texture on that layer's model.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;

public final class SheepWoolType extends MultiPartModel {

   @Override
   public TexturedModelHolder createBox(Model model, float rotatingModel) {
      EntityRenderDispatcher manager = Minecraft.getInstance().getEntityRenderDispatcher();
      AbstractMobRenderer render = (AbstractMobRenderer) manager.getEntityRenderers().get(EntityType.SHEEP);

      // A renderer of any other class gets a warning and a null result, which callers must handle.
      if (!(render instanceof SheepRenderer)) {
         ClientState.logWarnMessage("Not a RenderSheep: " + render);
         return null;
      } else {
         // If there is no model, a new SheepRenderer is built with a SHEEP body and shadow radius
         // 0.7, and the rest of the method works on this new renderer.
         if (render.getModel() == null) {
            render = new SheepRenderer(manager.getEntityLayerRenderer());
            SheepRenderer sheepRenderer = (SheepRenderer)render;

            sheepRenderer.model = new SmallQuadrupedModel(this.fromDefinition(ModelPart.SHEEP));
            sheepRenderer.shadowRadius = 0.7f;

            render = sheepRenderer;
         }

         SheepRenderer sheepRenderer = (SheepRenderer)render;
         Iterator it = sheepRenderer.getLayers().iterator();

         // Removing earlier SheepWoolLayer instances keeps repeated calls from stacking wool
         // layers on one renderer.
         while(it.hasNext()) {
            ItemInHandLayer layer = (ItemInHandLayer) it.next();

            if (layer instanceof SheepWoolLayer) {
               it.remove();
            }
         }

         SheepWoolLayer sheepfur = new SheepWoolLayer(sheepRenderer, manager.getEntityLayerRenderer().getModelSet());
         // The model must be a SmallQuadrupedModel, such as the one createRenderer returns.
         sheepfur.model2 = (SmallQuadrupedModel) model;
         sheepRenderer.addLayer(sheepfur);

         return sheepRenderer;
      }
   }

    @Override
    public Model createRenderer() {
       return new SmallQuadrupedModel(this.fromDefinition(ModelPart.SHEEP_FUR));
    }

    @Override
    public boolean canApply(TexturedModelHolder model, ResourceLocation textureLocation) {
       SheepRenderer mmr = (SheepRenderer) model;
       List<ItemInHandLayer> itInventoryLayer = (List<ItemInHandLayer>) mmr.getLayers();

       // Every SheepWoolLayer gets the texture, and the method returns true even when no such
       // layer is present.
       for(ItemInHandLayer itInventoryLayer2 : itInventoryLayer) {
          if (itInventoryLayer2 instanceof SheepWoolLayer) {
             ((SheepWoolLayer)itInventoryLayer2).model2.texture = textureLocation;
          }
       }

       return true;
    }

   public SheepWoolType()
    {
       super( EntityType.SHEEP, "sheep_wool", 0.7f);
    }
}
