/*
 * Panda entry with id "panda" and 0.9F. createRenderer builds a PandaEntity from the PANDA part,
 * and createBox wraps a model, which must be a PandaEntity, in a holder whose shadowRadius is t.
 */
package com.prisavo.client;

public final class PandaType extends MultiPartModel {
@Override
public TexturedModelHolder createBox(Model u, float t) {
   EntityRenderDispatcher Item2 = Minecraft.getInstance().getEntityRenderDispatcher();
   PandaModelHolder park;
   (park = new PandaModelHolder(Item2.getEntityLayerRenderer())).model = (PandaEntity)u;
   park.shadowRadius = t;
   return park;
}

public PandaType() {
   super(EntityType.PANDA, "panda", 0.9F);
}

@Override
public Model createRenderer() {
   return new PandaEntity(  this.createPart(     ModelPart.PANDA));
}
}
