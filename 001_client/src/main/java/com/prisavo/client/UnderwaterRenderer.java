/*
 * Draws first-person screen overlays: a dark block texture when the space around the eyes overlaps
 * a suffocating visible block, a scrolling texture when the eyes are in water, and two tilted
 * quads when the player is at the water surface. render is the entry point. Each overlay is first
 * offered to a ReflectorInvoker hook, and the built-in version is drawn only when that hook
 * returns false, or when the block-overlay hooks are absent. The drawing helpers share the global
 * RenderStateManager state and the BufferPool buffer. Each one begins a quad batch, emits four
 * vertices, then finishes the batch and uploads it on the render thread.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

import org.apache.commons.lang3.tuple.Pair;

public final class UnderwaterRenderer
{
    private static final ResourceLocation underwaterTexture = new ResourceLocation("textures/misc/underwater.png");

    /**
     * Keeps only the block state from raycastVisibleBlock, and returns null when none of the
     * sampled corners qualifies.
     */
    @Nullable
    private static BlockState findVisibleBlock(Player player)
    {
        Pair pair;
        if ((pair = raycastVisibleBlock(player)) == null)
        {
            return null;
        }
        return (BlockState)pair.getLeft();
    }

    private static void renderUnderwaterOverlay(Minecraft client, PoseStack matrixStack)
    {
        // When the mod check is true and the debug label is off, nothing is drawn and no render
        // state is changed.
        if (ClientState.isOptiFineLoaded())
        {
            if (!DebugLabels.isUnderwaterOverlayEnabled())
            {
                return;
            }
        }

        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.clearBuffers();
        RenderStateManager.bindTexture(0, underwaterTexture);
        if (CullingState.isActive())
        {
            CullingState.forceId(client.getTextureManager().getTexture(underwaterTexture).getId());
        }

        VertexBuilder buffer = BufferPool.getInstance().getBuffer();
        float brightness = client.player.getBrightness();
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setDefaultBlend();
        // Player brightness goes into the three colour arguments, with 0.1 as the fourth.
        RenderStateManager.setClearColorSafe(brightness, brightness, brightness, 0.1F);

        float minX = -1.0F, maxX = 1.0F, minY = -1.0F, maxY = 1.0F;
        float z = -0.5F;
        float baseUvFactor = 4.0F;
        // The texture scrolls with the player's view rotation
        float rawYaw = -client.player.getYaw();
        float rawPitch = client.player.getPitch();
        // Dividing the angles by 64 gives a slow scroll: a yaw of 90 gives uOffset = -90 / 64 =
        // -1.40625.
        float uOffset = rawYaw / 64.0F;
        float vOffset = rawPitch / 64.0F;

        // The UVs span 4 units on each axis across the -1..1 quad, so the texture repeats four
        // times each way. u runs from 4 at minX down to 0 at maxX, and v from 4 at minY down to 0
        // at maxY.
        float u1 = baseUvFactor + uOffset;
        float v1 = baseUvFactor + vOffset;
        float u0 = 0.0F + uOffset;
        float v0 = 4.0F + vOffset;
        float u2 = 0.0F + uOffset;
        float v2 = 0.0F + vOffset;
        float u3 = 4.0F + uOffset;
        float v3 = 0.0F + vOffset;

        Matrix4 matrix = matrixStack.last().pose();

        buffer.begin(DrawMode.quads, ShapeTables.positionTexFormat);

        buffer.vertex(matrix, minX, minY, z).addPointTexture(u1, v1).endVertex();
        buffer.vertex(matrix, maxX, minY, z).addPointTexture(u0, v0).endVertex();
        buffer.vertex(matrix, maxX, maxY, z).addPointTexture(u2, v2).endVertex();
        buffer.vertex(matrix, minX, maxY, z).addPointTexture(u3, v3).endVertex();

        buffer.finishPrimitive();
        BufferUploader.uploadOnRenderThread(buffer);

        RenderStateManager.disableBlend();
    }

    private static void renderWaterSurface(Minecraft client, PoseStack matrixStack)
    {
        VertexBuilder buffer = BufferPool.getInstance().getBuffer();
        RenderStateManager.setCurrentShader(GameRenderer::getPositionColorTexShader);
        // Depth function 519 with depth writes off holds for both quads; the end of the method
        // sets depth function 515 and turns writes back on.
        RenderStateManager.setDepthFunc(519);
        RenderStateManager.setDepthWrite(false);
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setDefaultBlend();
        RenderStateManager.clearBuffers();

        AtlasSprite sprite = SpriteMaterials.surfaceMaterial.getSprite();

        if (CullingState.isActive())
        {
            CullingState.markVisible(sprite);
        }

        RenderStateManager.bindTexture(0, sprite.getAtlas().getLocation());

        float maxX = sprite.getMaxU();
        float minX = sprite.getMinU();
        float midX = (maxX + minX) / 2.0F;
        float maxY = sprite.getMaxV();
        float minY = sprite.getMinV();
        float midY = (maxY + minY) / 2.0F;
        // Each UV edge is interpolated between its own value and the sprite's centre by the
        // sprite's interpolation factor.
        float tickFactor = sprite.getInterpolationFactor();
        float uScaleA = MathUtils.lerpFloat(tickFactor, maxX, midX);
        float uScaleB = MathUtils.lerpFloat(tickFactor, minX, midX);
        float vScaleA = MathUtils.lerpFloat(tickFactor, maxY, midY);
        float vScaleB = MathUtils.lerpFloat(tickFactor, minY, midY);
        float alpha = 1.0F;

        // One quad on each side of the view, mirrored
        for(int i = 0; i < 2; ++i)
        {
            matrixStack.pushPose();
            float size = 0.5F;
            // For i = 0 the quad shifts +0.24 on x and rotates by -10 around Y; for i = 1 it
            // shifts -0.24 and rotates by +10. The two quads mirror each other, and both sit 0.3
            // below centre.
            matrixStack.translate((double)(-(i * 2 - 1) * 0.24F), -0.30000001192092896D, 0.0D);
            matrixStack.mulPose(Vector3f.UNIT_Y.asSegment((float)(i * 2 - 1) * 10.0F));

            Matrix4 poseMatrix = matrixStack.last().pose();

            float r = 1.0F;
            float g = 1.0F;
            float b = 1.0F;

            buffer.begin(DrawMode.quads, ShapeTables.positionColorTexFormat);
            buffer.vertex(poseMatrix, -size, -size, -size).color(r, g, b, 0.9F).addPointTexture(uScaleB, vScaleB).endVertex();
            buffer.vertex(poseMatrix, size, -size, -size).color(r, g, b, 0.9F).addPointTexture(uScaleA, vScaleB).endVertex();
            buffer.vertex(poseMatrix, size, size, -size).color(r, g, b, 0.9F).addPointTexture(uScaleA, vScaleA).endVertex();
            buffer.vertex(poseMatrix, -size, size, -size).color(r, g, b, 0.9F).addPointTexture(uScaleB, vScaleA).endVertex();

            buffer.finishPrimitive();
            BufferUploader.uploadOnRenderThread(buffer);

            // Popping after each quad keeps its translation and rotation out of the next iteration
            // and out of the caller's stack.
            matrixStack.popPose();
        }

        RenderStateManager.disableBlend();
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.setDepthFunc(515);
    }

    private static Pair raycastVisibleBlock(Player player)
    {
        // A single mutable position is reused for all eight samples, so a hit returns
        // pos.immutable() rather than the reused object.
        MutableVec3 pos = new MutableVec3();

        // Samples the eight corners of a small box around the player's eyes
        for (int i = 0; i < 8; ++i)
        {
            // Bits 0, 1 and 2 of i set the sign of the x, y and z offsets. x and z move ±0.4 of
            // the player width, and y moves ±0.05 around eye height. For i = 5 (binary 101) the
            // sample is x + 0.4w, eye - 0.05, z + 0.4w.
            double x = player.getX() + (double)(((float)(i >> 0) % 2.0F - 0.5F) * player.getWidth() * 0.8F);
            double y = player.getEyeY() + (double)(((float)(i >> 1) % 2.0F - 0.5F) * 0.1F);
            double z = player.getZ() + (double)(((float)(i >> 2) % 2.0F - 0.5F) * player.getWidth() * 0.8F);
            pos.setFromDoubles(x, y, z);
            BlockState state = player.level.getBlockState(pos);
            // A sample counts only if its block has a render shape other than INVISIBLE and is
            // suffocating. The first such corner in loop order wins, and null is returned after
            // all eight miss.
            if (state.getRenderShape() != RenderType.INVISIBLE)
            {
                if (state.isSuffocating(player.level, pos))
                {
                    return Pair.of(state, pos.immutable());
                }
            }
        }

        return null;
    }

    /**
     * Draws the sprite across the full -1..1 quad at depth -0.5, tinted to 0.1 grey, using the
     * sprite's own UV bounds so that only its atlas region is sampled.
     */
    private static void renderBlockOutline(AtlasSprite sprite, PoseStack matrixStack)
    {
        if (CullingState.isActive())
        {
            CullingState.markVisible(sprite);
        }
        RenderStateManager.bindTexture(0, sprite.getAtlas().getLocation());
        RenderStateManager.setCurrentShader(GameRenderer::getPositionColorTexShader);
        VertexBuilder buffer = BufferPool.getInstance().getBuffer();
        float z = -0.5F;
        float r = 0.1F, g = 0.1F, b = 0.1F, alpha = 1.0F;

        float maxU = sprite.getMaxU();
        float minU = sprite.getMinU();
        float maxV = sprite.getMaxV();
        float minV = sprite.getMinV();

        Matrix4 poseMatrix = matrixStack.last().pose();

        buffer.begin(DrawMode.quads, ShapeTables.positionColorTexFormat);
        buffer.vertex(poseMatrix, -1.0F, -1.0F, z).color(r, g, b, alpha).addPointTexture(minU, minV).endVertex();
        buffer.vertex(poseMatrix, 1.0F, -1.0F, z).color(r, g, b, alpha).addPointTexture(maxU, minV).endVertex();
        buffer.vertex(poseMatrix, 1.0F, 1.0F, z).color(r, g, b, alpha).addPointTexture(maxU, maxV).endVertex();
        buffer.vertex(poseMatrix, -1.0F, 1.0F, z).color(r, g, b, alpha).addPointTexture(minU, maxV).endVertex();

        buffer.finishPrimitive();
        BufferUploader.uploadOnRenderThread(buffer);
    }

    public static void render(Minecraft client, PoseStack matrixStack)
    {
        ClientPlayer player = client.player;
        // Players with noPhysics skip the block overlay entirely; the water overlays are checked
        // separately below.
        if (!player.noPhysics)
        {
            // The hook path is used only when both the render hook and the texture hook exist.
            // Otherwise the block model shaper supplies the sprite directly.
            if (ReflectorInvoker.renderBlockOverlayHook.hasMethod() && ReflectorInvoker.blockOverlayTextureHook.hasMethod())
            {
                Pair pair;
                if ((pair = raycastVisibleBlock(player)) != null)
                {
                    // The hook receives the player, the pose stack, the overlay type field value,
                    // the block state and the position. A true result skips the default overlay.
                    Object context = ReflectorInvoker.getFieldValue(ReflectorInvoker.blockOverlayTypeField);
                    if (!ReflectorInvoker.renderBlockOverlayHook.invokeBooleanVarargs(player, matrixStack, context, pair.getLeft(), pair.getRight()))
                    {
                        // The texture hook is called on the model shaper with the state, level and
                        // position, and its result is cast to AtlasSprite.
                        AtlasSprite sprite = (AtlasSprite)ReflectorInvoker.call(client.getBlockRenderer().getBlockModelShaper()
                                , ReflectorInvoker.blockOverlayTextureHook
                                , pair.getLeft()
                                , client.level
                                , pair.getRight());
                        renderBlockOutline(sprite, matrixStack);
                    }
                }
            }
            else
            {
                BlockState state;
                if ((state = findVisibleBlock(player)) != null)
                {
                    renderBlockOutline(client.getBlockRenderer().getBlockModelShaper().getResult(state), matrixStack);
                }
            }
        }
        // Spectators get neither water overlay. For everyone else, the underwater and surface
        // overlays are tested independently and can both draw in the same frame.
        if (!client.player.isSpectator())
        {
            if (client.player.isEyeInFluid(FluidTags.water))
            {
                if (!ReflectorInvoker.renderUnderwaterOverlayHook.invokeBooleanVarargs(player, matrixStack))
                {
                    renderUnderwaterOverlay(client, matrixStack);
                }
            }
            if (client.player.isAtWaterSurface())
            {
                if (!ReflectorInvoker.renderWaterSurfaceHook.invokeBooleanVarargs(player, matrixStack))
                {
                    renderWaterSurface(client, matrixStack);
                }
            }
        }
    }
}
