package com.prisavo.client;

import java.util.function.Function;

public final class ChestModelRenderer extends ModelProvider2
{
    public PartModel lid;
    public PartModel body;
    public PartModel bottom;
    public PartModel latch;
    public PartModel base;
    public PartModel hinge;

    public EntityDataHolder bindModelParts(EntityDataHolder holder)
    {
        if (!ClientEnv.reflector.isAvailable())
        {
            ClientState.logWarnMessage("Field not found: TileEntityChestRenderer.modelRenderers");
            return null;
        }
        else
        {
            ClientEnv.reflector.setPart(holder, 3, this.bottom);
            ClientEnv.reflector.setPart(holder, 4, this.body);
            ClientEnv.reflector.setPart(holder, 5, this.base);
            ClientEnv.reflector.setPart(holder, 6, this.lid);
            ClientEnv.reflector.setPart(holder, 7, this.latch);
            ClientEnv.reflector.setPart(holder, 8, this.hinge);
            return holder;
        }
    }

    @Override
    public void renderInto(PoseStack matrix, BufferBuilder builder, int color, int alpha, float red, float green, float blue, float tint)
    {
    }

    public ChestModelRenderer()
    {
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutout);
        ModelManagerHolder manager = ClientState.getGameInstance().getModelManager();
        ChestRenderer chestRenderer = new ChestRenderer(manager.getModelSet());
        this.bottom = (PartModel) ClientEnv.reflector.getPart(chestRenderer, 3);
        this.body = (PartModel) ClientEnv.reflector.getPart(chestRenderer, 4);
        this.base = (PartModel) ClientEnv.reflector.getPart(chestRenderer, 5);
        this.lid = (PartModel) ClientEnv.reflector.getPart(chestRenderer, 6);
        this.latch = (PartModel) ClientEnv.reflector.getPart(chestRenderer, 7);
        this.hinge = (PartModel) ClientEnv.reflector.getPart(chestRenderer, 8);
    }
}
