/*
 * Wraps the four part models of a conduit renderer so that they can be copied onto another
 * renderer. The constructor builds a ConduitRenderer from the entity layer renderer and reads its
 * parts through ClientEnv.reflectionHelper by index. attachParts then writes those same parts
 * back, by the same indices, into a given holder.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class ConduitModel extends Model {
    public PartModel topRenderer;
    public PartModel bottomRenderer;
    public PartModel leftRenderer;
    public PartModel rightRenderer;

    public ConduitModel() {
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutout);
        final ModelManagerHolder models = ClientState.getGameInstance().getModelManagerHolder();
        final ConduitRenderer resloader = new ConduitRenderer(models.getEntityLayerRenderer());
        // Index order is 0 top, 1 right, 2 left, 3 bottom, which differs from the field order
        // above; attachParts must use the same mapping.
        this.topRenderer = (PartModel) ClientEnv.reflectionHelper.getValue(resloader, 0);
        this.rightRenderer = (PartModel) ClientEnv.reflectionHelper.getValue(resloader, 1);
        this.leftRenderer = (PartModel) ClientEnv.reflectionHelper.getValue(resloader, 2);
        this.bottomRenderer = (PartModel) ClientEnv.reflectionHelper.getValue(resloader, 3);
    }

    public EntityDataHolder attachParts(EntityDataHolder entityRenderer) {
        // If the reflection helper is not complete, this logs a warning and returns null instead
        // of the holder, so callers must check for null.
        if (!ClientEnv.reflectionHelper.isComplete()) {
            ClientState.logWarnMessage("Field not found: TileEntityConduitRenderer.modelRenderers");
            return null;
        }
        ClientEnv.reflectionHelper.setValue(entityRenderer, 0, topRenderer);
        ClientEnv.reflectionHelper.setValue(entityRenderer, 1, rightRenderer);
        ClientEnv.reflectionHelper.setValue(entityRenderer, 2, leftRenderer);
        ClientEnv.reflectionHelper.setValue(entityRenderer, 3, bottomRenderer);
        return entityRenderer;
    }

    @Override
    public void renderInto(PoseStack matrixStack, BufferBuilder bbb, int light, int lerp, float red, float green, float blue, float alpha) {
    }
}
