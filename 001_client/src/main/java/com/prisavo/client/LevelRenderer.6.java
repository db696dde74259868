package com.prisavo.client;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import javax.annotation.Nullable;
import org.lwjgl.opengl.GL11;

public final class LevelRenderer
implements AsyncReloadListener,
AutoCloseable {
    private final BlockEntityRenderDispatcher blockEntityRenderer;
    private double prevCamRotX;
    @Nullable
    private Framebuffer translucentTarget;
    private Set chunkRebuildQueue = new ObjectLinkedOpenHashSet();
    private int renderedBlockEntities;
    private int frameIndex;
    private boolean renderDirty;
    private int lastRenderDistance;
    private List chunkInfoCache;
    private static final ResourceLocation snowTexture;
    public boolean renderingDestroyProgress;
    @Nullable
    private Framebuffer particlesTarget;
    private int chunkUpdateCount;
    private final Vector4[] cubeVertices;
    private int ticks;
    private ChunkRenderDispatcher chunkRenderDispatcher;
    @Nullable
    private Framebuffer cloudsTarget;
    private static int entityRenderDepth;
    private int culledEntities;
    private int renderedEntities;
    @Nullable
    private Framebuffer itemEntityTarget;
    private boolean captureFrustumRequested;
    @Nullable
    private Framebuffer entityOutlineTarget;
    private final RenderBuffers renderBuffers;
    public Set changedSections;
    @Nullable
    private PostChain transparencyChain;
    @Nullable
    private FrustumCuller capturedFrustum;
    private Map entitiesByClass;
    private final Set blockEntities = Sets.newHashSet();
    public Set dirtyChunks;
    private final Vector3d frustumOrigin;
    private static final int RADIUS = 10;
    private final EntityRenderDispatcher entityRenderer;
    private CloudStatus prevCloudStatus;
    private ObjectArrayList blockRebuildList;
    private List renderChunksInFrustum;
    @Nullable
    private PostChain entityOutlineEffect;
    private double prevCamRotY;
    private final Long2ObjectMap destructionProgress;
    private final Int2ObjectMap destroyingBlocks;
    private final Minecraft client;
    private FrustumCuller cullingFrustum;
    private LongOpenHashSet renderedSections;
    private ClientLevel level;
    private SectionGrid chunkStorage;
    private static final int CHUNK_SIZE = 32;
    private final RunningAverage frameTimes = new RunningAverage(100);
    private int frameCounter;
    public static final Direction[] DIRECTIONS;
    public Entity renderedEntity;
    @Nullable
    private Framebuffer weatherTarget;
    private boolean initialized;

    /**
     * Runs three steps in order: drop changed sections that are ready, drop at most one culled
     * dirty chunk, then take sections from the rebuild queue until one is not ready or the cost
     * budget runs out.
     */
    public void rebuildChunks(long deadline) {
        deadline = (long) (deadline + 1E08);
        this.renderDirty |= this.chunkRenderDispatcher.consumeDirty();
        deadline = Util.nanoTime();
        int count = 0;
        if (this.changedSections.size() > 0) {
            Iterator iterator = this.changedSections.iterator();
            RegionNode node;
            // Drains changed sections only while each one is ready, stopping at the first one that
            // is not. A drained section also leaves the rebuild queue and the dirty set, so no
            // later step sees it again.
            while (iterator.hasNext() && this.chunkRenderDispatcher.isSectionReady(node = (RegionNode) iterator.next())) {
                node.resetFlags();
                iterator.remove();
                this.chunkRebuildQueue.remove(node);
                this.dirtyChunks.remove(node);
            }
        }
        if (this.dirtyChunks.size() > 0) {
            Iterator iterator = this.dirtyChunks.iterator();
            // only one dirty chunk is looked at per call
            if (iterator.hasNext()) {
                RegionNode node = (RegionNode) iterator.next();
                if (this.chunkRenderDispatcher.isSectionCulled(node)) {
                    iterator.remove();
                }
            }
        }
        double cost = 0.0;
        int budget = ClientState.getJitterAmount();
        if (!this.chunkRebuildQueue.isEmpty()) {
            Iterator iterator = this.chunkRebuildQueue.iterator();
            while (iterator.hasNext()) {
                RegionNode node = (RegionNode) iterator.next();
                boolean completed = node.isCompleted();
                boolean ready;
                if (!node.isVisible() && !completed) {
                    ready = this.chunkRenderDispatcher.isSectionReady(node);
                } else {
                    ready = this.chunkRenderDispatcher.isSectionLoaded(node);
                }
                // Stops at the first section that is not ready, and later entries wait for the
                // next call. The queue is a linked set, so sections are always taken in insertion
                // order.
                if (!ready) {
                    return;
                }
                node.resetFlags();
                iterator.remove();
                // The node is removed from the queue before the budget check, so the section that
                // goes over the budget is still consumed. Only sections that were not completed
                // add cost, each twice its sky factor. With a budget of 5 and a sky factor of 1.0
                // the running cost goes 2, 4, 6, so the third such section is taken and then the
                // method returns.
                if (!completed && (cost += 2.0 * TerrainMath.getSkyFactor(node)) > budget) {
                    return;
                }
            }
        }
    }

    public double getSectionCount() {
        return this.chunkStorage.sections.length;
    }

    public ClientLevel getLevel() {
        return this.level;
    }

    /**
     * Emits one quad from four cubeVertices corners at alpha 0.25; each index must be within
     * cubeVertices.
     */
    private void emitCornerVertices(BufferBuilder consumer, int corner0, int corner1, int corner2, int corner3, int red, int green, int blue) {
        float alpha = 0.25F;
        consumer.vertex(this.cubeVertices[corner0].getX(), this.cubeVertices[corner0].getY(), this.cubeVertices[corner0].getZ()).color(red, green, blue, 0.25F).endVertex();
        consumer.vertex(this.cubeVertices[corner1].getX(), this.cubeVertices[corner1].getY(), this.cubeVertices[corner1].getZ()).color(red, green, blue, 0.25F).endVertex();
        consumer.vertex(this.cubeVertices[corner2].getX(), this.cubeVertices[corner2].getY(), this.cubeVertices[corner2].getZ()).color(red, green, blue, 0.25F).endVertex();
        consumer.vertex(this.cubeVertices[corner3].getX(), this.cubeVertices[corner3].getY(), this.cubeVertices[corner3].getZ()).color(red, green, blue, 0.25F).endVertex();
    }

    /**
     * Pass order: light, culling, clear, sky, opaque terrain, entities, block entities, breaking
     * overlays, outline, debug, translucent, particles, clouds, weather. Later passes depend on
     * depth written by earlier ones.
     */
    public void renderWorld(PoseStack poseStack, float partialTicks, long finishTimeNano, boolean renderOutline, EntityCamera camera, GameRenderer gameRenderer, LightTexture lightTexture, Matrix4 projection) {
        RenderStateManager.setDayTime(this.level.getGameTime(), partialTicks);
        this.blockEntityRenderer.prepare(this.level, camera, this.client.hitResult);
        this.entityRenderer.prepare(this.level, camera, this.client.crosshairPickEntity);
        ProfilerSection profiler = this.level.getProfiler();
        profiler.push("light_updates");
        this.client.level.getChunkSource().getLightEngine().runUpdates(Integer.MAX_VALUE, true, true);
        Vector3 cameraPos = camera.getPosition();
        double camX = cameraPos.getX();
        double camY = cameraPos.getY();
        double camZ = cameraPos.getZ();
        Matrix4 pose = poseStack.last().pose();
        profiler.push("culling");
        // A captured frustum is reused and prepared at its stored origin, so culling stays fixed
        // at the captured position while the camera moves.
        boolean frustumCaptured = this.capturedFrustum != null;
        FrustumCuller frustum;
        if (frustumCaptured) {
            frustum = this.capturedFrustum;
            frustum.prepare(this.frustumOrigin.x, this.frustumOrigin.y, this.frustumOrigin.z);
        } else {
            frustum = this.cullingFrustum;
        }
        this.client.getProfiler().push("captureFrustum");
        if (this.captureFrustumRequested) {
            // When a frustum is already captured, a new culler is built from the current matrices
            // instead of passing the captured object.
            this.captureFrustum(pose, projection, cameraPos.x, cameraPos.y, cameraPos.z, frustumCaptured ? new FrustumCuller(pose, projection) : frustum);
            this.captureFrustumRequested = false;
        }
        profiler.push("clear");
        if (ClientState.isShaders()) {
            Shaders.setViewport(0, 0, this.client.getWindow().getWidth(), this.client.getWindow().getHeight());
        } else {
            RenderStateManager.viewport(0, 0, this.client.getWindow().getWidth(), this.client.getWindow().getHeight());
        }
        FogRenderer.updateFogColor(camera, partialTicks, this.client.level, this.client.options.renderDistance, gameRenderer.getDarkenWorldAmount(partialTicks));
        FogRenderer.applyColor();
        RenderStateManager.clear(16640, Minecraft.ON_OSX);
        boolean shaders = ClientState.isShaders();
        if (shaders) {
            Shaders.beginRender();
            Shaders.setCamera(poseStack, camera, partialTicks);
            Shaders.renderShadowMap();
        }
        // Set each frame after the shadow map, and true only outside the shadow pass with shaders
        // on.
        frustum.shaderCulling = ClientState.isShaders() && !Shaders.isShadowPass();
        float renderDistance = gameRenderer.getRenderDistance();
        boolean foggy = this.client.level.effects().isFoggyAt(MathUtils.floorToInt(camX), MathUtils.floorToInt(camY)) || this.client.gui.getBossOverlay().shouldCreateWorldFog();
        if ((ClientState.isSkyEnabled() || ClientState.isSunMoonEnabled() || ClientState.isStarsEnabled()) && !Shaders.skipSky) {
            profiler.push("sky");
            if (shaders) {
                Shaders.beginSky();
            }
            RenderStateManager.setShader(GameRenderer::getPositionShader);
            this.renderSky(poseStack, projection, partialTicks, () -> FogRenderer.setupFogDistances(camera, FogType.FOG_SKY, renderDistance, foggy, partialTicks));
            if (shaders) {
                Shaders.endSky();
            }
        } else {
            GlStateCache.flushBlendBlock();
        }
        profiler.push("fog");
        // Terrain fog uses renderDistance minus 16 with a floor of 32; 64 gives 48, and 40 gives
        // 32.
        FogRenderer.setupFogDistances(camera, FogType.FOG_TERRAIN, Math.max(renderDistance - 16.0F, 32.0F), foggy, partialTicks);
        profiler.push("terrain_setup");
        this.setupTerrain(camera, frustum, this.client.player.isSpectator());
        // Post-increment gives each frame a distinct index.
        this.updateRenderChunks(camera, frustum, frustumCaptured, this.frameIndex++, this.client.player.isSpectator());
        profiler.push("updatechunks");
        int targetFps = 30;
        int framerateLimit = this.client.options.framerateLimit;
        // 33333333 ns is one frame at 30 fps, which matches targetFps and caps the update budget.
        long maxFrameTime = 33333333L;
        long minFrameTime;
        // At the highest limit setting the floor is zero. Otherwise the floor is one frame at the
        // limit, so 60 gives 1000000000 / 60 = 16666666 ns.
        if (framerateLimit == Option.FRAMERATE_LIMIT.getMaxValue()) {
            minFrameTime = 0L;
        } else {
            minFrameTime = 1000000000 / framerateLimit;
        }
        long elapsed = Util.nanoTime() - finishTimeNano;
        // Budget is 1.5 times the running mean of the last 100 frame times, clamped between the
        // frame-rate floor and 33333333 ns. A 10 ms mean gives 15 ms, but a 60 fps limit raises
        // that to about 16.67 ms.
        long updateBudget = MathUtils.clampLong(this.frameTimes.registerValueAndGetMean(elapsed) * 3L / 2L, minFrameTime, 33333333L);
        Lagometer.chunkUpdateTimer.start();
        this.rebuildChunks(finishTimeNano + updateBudget);
        Lagometer.chunkUpdateTimer.end();
        profiler.push("terrain");
        Lagometer.terrainTimer.start();
        // glFinish blocks until queued GPU work completes before terrain starts.
        if (this.client.options.finishBeforeTerrain) {
            this.client.getProfiler().push("finish");
            GL11.glFinish();
            this.client.getProfiler().push("terrain");
        }
        if (ClientState.isFogOff() && FogRenderer.fogStandard) {
            RenderStateManager.setFogAllowed(false);
        }
        this.renderLayer(BlockRenderType.getSolid(), poseStack, camX, camY, camZ, projection);
        // Mipmap filtering is turned on only for the cutout-mipped layer, and only when
        // mipmapLevels is above zero. The previous filter is restored before plain cutout.
        this.client.getModelManager().getAtlas(MaterialTexture.BLOCKS).setFilter(false, this.client.options.mipmapLevels > 0);
        this.renderLayer(BlockRenderType.getCutoutMipped(), poseStack, camX, camY, camZ, projection);
        this.client.getModelManager().getAtlas(MaterialTexture.BLOCKS).restoreLastFilter();
        this.renderLayer(BlockRenderType.getCutout(), poseStack, camX, camY, camZ, projection);
        if (shaders) {
            ShadersRender.endTerrain();
        }
        Lagometer.terrainTimer.end();
        if (this.level.effects().constantAmbientLight()) {
            Lighting.setupNetherLevel(poseStack.last().pose());
        } else {
            Lighting.setupLevel(poseStack.last().pose());
        }
        if (shaders) {
            Shaders.beginEntities();
        }
        DebugLabels.update();
        profiler.push("entities");
        // This static depth counter rises before entities, block entities and breaking overlays
        // and falls after them, so the two changes must stay paired.
        ++entityRenderDepth;
        this.renderedEntities = 0;
        this.culledEntities = 0;
        this.renderedBlockEntities = 0;
        // The item entity target takes the main target's depth, so items are occluded by terrain
        // already drawn. The main target is then bound for writing again.
        if (this.itemEntityTarget != null) {
            this.itemEntityTarget.clear(Minecraft.ON_OSX);
            this.itemEntityTarget.copyDepthFrom(this.client.getMainRenderTarget());
            this.client.getMainRenderTarget().bindWrite(false);
        }
        if (this.weatherTarget != null) {
            this.weatherTarget.clear(Minecraft.ON_OSX);
        }
        if (this.shouldShowEntityOutlines()) {
            this.entityOutlineTarget.clear(Minecraft.ON_OSX);
            this.client.getMainRenderTarget().bindWrite(false);
        }
        boolean glowingRendered = false;
        BufferSource bufferSource = this.renderBuffers.bufferSource();
        if (ClientState.isActivationEnabled()) {
            ActivationManager.begin();
        }
        int minBuildHeight = this.level.getMinBuildHeight();
        int maxBuildHeight = this.level.getMaxBuildHeight();
        if (ClientState.isFastRender() || ClientState.isAntialiasing()) {
            GameRenderer.getPositionShader().apply();
        }
        for (Entity entity : (Iterable<Entity>) this.level.entitiesForRendering()) {
            BlockPos blockPos = entity.blockPosition();
            // entities inside the build height are drawn only in rendered sections
            if (!this.renderedSections.contains(Coords.asSectionLong(blockPos)) && blockPos.getY() > minBuildHeight && blockPos.getY() < maxBuildHeight) {
                continue;
            }
            boolean activePlayer = entity == this.client.player && !this.client.player.isSpectator();
            // Skips an entity outside the frustum unless the player is its indirect passenger.
            // Also skips the camera entity in first person unless it is a sleeping LivingEntity,
            // and any ClientPlayer that is neither the camera entity nor the active non-spectator
            // player.
            if (!this.entityRenderer.shouldRender(entity, frustum, camX, camY, camZ) && !entity.hasIndirectPassenger(this.client.player)
                    || entity == camera.getEntity() && !camera.isThirdPerson() && (!(camera.getEntity() instanceof LivingEntity) || !((LivingEntity) camera.getEntity()).isSleeping())
                    || entity instanceof ClientPlayer && camera.getEntity() != entity && !activePlayer) {
                continue;
            }
            // Groups entities by class name so that same-type entities are drawn one after
            // another. The lists are cleared after drawing, but the map keys stay across frames.
            String className = entity.getClass().getName();
            List list = (List) this.entitiesByClass.get(className);
            if (list == null) {
                list = new ArrayList<>();
                this.entitiesByClass.put(className, list);
            }
            list.add(entity);
        }
        for (Object value : this.entitiesByClass.values()) {
            List list = (List) value;
            for (Object element : list) {
                Entity entity = (Entity) element;
                ++this.renderedEntities;
                // On an entity's first tick the old position is set to the current one, so
                // interpolation with partialTicks has no stale start point.
                if (entity.tickCount == 0) {
                    entity.xOld = entity.getX();
                    entity.yOld = entity.getY();
                    entity.zOld = entity.getZ();
                }
                MultiBufferSource buffers;
                if (this.shouldShowEntityOutlines() && this.client.shouldEntityAppearGlowing(entity)) {
                    glowingRendered = true;
                    OutlineBufferSource outlineBuffers = this.renderBuffers.outlineBufferSource();
                    buffers = outlineBuffers;
                    int teamColor = entity.getTeamColor();
                    // Team colour is packed as 0xRRGGBB; 0xFF8000 gives 255, 128, 0.
                    outlineBuffers.setColor(teamColor >> 16 & 0xFF, teamColor >> 8 & 0xFF, teamColor & 0xFF, 255);
                } else {
                    buffers = bufferSource;
                }
                // Set only while this entity is drawn, and null otherwise.
                this.renderedEntity = entity;
                if (shaders) {
                    Shaders.nextEntity(entity);
                }
                this.renderEntity(entity, camX, camY, camZ, partialTicks, poseStack, buffers);
                this.renderedEntity = null;
            }
            list.clear();
        }
        bufferSource.endLastBatch();
        this.checkPoseStack(poseStack);
        bufferSource.endBatch(BlockRenderType.getEntitySolid(MaterialTexture.BLOCKS));
        bufferSource.endBatch(BlockRenderType.getEntityCutout(MaterialTexture.BLOCKS));
        bufferSource.endBatch(BlockRenderType.getEntityCutoutNoCull(MaterialTexture.BLOCKS));
        bufferSource.endBatch(BlockRenderType.getEntitySmoothCutout(MaterialTexture.BLOCKS));
        if (shaders) {
            Shaders.endEntities();
            Shaders.beginBlockEntities();
        }
        profiler.push("blockentities");
        BlockEntityRenderHooks.update();
        boolean hasBoundingBoxHook = ReflectionHooks.RENDER_BOUNDING_BOX.exists();
        for (Object infoObject : this.renderChunksInFrustum) {
            RenderChunkInfo info = (RenderChunkInfo) infoObject;
            List chunkBlockEntities = info.chunk.getCompiledChunk().getRenderableBlockEntities();
            if (chunkBlockEntities.isEmpty()) {
                continue;
            }
            for (Object blockEntityObject : chunkBlockEntities) {
                BlockEntity blockEntity = (BlockEntity) blockEntityObject;
                // A null bounding box from the hook means the block entity is drawn without a
                // frustum test.
                if (hasBoundingBoxHook) {
                    BoundingBox box = (BoundingBox) ReflectionHooks.call(blockEntity, ReflectionHooks.RENDER_BOUNDING_BOX);
                    if (box != null && !frustum.isVisible(box)) {
                        continue;
                    }
                }
                if (shaders) {
                    Shaders.nextBlockEntity(blockEntity);
                }
                BlockPos blockPos = blockEntity.getBlockPos();
                MultiBufferSource buffers = bufferSource;
                poseStack.pushPose();
                poseStack.translate(blockPos.getX() - camX, blockPos.getY() - camY, blockPos.getZ() - camZ);
                SortedSet progressSet = (SortedSet) this.destructionProgress.get(blockPos.asLong());
                int progress;
                // The last entry of the sorted set picks the crack stage. Negative progress draws
                // no crack, and the value indexes DESTROY_TYPES.
                if (progressSet != null && !progressSet.isEmpty()
                        && (progress = ((DestructionProgress) progressSet.last()).getProgress()) >= 0) {
                    PoseStackEntry poseEntry = poseStack.last();
                    CrumblingVertexConsumer crumbling = new CrumblingVertexConsumer(this.renderBuffers.crumblingBufferSource().getBuffer((BlockRenderType) ModelBakery.DESTROY_TYPES.get(progress)), poseEntry.pose(), poseEntry.normal());
                    // layers that show cracks also write into the crumbling buffer
                    buffers = renderType -> {
                        BufferBuilder buffer = bufferSource.getBuffer(renderType);
                        if (renderType.affectsCrumbling()) {
                            return Combinators.combine(crumbling, buffer);
                        }
                        return buffer;
                    };
                }
                this.blockEntityRenderer.render(blockEntity, partialTicks, poseStack, buffers);
                poseStack.popPose();
                ++this.renderedBlockEntities;
            }
        }
        // Iterated while holding the set's lock, so code that changes the set must hold the same
        // lock.
        synchronized (this.blockEntities) {
            for (Object blockEntityObject : this.blockEntities) {
                BlockEntity blockEntity = (BlockEntity) blockEntityObject;
                if (hasBoundingBoxHook) {
                    BoundingBox box = (BoundingBox) ReflectionHooks.call(blockEntity, ReflectionHooks.RENDER_BOUNDING_BOX);
                    if (box != null && !frustum.isVisible(box)) {
                        continue;
                    }
                }
                if (shaders) {
                    Shaders.nextBlockEntity(blockEntity);
                }
                BlockPos blockPos = blockEntity.getBlockPos();
                poseStack.pushPose();
                poseStack.translate(blockPos.getX() - camX, blockPos.getY() - camY, blockPos.getZ() - camZ);
                this.blockEntityRenderer.render(blockEntity, partialTicks, poseStack, bufferSource);
                poseStack.popPose();
                ++this.renderedBlockEntities;
            }
        }
        this.checkPoseStack(poseStack);
        bufferSource.endBatch(BlockRenderType.getSolid());
        bufferSource.endBatch(BlockRenderType.getEndPortal());
        bufferSource.endBatch(BlockRenderType.getEndGateway());
        bufferSource.endBatch(Sheets.solidBlockSheet());
        bufferSource.endBatch(Sheets.cutoutBlockSheet());
        bufferSource.endBatch(Sheets.bedSheet());
        bufferSource.endBatch(Sheets.shulkerBoxSheet());
        bufferSource.endBatch(Sheets.signSheet());
        bufferSource.endBatch(Sheets.chestSheet());
        bufferSource.endBatch(Sheets.bannerSheet());
        this.renderBuffers.outlineBufferSource().endOutlineBatch();
        if (ClientState.isActivationEnabled()) {
            ActivationManager.end();
        }
        // Runs only after a glowing entity was drawn, which requires shouldShowEntityOutlines, so
        // the outline effect is set up by then.
        if (glowingRendered) {
            this.entityOutlineEffect.process(partialTicks);
            this.client.getMainRenderTarget().bindWrite(false);
        }
        if (shaders) {
            Shaders.endBlockEntities();
        }
        this.renderingDestroyProgress = true;
        profiler.push("destroyProgress");
        for (Object entryObject : this.destructionProgress.long2ObjectEntrySet()) {
            Long2ObjectMap.Entry entry = (Long2ObjectMap.Entry) entryObject;
            BlockPos blockPos = BlockPos.of(entry.getLongKey());
            double dx = blockPos.getX() - camX;
            double dy = blockPos.getY() - camY;
            double dz = blockPos.getZ() - camZ;
            SortedSet progressSet;
            // The squared distance limit of 1024 keeps breaking overlays within 32 blocks. For
            // example, dx 20, dy 20, dz 10 gives 900, which is drawn.
            if (!(dx * dx + dy * dy + dz * dz > 1024.0) && (progressSet = (SortedSet) entry.getValue()) != null
                    && !progressSet.isEmpty()) {
                int progress = ((DestructionProgress) progressSet.last()).getProgress();
                poseStack.pushPose();
                poseStack.translate(blockPos.getX() - camX, blockPos.getY() - camY, blockPos.getZ() - camZ);
                PoseStackEntry poseEntry = poseStack.last();
                CrumblingVertexConsumer crumbling = new CrumblingVertexConsumer(this.renderBuffers.crumblingBufferSource().getBuffer((BlockRenderType) ModelBakery.DESTROY_TYPES.get(progress)), poseEntry.pose(), poseEntry.normal());
                this.client.getBlockRenderer().renderBreakingTexture(this.level.getBlockState(blockPos), blockPos, this.level, poseStack, crumbling);
                poseStack.popPose();
            }
        }
        this.renderingDestroyProgress = false;
        RenderBufferUtils.flushRenderBuffers();
        --entityRenderDepth;
        this.checkPoseStack(poseStack);
        HitResult hitResult = this.client.hitResult;
        if (renderOutline && hitResult != null && hitResult.getType() == HitResultType.BLOCK) {
            profiler.push("outline");
            BlockPos blockPos = ((BlockHitResult) hitResult).getBlockPos();
            BlockState blockState = this.level.getBlockState(blockPos);
            if (shaders) {
                ShadersRender.beginOutline();
            }
            // A hook returning true replaces the default outline. Air and blocks outside the world
            // border get no outline.
            if (!ReflectionHooks.callBoolean(ReflectionHooks.DRAW_HIGHLIGHT, this, camera, hitResult, partialTicks, poseStack, bufferSource) && !blockState.isAir() && this.level.getWorldBorder().isWithinBounds(blockPos)) {
                this.renderHitOutline(poseStack, bufferSource.getBuffer(BlockRenderType.getLines()), camera.getEntity(), camX, camY, camZ, blockPos, blockState);
            }
            if (shaders) {
                // With shaders on, the line batch is flushed before the outline program ends, so
                // outlines are drawn with it.
                bufferSource.endBatch(BlockRenderType.getLines());
                ShadersRender.endOutline();
            }
        } else if (hitResult != null && hitResult.getType() == HitResultType.ENTITY) {
            ReflectionHooks.DRAW_HIGHLIGHT.callVoid(this, camera, hitResult, partialTicks, poseStack, bufferSource);
        }
        PoseStack modelViewStack = RenderStateManager.getModelViewStack();
        modelViewStack.pushPose();
        modelViewStack.mulPoseMatrix(poseStack.last().pose());
        RenderStateManager.applyModelViewMatrix();
        if (shaders) {
            ShadersRender.beginDebug();
        }
        this.client.debugRenderer.render(poseStack, bufferSource, camX, camY, camZ);
        modelViewStack.popPose();
        RenderStateManager.applyModelViewMatrix();
        bufferSource.endBatch(Sheets.translucentCullBlockSheet());
        bufferSource.endBatch(Sheets.bannerSheet());
        bufferSource.endBatch(Sheets.shieldSheet());
        bufferSource.endBatch(BlockRenderType.getArmorGlint());
        bufferSource.endBatch(BlockRenderType.getArmorEntityGlint());
        bufferSource.endBatch(BlockRenderType.getGlint());
        bufferSource.endBatch(BlockRenderType.getGlintDirect());
        bufferSource.endBatch(BlockRenderType.getGlintTranslucent());
        bufferSource.endBatch(BlockRenderType.getEntityGlint());
        bufferSource.endBatch(BlockRenderType.getEntityGlintDirect());
        bufferSource.endBatch(BlockRenderType.getWaterMask());
        this.renderBuffers.crumblingBufferSource().endAllBatches();
        if (shaders) {
            bufferSource.endAllBatches();
            ShadersRender.prepareHand();
            Shaders.beginHand();
            // Saves the model-view matrix around hand rendering, so hand transforms do not reach
            // later passes.
            Matrix4 modelView = RenderStateManager.getModelView().copy();
            ShadersRender.renderHand(gameRenderer, poseStack, camera, partialTicks);
            RenderStateManager.setModelView(modelView);
            Shaders.endHand();
        }
        // With a transparency chain, translucent terrain, tripwire, particles, clouds and weather
        // go to separate targets and are combined by process below. translucentTarget,
        // particlesTarget and cloudsTarget must be non-null on this path.
        if (this.transparencyChain != null) {
            bufferSource.endBatch(BlockRenderType.getLines());
            bufferSource.endAllBatches();
            // Each target gets the main depth, so translucent geometry is hidden behind opaque
            // terrain.
            this.translucentTarget.clear(Minecraft.ON_OSX);
            this.translucentTarget.copyDepthFrom(this.client.getMainRenderTarget());
            profiler.push("translucent");
            this.renderLayer(BlockRenderType.getTranslucent(), poseStack, camX, camY, camZ, projection);
            profiler.push("string");
            this.renderLayer(BlockRenderType.getTripwire(), poseStack, camX, camY, camZ, projection);
            this.particlesTarget.clear(Minecraft.ON_OSX);
            this.particlesTarget.copyDepthFrom(this.client.getMainRenderTarget());
            RenderStateShard.PARTICLES_TARGET.setupRenderState();
            profiler.push("particles");
            this.client.particleEngine.render(poseStack, bufferSource, lightTexture, camera, partialTicks, frustum);
            RenderStateShard.PARTICLES_TARGET.clearRenderState();
        } else {
            profiler.push("translucent");
            if (shaders) {
                Shaders.beginTranslucent();
            }
            if (this.translucentTarget != null) {
                this.translucentTarget.clear(Minecraft.ON_OSX);
            }
            this.renderLayer(BlockRenderType.getTranslucent(), poseStack, camX, camY, camZ, projection);
            if (shaders) {
                Shaders.endTranslucent();
            }
            bufferSource.endBatch(BlockRenderType.getLines());
            bufferSource.endAllBatches();
            profiler.push("string");
            this.renderLayer(BlockRenderType.getTripwire(), poseStack, camX, camY, camZ, projection);
            profiler.push("particles");
            if (shaders) {
                Shaders.beginParticles();
            }
            this.client.particleEngine.render(poseStack, bufferSource, lightTexture, camera, partialTicks, frustum);
            if (shaders) {
                Shaders.endParticles();
            }
        }
        // Re-enables fog that may have been turned off before terrain.
        RenderStateManager.setFogAllowed(true);
        modelViewStack.pushPose();
        modelViewStack.mulPoseMatrix(poseStack.last().pose());
        RenderStateManager.applyModelViewMatrix();
        if (this.client.options.getCloudsType() != CloudStatus.OFF) {
            if (this.transparencyChain != null) {
                this.cloudsTarget.clear(Minecraft.ON_OSX);
                RenderStateShard.CLOUDS_TARGET.setupRenderState();
                profiler.push("clouds");
                this.renderCloudFrame(poseStack, projection, partialTicks, camX, camY, camZ);
                RenderStateShard.CLOUDS_TARGET.clearRenderState();
            } else {
                profiler.push("clouds");
                RenderStateManager.setShader(GameRenderer::getCloudShader);
                this.renderCloudFrame(poseStack, projection, partialTicks, camX, camY, camZ);
            }
        }
        if (this.transparencyChain != null) {
            RenderStateShard.WEATHER_TARGET.setupRenderState();
            profiler.push("weather");
            this.renderRainAndSnow(lightTexture, partialTicks, camX, camY, camZ);
            this.renderWorldBorder(camera);
            RenderStateShard.WEATHER_TARGET.clearRenderState();
            this.transparencyChain.process(partialTicks);
            this.client.getMainRenderTarget().bindWrite(false);
        } else {
            // Weather does not write depth, except that with shaders the mask follows
            // Shaders.isRainDepth. Depth writes are restored after.
            RenderStateManager.setDepthWrite(false);
            if (ClientState.isShaders()) {
                GlStateCache.setDepthMask(Shaders.isRainDepth());
            }
            profiler.push("weather");
            if (shaders) {
                Shaders.beginWeather();
            }
            this.renderRainAndSnow(lightTexture, partialTicks, camX, camY, camZ);
            if (shaders) {
                Shaders.endWeather();
            }
            this.renderWorldBorder(camera);
            RenderStateManager.setDepthWrite(true);
        }
        this.renderDebugBoxes(camera);
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.disableBlend();
        modelViewStack.popPose();
        RenderStateManager.applyModelViewMatrix();
        FogRenderer.setupNoFog();
    }
}
