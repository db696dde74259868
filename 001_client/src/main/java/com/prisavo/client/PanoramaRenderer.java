/*
 * Draws a six-faced textured cube around the camera as a background, with its face textures named
 * from one base location. The constructor fixes the six face names, captureFaces loads them ahead
 * of time, and renderPanorama binds each one in turn while drawing four slightly offset,
 * progressively fainter passes of the whole cube. renderPanorama changes shared render state
 * (projection, shader, culling, depth write, blend, color mask) and at the end resets the depth,
 * color-mask and model-view state it touched.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class PanoramaRenderer {

    public CompletableFuture captureFaces(final TextureManager textureManager, final Executor executor) {
        // Starts one load per face on the executor; the returned future completes once all six
        // have finished, and completes exceptionally if any load fails.
        final CompletableFuture[] future = new CompletableFuture[FACE_COUNT];
        for (int i = 0; i < future.length; i++) {
            future[i] = textureManager.loadTexture(faces[i], executor);
        }
        return CompletableFuture.allOf(future);
    }

    private static final int FACE_COUNT = 6;

    private final ResourceLocation[] faces = new ResourceLocation[FACE_COUNT];

    public PanoramaRenderer(final ResourceLocation base) {
        for (int i = 0; i < FACE_COUNT; ++i) {
            // Face i is the base path with "_i.png" appended in the same namespace; for example,
            // base path bg gives bg_0.png through bg_5.png.
            faces[i] = new ResourceLocation(base.getNamespace(), base.getPath() + "_" + i + ".png");
        }
    }

    public void renderPanorama(final Minecraft minecraft, final float parallax, final float yaw, final float alpha) {
        final BufferPool pool = BufferPool.getInstance();
        final VertexBuilder buffer = pool.getBuffer();
        // The projection uses a field-of-view argument of 85, an aspect ratio from the window
        // size, and a near/far range of 0.05 to 10, which contains the unit cube drawn below.
        final Matrix4 projectionMatrix = Matrix4.createPerspective(85.0D, (float)minecraft.getWindow().getWidth()
                / (float)minecraft.getWindow().getHeight(), 0.05F, 10.0F);
        RenderStateManager.restoreModelView();
        RenderStateManager.setModelView(projectionMatrix);
        PoseStack matrixstack = RenderStateManager.getMatrixStack();
        matrixstack.pushPose();
        // Resetting to identity makes the panorama ignore the caller's view; a half-turn about X
        // follows.
        matrixstack.setIdentity();
        matrixstack.mulPose(Vector3f.UNIT_X.asSegment(180.0F));
        RenderStateManager.updateProjection();
        RenderStateManager.setCurrentShader(GameRenderer::getPanoramaTarget);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        // Depth is cleared and not written, so later drawing is not hidden by the cube. Culling is
        // off because the faces are seen from inside.
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.disableCullFace();
        RenderStateManager.setDepthWrite(false);
        RenderStateManager.setDefaultBlend();
        int i = 2;

        for(int j = 0; j < 4; ++j) {
            matrixstack.pushPose();
            // Each pass gets a sub-pixel jitter from j: j=0 shifts by (-1/512, -1/512), j=1 by (0,
            // -1/512), j=2 by (-1/512, 0) and j=3 by (0, 0).
            float f = ((float)(j % 2) / 2.0F - 0.5F) / 256.0F;
            float f1 = ((float)(j / 2) / 2.0F - 0.5F) / 256.0F;
            float f2 = 0.0F;
            matrixstack.translate((double)f, (double)f1, 0.0D);
            // Parallax tilts the cube about X and yaw turns it about Y, both applied after that
            // pass's jitter translation.
            matrixstack.mulPose(Vector3f.UNIT_X.asSegment(parallax));
            matrixstack.mulPose(Vector3f.UNIT_Y.asSegment(yaw));
            RenderStateManager.updateProjection();

            for(int k = 0; k < 6; ++k) {
                // Each face binds its own texture, so each quad is built alone and flushed by
                // finishPrimitive before the next texture is bound.
                RenderStateManager.setShaderTexture(0, faces[k]);
                buffer.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.POSITION_TEX_COLOR);
                // Later passes are fainter: with alpha 1 the vertex alpha is 255, 127, 85 and 63
                // for j = 0..3, using integer division.
                int l = Math.round(255.0F * alpha) / (j + 1);
                // The six branches are the faces z=+1, x=+1, z=-1, x=-1, y=-1 and y=+1, matching
                // faces[0] to faces[5]; each gives four corners with texture coordinates (0,0),
                // (0,1), (1,1) and (1,0) in that order.
                if (k == 0) {
                    buffer.pos(-1.0D, -1.0D, 1.0D)
                            .addPointTexture(0.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(-1.0D, 1.0D, 1.0D)
                            .addPointTexture(0.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, 1.0D, 1.0D)
                            .addPointTexture(1.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, -1.0D, 1.0D)
                            .addPointTexture(1.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                }

                if (k == 1) {
                    buffer.pos(1.0D, -1.0D, 1.0D)
                            .addPointTexture(0.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, 1.0D, 1.0D)
                            .addPointTexture(0.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, 1.0D, -1.0D)
                            .addPointTexture(1.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, -1.0D, -1.0D)
                            .addPointTexture(1.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                }

                if (k == 2) {
                    buffer.pos(1.0D, -1.0D, -1.0D)
                            .addPointTexture(0.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, 1.0D, -1.0D)
                            .addPointTexture(0.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(-1.0D, 1.0D, -1.0D)
                            .addPointTexture(1.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(-1.0D, -1.0D, -1.0D)
                            .addPointTexture(1.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                }

                if (k == 3) {
                    buffer.pos(-1.0D, -1.0D, -1.0D)
                            .addPointTexture(0.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(-1.0D, 1.0D, -1.0D)
                            .addPointTexture(0.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(-1.0D, 1.0D, 1.0D)
                            .addPointTexture(1.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(-1.0D, -1.0D, 1.0D)
                            .addPointTexture(1.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                }

                if (k == 4) {
                    buffer.pos(-1.0D, -1.0D, -1.0D)
                            .addPointTexture(0.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(-1.0D, -1.0D, 1.0D)
                            .addPointTexture(0.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, -1.0D, 1.0D)
                            .addPointTexture(1.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, -1.0D, -1.0D)
                            .addPointTexture(1.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                }

                if (k == 5) {
                    buffer.pos(-1.0D, 1.0D, 1.0D)
                            .addPointTexture(0.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(-1.0D, 1.0D, -1.0D)
                            .addPointTexture(0.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, 1.0D, -1.0D)
                            .addPointTexture(1.0F, 1.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                    buffer.pos(1.0D, 1.0D, 1.0D)
                            .addPointTexture(1.0F, 0.0F)
                            .createVertexPart(255, 255, 255, l).endVertex();
                }

                pool.finishPrimitive();
            }

            matrixstack.popPose();
            RenderStateManager.updateProjection();
            // After the first pass, alpha writes are masked off, so only pass 0 sets the target's
            // alpha; blending still mixes the colors of the later passes.
            RenderStateManager.setColorMask(true, true, true, false);
        }

        // Re-enables all channels and unwinds the outer push made before the loop.
        RenderStateManager.setColorMask(true, true, true, true);
        RenderStateManager.restoreModelViewSafe();
        matrixstack.popPose();
        RenderStateManager.updateProjection();
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.resetDepthState();
        RenderStateManager.enableAlpha();
    }

}
