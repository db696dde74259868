package com.prisavo.client;

public final class MooshroomEntityType extends MultiPartModel {

  @Override
  public ModelProvider2 createRenderer() {
    return new CowModel(fromDefinition(ModelPart.x));
  }

  @Override
  public TexturedModelHolder createBox(ModelProvider2 entity, float size) {
    EntityRenderDispatcher entityDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
    // The cast requires a model built by createRenderer; any other ModelProvider2 here throws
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
