package com.prisavo.client;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class LevelRenderer implements Resolvable, AutoCloseable {
    private static final int GRID_SIZE = 32;
    private static final ResourceLocation cloudsTexture = new ResourceLocation("textures/environment/clouds.png");
    private static final ResourceLocation endSkyTexture;
    public static final Direction3[] BLOCK_RENDER_TYPES;
    private final Minecraft client;
    private final EntityRenderDispatcher cloudLayer;
    private final RenderSystem celestialRenderer;
    private final Map chunkMap;
    private final MutableVector camera;
    public int frameCount;
    public Entity cameraPos;
    private ClientLevel level;
    private final SpriteCacheRegistry renderBuffers;
    private int cachedChunkX;
    private int cachedChunkY;
    private int cachedChunkZ;
    private boolean closed;
    private List blockEntities3;
    private int ticks;
    private int cloudTicks;
    private int debugEntryCount;
    private CloudMode cloudQuality;
    private Vector3 cloudRegion;
    private boolean cloudsDirty = true;
    private boolean initialized;
    @Nullable
    private Framebuffer cloudBuffer;
    @Nullable
    private Framebuffer cloudVboBottom;
    @Nullable
    private Framebuffer cloudVboTop;
    @Nullable
    private Framebuffer beamBuffer;
    @Nullable
    private Framebuffer cloudVboDebug;
    @Nullable
    private PostChain cloudVboExtra;
    @Nullable
    private PostChain cloudVboEdge;
    @Nullable
    private RenderBuffers cloudMesh;
    @Nullable
    private FrustumCuller cloudOrigin;
    private double cloudHeight;
    private double cloudOffsetY;
    private ObjectArrayList visibleChunks = new ObjectArrayList();
    private Set chunkRebuildQueue2 = new ObjectLinkedOpenHashSet();
    private CloudStorage cache;

    private void renderDebugBoxes(EntityCamera viewCamera) {
        BufferPool bufferPool;
        VertexBuilder builder = (bufferPool = BufferPool.getInstance()).getBuffer();
        RenderStateManager.setRenderTarget(GameRenderer::getPositionColorShader);
        if (client.showChunkPaths || client.showChunkVisibility) {
            double camX = viewCamera.getPosition().getX();
            double camY = viewCamera.getPosition().getY();
            double camZ = viewCamera.getPosition().getZ();
            RenderStateManager.setDepthWrite(true);
            RenderStateManager.disableStencil();
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            RenderStateManager.resetViewport();

            Iterator iterator1 = visibleChunks.iterator();
            while (iterator1.hasNext()) {
                FaceState entry;
                RegionNode renderChunk;
                BlockPos blockPos = (renderChunk = (entry = (FaceState) iterator1.next()).level).getPos();
                PoseStack poseStack = RenderStateManager.getMatrixStack();
                poseStack.pushPose();
                // The chunk origin is shifted relative to the camera, so the vertices above can
                // use chunk-local 0..16 units.
                poseStack.translate(blockPos.getX() - camX, blockPos.getY() - camY, blockPos.getZ() - camZ);
                // updateProjection is called after both the push and the pop, so the chunk offset
                // is applied and then undone for the next entry.
                RenderStateManager.updateProjection();
                if (client.showChunkPaths) {
                    builder.begin(Attachment.LINES, ShapeTables.pillarStates);
                    RenderStateManager.setAlphaMultiplier(10.0F);

                    // A power of 0 gives black. Otherwise hue is power / 50, so power 25 gives hue
                    // 0.5. The packed 0xRRGGBB result is split into its channels below.
                    int color = entry.power == 0 ? 0 : MathUtils.hsvToRgb(entry.power / 50.0F, 0.9F, 0.9F);
                    int red = color >> 16 & 255;
                    int green = color >> 8 & 255;
                    int blue = color & 255;

                    for (int faceIndex = 0; faceIndex < BLOCK_RENDER_TYPES.length; ++faceIndex) {
                        if (entry.hasFaceBit(faceIndex)) {
                            Direction3 direction = BLOCK_RENDER_TYPES[faceIndex];
                            builder.createVertexPart(8.0, 8.0, 8.0).color(red, green, blue, 255).endVertex();
                            // The line runs from the cell center (8,8,8) to 8 - 16 * step on each
                            // axis. A step of +1 on X ends at x = -8, pointing away from that
                            // face.
                            builder.createVertexPart(8 - 16 * direction.getStepX(), 8 - 16 * direction.getStepY(), 8 - 16 * direction.getStepZ()).color(red, green, blue, 255).endVertex();
                        }
                    }

                    // Every begin is paired with a release before the next begin on the same
                    // builder.
                    bufferPool.release();
                    RenderStateManager.setAlphaMultiplier(1.0F);
                }
                if (client.showChunkVisibility && !renderChunk.getState().isEmpty()) {
                    builder.begin(Attachment.LINES, ShapeTables.pillarStates);
                    RenderStateManager.setAlphaMultiplier(10.0F);
                    int connections = 0;
                    Direction3[] directions = BLOCK_RENDER_TYPES;
                    int directionCount = directions.length;

                    for (int fromIndex = 0; fromIndex < directionCount; ++fromIndex) {
                        Direction3 direction1 = directions[fromIndex];
                        Direction3[] directions1 = BLOCK_RENDER_TYPES;
                        int directionCount1 = directions1.length;
                        for (int toIndex = 0; toIndex < directionCount1; ++toIndex) {
                            Direction3 direction2 = directions1[toIndex];
                            // Each ordered pair of directions that cannot see through adds a red
                            // line between the two face centers. Face centers sit at 8 ± 8, so 0
                            // or 16 on the stepped axis. Both orders of a pair are visited, so one
                            // blocked pair can count twice.
                            if (!renderChunk.getState().canSeeThrough(direction1, direction2)) {
                                ++connections;
                                builder.createVertexPart(8 + 8 * direction1.getStepX(), 8 + 8 * direction1.getStepY(), 8 + 8 * direction1.getStepZ()).color(1, 0, 0, 1).endVertex();
                                builder.createVertexPart(8 + 8 * direction2.getStepX(), 8 + 8 * direction2.getStepY(), 8 + 8 * direction2.getStepZ()).color(1, 0, 0, 1).endVertex();
                            }
                        }
                    }
                    bufferPool.release();
                    RenderStateManager.setAlphaMultiplier(1.0F);
                    // When any pair is blocked, a translucent yellow box is drawn, inset 0.5 from
                    // each side of the 16-unit cell. Its 24 vertices form 6 quads.
                    if (connections > 0) {
                        builder.begin(Attachment.QUADS, ShapeTables.pillarStates);
                        float inset = 0.5F;
                        float alpha = 0.2F;
                        builder.createVertexPart(0.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        bufferPool.release();
                    }
                }
                poseStack.popPose();
                RenderStateManager.updateProjection();
            }
            RenderStateManager.setDepthWrite(true);
            RenderStateManager.disableClipPlanes();
            RenderStateManager.resetDepthState();
            RenderStateManager.clearBuffers();
        }
        if (cloudOrigin != null) {
            RenderStateManager.disableStencil();
            RenderStateManager.resetViewport();
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            RenderStateManager.setAlphaMultiplier(10.0F);
            PoseStack poseStack = RenderStateManager.getMatrixStack();
            poseStack.pushPose();
            // The box is drawn at the stored camera position relative to the current view, so it
            // stays fixed in the world while the view moves.
            poseStack.translate((float) (camera.xCoord - viewCamera.getPosition().x), (float) (camera.yCoord - viewCamera.getPosition().y), (float) (camera.zCoord - viewCamera.getPosition().z));
            RenderStateManager.updateProjection();

            RenderStateManager.setDepthWrite(true);
            builder.begin(Attachment.QUADS, ShapeTables.pillarStates);
            // Six quads are built from corner indices 0-7, each face with its own RGB triple.
            this.buildCubeOutline(builder, 0, 1, 2, 3, 0, 1, 1);
            buildCubeOutline(builder, 4, 5, 6, 7, 1, 0, 0);
            buildCubeOutline(builder, 0, 1, 5, 4, 1, 1, 0);
            buildCubeOutline(builder, 2, 3, 7, 6, 0, 0, 1);
            buildCubeOutline(builder, 0, 4, 7, 3, 0, 1, 0);
            buildCubeOutline(builder, 1, 5, 6, 2, 1, 0, 1);
            bufferPool.release();

            // The outline is drawn without depth writes so it does not hide later geometry. Depth
            // writes are turned back on at the end.
            RenderStateManager.setDepthWrite(false);
            RenderStateManager.setRenderTarget(GameRenderer::getPositionShader);
            builder.begin(Attachment.LINES, ShapeTables.topStates);
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            // These 24 vertices form 12 edges: ring 0-1-2-3, ring 4-5-6-7, and four connectors
            // 0-4, 1-5, 2-6 and 3-7.
            drawVertex(builder, 0);
            drawVertex(builder, 1);
            drawVertex(builder, 1);
            drawVertex(builder, 2);
            drawVertex(builder, 2);
            drawVertex(builder, 3);
            drawVertex(builder, 3);
            drawVertex(builder, 0);
            drawVertex(builder, 4);
            drawVertex(builder, 5);
            drawVertex(builder, 5);
            drawVertex(builder, 6);
            drawVertex(builder, 6);
            drawVertex(builder, 7);
            drawVertex(builder, 7);
            drawVertex(builder, 4);
            drawVertex(builder, 0);
            drawVertex(builder, 4);
            drawVertex(builder, 1);
            drawVertex(builder, 5);
            drawVertex(builder, 2);
            drawVertex(builder, 6);
            drawVertex(builder, 3);
            drawVertex(builder, 7);
            bufferPool.release();

            poseStack.popPose();
            RenderStateManager.updateProjection();

            RenderStateManager.setDepthWrite(true);
            RenderStateManager.disableClipPlanes();
            RenderStateManager.resetDepthState();
            RenderStateManager.clearBuffers();
            RenderStateManager.setAlphaMultiplier(1.0F);
        }
    }

    public void rebuildIfNeeded() {
        // The flag is cleared after the reload, so one request causes at most one reload.
        if (initialized) {
            reloadRenderer();
            initialized = false;
        }
    }

    @Override
    public void close() {
        if (cloudVboExtra != null) {
            cloudVboExtra.close();
        }

        if (cloudVboEdge != null) {
            cloudVboEdge.close();
        }
    }

    @Nullable
    public Framebuffer getCloudBuffer() {
        return beamBuffer;
    }

    public void renderCloudLayer(Entity entity, double x, double y, double z, float partialTick, PoseStack poseStack, Renderable renderable) {
        // The entity position is interpolated between the previous and current tick. For example,
        // prevX 10, X 14 and partialTick 0.25 give 11. Subtracting x/y/z then makes it
        // camera-relative.
        double d = MathUtils.lerp(partialTick, entity.prevX, entity.getX());
        double d1 = MathUtils.lerp(partialTick, entity.prevY, entity.getY());
        double d2 = MathUtils.lerp(partialTick, entity.prevZ, entity.getZ());
        float lerpedYaw = MathUtils.lerpFloat(partialTick, entity.prevYaw, entity.getYaw());
        this.cloudLayer.renderEntity(entity, d - x, d1 - y, d2 - z, lerpedYaw, partialTick, poseStack, renderable, this.cloudLayer.getPackedLight(entity, partialTick));
    }

    public boolean hasNoPendingWork() {
        // This is true only when the rebuild queue is empty and the cache reports idle.
        if (!(this.chunkRebuildQueue2.isEmpty() && this.cache.isIdle())) {
            return false;
        }
        return true;
    }

    public void renderCloudFrame(PoseStack poseStack, Matrix4 projection, float partialTick, double camX, double camY, double camZ) {
        if (!ClientState.isCloudsOff()) {
            ParticleSpawner particleSpawner;
            // When the reflected handler field exists and holds a non-null value, it draws the
            // clouds instead of the built-in mesh.
            if (ReflectorInvoker.cloudRenderHandler.exists() && (particleSpawner = (ParticleSpawner) ReflectorInvoker.getFieldValue(this.level.getBiomeManager(), ReflectorInvoker.cloudRenderHandler)) != null) {
                particleSpawner.spawn(this.ticks, partialTick, poseStack, this.level, this.client, camX, camY, camZ);
            } else {
                float floatValue;
                // A NaN cloud height skips all cloud drawing, including the shader debug labels.
                if (!Float.isNaN(floatValue = this.level.getBiomeManager().getCloudHeight())) {
                    if (ClientState.isShaders()) {
                        DebugLabels.beginClouds();
                    }

                    RenderStateManager.disableStencil();
                    RenderStateManager.clearDepthBuffer();
                    RenderStateManager.enableAlpha();
                    RenderStateManager.setBlendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA, BlendFactor.ONE, BlendTarget.ONE_MINUS_SRC_ALPHA);
                    RenderStateManager.setDepthWrite(true);
                    float cloudScale = 12.0f;
                    float cloudThickness = 4.0f;
                    double d = 2.0E-4;
                    // Clouds drift only along X, by 0.03 blocks per tick, and the sum is divided
                    // by the 12-block cell scale. For example, camX 120 at tick 400 with
                    // partialTick 0 gives (120 + 12) / 12 = 11 cells.
                    double endX = (camX + (float) (this.ticks + partialTick) * 0.03f) / 12.0f;
                    // The camY parameter is overwritten here with the cloud height minus the
                    // camera Y plus 0.33. cloudY then adds options.cloudHeight scaled by 128.
                    double cloudY = (camY = floatValue - (float) camY + 0.33f) + this.client.options.cloudHeight * 128.0;
                    double endZ = camZ / 12.0f + 0.33000001311302185;
                    // Wrap the cloud origin into a 2048-block window
                    endX -= (double) (MathUtils.floorToInt(endX / 2048.0) * 2048);
                    endZ -= (double) (MathUtils.floorToInt(endZ / 2048.0) * 2048);
                    // Wrapping keeps the value in [0, 2048) even for negative input. For example,
                    // 2050.75 becomes 2.75 and -1.25 becomes 2046.75. In the first case floatX is
                    // 0.75 and intX is 2.
                    float floatX = (float) (endX - (double) MathUtils.floorToInt(endX));
                    // This is cloudY modulo the 4-block layer thickness. For example, cloudY 10
                    // gives 10 / 4 = 2.5, so floatY = 0.5 * 4 = 2.0 and intY = 2.
                    float floatY = (float) (cloudY / 4.0 - (double) MathUtils.floorToInt(cloudY / 4.0)) * 4.0f;
                    float floatZ = (float) (endZ - (double) MathUtils.floorToInt(endZ));
                    Vector3 cloudColor = this.level.getCloudColor(partialTick);
                    int intX = (int) Math.floor(endX);
                    int intY = (int) Math.floor(cloudY / 4.0);
                    int intZ = (int) Math.floor(endZ);
                    // The mesh is rebuilt only when the integer cell, the cloud mode or the cloud
                    // color changes. Color counts as changed when its squared distance exceeds d =
                    // 2.0E-4. Otherwise the cached mesh is reused and only the fractional offsets
                    // below move it.
                    if (intX != this.cachedChunkX || intY != this.cachedChunkZ || intZ != this.cachedChunkY || this.client.options.getCloudMode() != this.cloudQuality || this.cloudRegion.distanceSquaredTo(cloudColor) > d) {
                        this.cachedChunkX = intX;
                        this.cachedChunkZ = intY;
                        this.cachedChunkY = intZ;
                        this.cloudRegion = cloudColor;
                        this.cloudQuality = this.client.options.getCloudMode();
                        this.cloudsDirty = true;
                    }
                    if (this.cloudsDirty) {
                        // The flag is cleared before building, so one rebuild happens per detected
                        // change.
                        this.cloudsDirty = false;
                        VertexBuilder builder = BufferPool.getInstance().getBuffer();
                        // The previous mesh is closed before it is replaced, so only one cloud
                        // mesh is held at a time.
                        if (this.cloudMesh != null) {
                            this.cloudMesh.close();
                        }
                        this.cloudMesh = new RenderBuffers();
                        buildCloudMesh(builder, endX, cloudY, endZ, cloudColor);
                        builder.release();
                        this.cloudMesh.vertexBuffer(builder);
                    }
                    RenderStateManager.setRenderTarget(GameRenderer::getCloudShader);
                    RenderStateManager.bindTexture(0, cloudsTexture);
                    FogRenderer.applyColor();
                    poseStack.pushPose();
                    // The 12x horizontal scale undoes the division by 12 used for endX and endZ.
                    // The vertical axis is left at 1.
                    poseStack.scale(12.0f, 1.0f, 12.0f);
                    // The mesh is built at whole-cell positions, and the negative fractional X/Z
                    // offsets slide it smoothly between rebuilds.
                    poseStack.translate(-floatX, floatY, -floatZ);
                    if (this.cloudMesh != null) {
                        // Fancy clouds first fill depth only, then draw color
                        for (int pass = this.cloudQuality == CloudMode.FANCY ? 0 : 1; pass < 2; ++pass) {
                            // Modes other than FANCY start at pass 1 and draw color once. Every
                            // path ends in pass 1, which restores the full color mask after pass 0
                            // disabled it.
                            if (pass == 0) {
                                RenderStateManager.setColorMask(false, false, false, false);
                            } else {
                                RenderStateManager.setColorMask(true, true, true, true);
                            }
                            RenderTarget renderTarget = RenderStateManager.getRenderTarget();
                            RenderBuffers cloudMesh = this.cloudMesh;
                            Matrix4 matrix = poseStack.last().pose();
                            cloudMesh.drawWithShader(matrix, projection, renderTarget);
                        }
                    }
                    poseStack.popPose();
                    RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
                    RenderStateManager.resetDepthState();
                    RenderStateManager.disableClipPlanes();
                    if (ClientState.isShaders()) {
                        DebugLabels.endClouds();
                    }
                }
            }
        }
    }

    private void releaseBuffers() {
        // A non-null cloudVboEdge is taken to mean all five framebuffers exist. All of them are
        // nulled together, so a second call does nothing.
        if (this.cloudVboEdge != null) {
            this.cloudVboEdge.close();
            this.cloudBuffer.destroy();
            this.beamBuffer.destroy();
            this.cloudVboTop.destroy();
            this.cloudVboDebug.destroy();
            this.cloudVboBottom.destroy();
            this.cloudVboEdge = null;
            this.cloudBuffer = null;
            this.beamBuffer = null;
            this.cloudVboTop = null;
            this.cloudVboDebug = null;
            this.cloudVboBottom = null;
        }
    }

    private void renderWithCountdown(EntityCamera camera, FrustumCuller frustum, boolean flag) {
        // The load runs on the call where the countdown reaches 0. The counter then stops at -1,
        // so it fires once per countdown. For example, frameCount 2 loads on the third call and
        // stays at -1 after that.
        if (this.frameCount == 0) {
            loadVisibleChunks(camera, frustum, flag);
            this.client.hud.getChat().removeMessage(201435902);
        }
        if (this.frameCount > -1) {
            --this.frameCount;
        }
    }

    public static void renderChunkBox(PoseStack poseStack, BufferBuilder bufferBuilder, BoundingBox axisAlignedBB, float red, float green, float blue, float alpha) {
        // The main and other colors are the same here, so all twelve edges come out in one color.
        addBoxVertices(poseStack, bufferBuilder, axisAlignedBB.minX, axisAlignedBB.minY, axisAlignedBB.minZ, axisAlignedBB.maxX, axisAlignedBB.maxY, axisAlignedBB.maxZ, red, green, blue, alpha, red, green, blue);
    }

    public String getDebugString2() {
        return "E: " + this.debugEntryCount + "/" + this.level.getEntityCount() + ", B: " + this.cloudTicks + ", " + ClientState.getDebugInfo();
    }

    private void renderSkybox(PoseStack poseStack) {
        if (ClientState.isSkyEnabled()) {
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            RenderStateManager.setDepthWrite(false);
            RenderStateManager.setRenderTarget(GameRenderer::getPositionTexColorShader);
            RenderStateManager.bindTexture(0, endSkyTexture);
            BufferPool bufferPool = BufferPool.getInstance();
            VertexBuilder builder = bufferPool.getBuffer();
            // Pass 0 keeps the unrotated floor quad. The other passes rotate it ±90 degrees on X,
            // 180 degrees on X and ±90 degrees on Z, so the six quads enclose the camera.
            for (int i = 0; i < 6; ++i) {
                poseStack.pushPose();
                if (i == 1) {
                    poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(90.0f));
                }

                if (i == 2) {
                    poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(-90.0f));
                }
                if (i == 3) {
                    poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(180.0f));
                }
                if (i == 4) {
                    poseStack.mulPose(Vector3f.UNIT_Z.rotationDegrees(90.0f));
                }
                if (i == 5) {
                    poseStack.mulPose(Vector3f.UNIT_Z.rotationDegrees(-90.0f));
                }
                Matrix4 matrix = poseStack.last().pose();
                builder.begin(Attachment.QUADS, ShapeTables.openStates);
                int red = 40;
                int green = 40;
                int blue = 40;
                // The base grey of 40/40/40 is passed through SkyColorUtil in the 0..1 range. It
                // is converted back to 0..255 by truncation.
                if (ClientState.isCustomColors()) {
                    Vector3 color = new Vector3(red / 255.0, green / 255.0, blue / 255.0);
                    color = SkyColorUtil.getSkyColor(color, level, client.getCameraEntity(), 0.0F);
                    red = (int) (color.x * 255.0);
                    green = (int) (color.y * 255.0);
                    blue = (int) (color.z * 255.0);
                }
                // Each quad lies at y = -100 and spans 200 units. Its uv range runs 0..16 on both
                // axes.
                builder.vertex(matrix, -100.0F, -100.0F, -100.0F).uv(0.0F, 0.0F).color(red, green, blue, 255).endVertex();
                builder.vertex(matrix, -100.0F, -100.0F, 100.0F).uv(0.0F, 16.0F).color(red, green, blue, 255).endVertex();
                builder.vertex(matrix, 100.0F, -100.0F, 100.0F).uv(16.0F, 16.0F).color(red, green, blue, 255).endVertex();
                builder.vertex(matrix, 100.0F, -100.0F, -100.0F).uv(16.0F, 0.0F).color(red, green, blue, 255).endVertex();
                bufferPool.release();
                poseStack.popPose();
            }
            RenderStateManager.setDepthWrite(true);
            RenderStateManager.clearBuffers();
            RenderStateManager.disableClipPlanes();
            SkyRenderer.renderSky(this.level, this.celestialRenderer, poseStack, 0.0f);
        }
    }

    /**
     * The 24 vertices form 12 line segments. Only the three edges leaving the min corner mix in
     * the other* colors: red with otherGreen/otherBlue on X, and so on for Y and Z. All other
     * edges use the plain color.
     */
    public static void addBoxVertices(PoseStack poseStack, BufferBuilder bufferBuilder, double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                                      float red, float green, float blue, float alpha, float otherRed, float otherGreen, float otherBlue) {
        Matrix4 matrix = poseStack.last().pose();
        RotationMatrix3 rotation = poseStack.last().normal();
        float floatX = (float) minX;
        float floatY = (float) minY;
        float floatZ = (float) minZ;
        float floatX2 = (float) maxX;
        float floatY2 = (float) maxY;
        float floatZ2 = (float) maxZ;
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ).color(red, otherGreen, otherBlue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ).color(red, otherGreen, otherBlue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ).color(otherRed, green, otherBlue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ).color(otherRed, green, otherBlue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ).color(otherRed, otherGreen, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ2).color(otherRed, otherGreen, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, -1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, -1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, -1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, -1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, -1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, -1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
    }

    public int getEntryCount() {
        // This counts entries in the visible list, not all loaded chunks.
        return this.visibleChunks.size();
    }
}
