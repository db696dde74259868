/*
 * Describes the mooshroom for EntityType.MOOSHROOM under the name mooshroom. createRenderer builds
 * a cow model from ModelPart.x, and createBox wraps a given model in a new mooshroom renderer
 * whose shadow radius is the given size.
 */
package com.prisavo.client;

public final class MooshroomEntityType extends MultiPartModel {

  @Override
  public Model createRenderer() {
    return new CowModel(fromDefinition(ModelPart.x));
  }

  @Override
  public TexturedModelHolder createBox(Model entity, float size) {
    EntityRenderDispatcher entityDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
    // The cast requires a model built by createRenderer; any other Model here throws
    // ClassCastException.
    final MooshroomRenderer mooshroomRenderer;
    (mooshroomRenderer = new MooshroomRenderer(entityDispatcher.getEntityLayerRenderer()))
    .model = (CowModel) entity;
    mooshroomRenderer.shadowRadius = size;
    return mooshroomRenderer;
  }

  public MooshroomEntityType()
  {
    super(EntityType.MOOSHROOM, "mooshroom", 0.7f);
  }

}
