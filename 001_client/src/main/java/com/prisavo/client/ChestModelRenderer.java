/*
 * Copies the six part models of a chest renderer into public fields and can write them into
 * another holder. The constructor builds a ChestRenderer from the game's model set and reads its
 * parts through ClientEnv.reflector by slot index, and bindModelParts writes the same parts back
 * to the same slots of the given holder.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class ChestModelRenderer extends Model
{
    public PartModel lid;
    public PartModel body;
    public PartModel bottom;
    public PartModel latch;
    public PartModel base;
    public PartModel hinge;

    public EntityDataHolder bindModelParts(EntityDataHolder holder)
    {
        // When the reflector is incomplete, a warning is logged and null is returned, so callers
        // must handle a null holder.
        if (!ClientEnv.reflector.isComplete())
        {
            ClientState.logWarnMessage("Field not found: TileEntityChestRenderer.modelRenderers");
            return null;
        }
        else
        {
            // Slot numbers must match those read in the constructor: 3 bottom, 4 body, 5 base, 6
            // lid, 7 latch, 8 hinge.
            ClientEnv.reflector.setValue(holder, 3, this.bottom);
            ClientEnv.reflector.setValue(holder, 4, this.body);
            ClientEnv.reflector.setValue(holder, 5, this.base);
            ClientEnv.reflector.setValue(holder, 6, this.lid);
            ClientEnv.reflector.setValue(holder, 7, this.latch);
            ClientEnv.reflector.setValue(holder, 8, this.hinge);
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
        ModelManagerHolder manager = ClientState.getGameInstance().getModelManagerHolder();
        ChestRenderer chestRenderer = new ChestRenderer(manager.getModelSet());
        this.bottom = (PartModel) ClientEnv.reflector.getValue(chestRenderer, 3);
        this.body = (PartModel) ClientEnv.reflector.getValue(chestRenderer, 4);
        this.base = (PartModel) ClientEnv.reflector.getValue(chestRenderer, 5);
        this.lid = (PartModel) ClientEnv.reflector.getValue(chestRenderer, 6);
        this.latch = (PartModel) ClientEnv.reflector.getValue(chestRenderer, 7);
        this.hinge = (PartModel) ClientEnv.reflector.getValue(chestRenderer, 8);
    }
}
