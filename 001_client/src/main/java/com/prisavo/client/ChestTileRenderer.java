/*
 * Holds a chest's three part models (lid, body and base): the constructor builds a ChestRenderer
 * from the model manager's texture atlas and copies its parts out of reflector slots 0, 1 and 2,
 * and bindRenderers writes them back into another renderer at the same slots. renderInto draws
 * nothing.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class ChestTileRenderer extends Model {
    public PartModel bodyRenderer;
    public PartModel lidRenderer;
    public PartModel baseRenderer;

    /**
     * Returns null after logging a warning when the reflector is incomplete; otherwise changes the
     * given holder and returns that same holder.
     */
    public EntityDataHolder bindRenderers(EntityDataHolder chestRenderer) {
        if (!ClientEnv.reflector.isComplete()) {
            ClientState.logWarnMessage("Field not found: TileEntityChestRenderer.modelRenderers");
            return null;
        } else {
            ClientEnv.reflector.setValue(chestRenderer, 0, this.lidRenderer);
            ClientEnv.reflector.setValue(chestRenderer, 1, this.bodyRenderer);
            ClientEnv.reflector.setValue(chestRenderer, 2, this.baseRenderer);
            return chestRenderer;
        }
    }

    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder bufferBuilder, int i, int i1, float v, float v1, float v2, float v3) {}

    public ChestTileRenderer() {
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutout);

        ModelManagerHolder manager = ClientState.getGameInstance().getModelManagerHolder();
        ChestRenderer chestRenderer = new ChestRenderer(manager.getTextureAtlas());

        // The slot order here (lid 0, body 1, base 2) must match the order used in bindRenderers.
        this.lidRenderer = (PartModel) ClientEnv.reflector.getValue(chestRenderer, 0);
        this.bodyRenderer = (PartModel) ClientEnv.reflector.getValue(chestRenderer, 1);
        this.baseRenderer = (PartModel) ClientEnv.reflector.getValue(chestRenderer, 2);
    }
}
