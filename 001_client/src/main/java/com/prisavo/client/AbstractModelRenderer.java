/*
 * Draws a model from getModel() into the buffer chosen by getModelLocation(), which subclasses
 * supply. The draw is wrapped in the DebugLabels hooks when that mod check passes, and in the
 * camera handler's overlay flag.
 */
package com.prisavo.client;

public abstract class AbstractModelRenderer extends ItemInHandLayer {

    public abstract BlockRenderType getModelLocation();

    @Override
    public void renderItemModel(final PoseStack poseStack, final Renderable bufferSource, final int packedLight, final Entity entity, final float x, final float y, final float z, final float rotX, final float rotY, final float rotZ) {
        final BufferBuilder buffer = bufferSource.resolve(getModelLocation());

        // preRender and postRender are both gated on the same check, so they are always called as
        // a pair.
        if (ClientState.isOptiFineLoaded()) DebugLabels.preRender();

        // renderingOverlayLayer is true only while this model renders and is cleared right after, so later
        // renders see it false.
        ClientState.getCameraHandler().renderingOverlayLayer = true;
        // The packedLight argument is ignored here; a fixed light value and full white colour are
        // passed instead.
        getModel().render(poseStack, buffer, 15728640, DynamicLightTexture.DEFAULT_LIGHT, 1.0F, 1.0F, 1.0F, 1.0F);
        ClientState.getCameraHandler().renderingOverlayLayer = false;

        if (ClientState.isOptiFineLoaded()) DebugLabels.postRender();
    }

    public AbstractModelRenderer(final ItemModelSource source) {
        super(source);
    }

}
