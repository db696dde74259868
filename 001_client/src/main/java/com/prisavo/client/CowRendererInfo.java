package com.prisavo.client;

public final class CowRendererInfo extends MultiPartModel
{
    public CowRendererInfo()
    {
        super(EntityType.COW, "cow", 0.7F);
    }

    @Override
    public Model createRenderer()
    {
        return new CowModel(fromDefinition(ModelPart.COW_DEFINITION));
    }

    /**
     * Builds a new renderer on each call with the given shadow radius. entityModel must be a CowModel or
     * the cast throws.
     */
    @Override
    public TexturedModelHolder createBox(Model entityModel, float f)
    {
        EntityRenderDispatcher er = Minecraft.getInstance().getEntityRenderDispatcher();
        CowRenderer cowrenderer = new CowRenderer(er.getEntityLayerRenderer());
        cowrenderer.model = (CowModel)entityModel;
        cowrenderer.shadowRadius = f;
        return cowrenderer;
    }
}
