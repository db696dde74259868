package com.prisavo.client;
import com.google.gson.JsonSyntaxException;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectListIterator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Draws level sections one render layer at a time, draws rain and snow around the camera, and
 * holds the render targets of the transparency post chain.
 */
public final class LevelRenderer implements AsyncReloadListener, AutoCloseable {

    private static final Logger LOGGER = LogManager.getLogger();

    private static final ResourceLocation rainTexture;
    private static final ResourceLocation snowTexture;

    private static final int LIMIT = 10;

    public Set dirtyChunks;

    private final float[] fogColor;
    private final float[] chunkOffsets;

    private ClientLevel level;
    private final Minecraft client;
    private final Map chunkMap;

    private CloudStorage cache;
    private SectionGrid chunkStorage;
    private SectionDispatcher sectionDispatcher;

    private int frameIndex;
    private ObjectArrayList visibleChunks = new ObjectArrayList();

    private int totalChunks;

    private Map namedRegions;

    private double lastCamX;

    private double lastCamY;

    private double cloudHeight;

    private boolean sectionsDirty;

    private Set chunkRebuildQueue2 = new ObjectLinkedOpenHashSet();

    private List blockEntities3;

    @Nullable
    private OutlineFramebuffer cloudBuffer;

    @Nullable
    private OutlineFramebuffer beamBuffer;

    private int ticks;

    @Nullable
    private PostChain cloudVboEdge;

    @Nullable
    private OutlineFramebuffer cloudVboTop;

    @Nullable
    private OutlineFramebuffer cloudVboDebug;

    @Nullable
    private OutlineFramebuffer cloudVboBottom;

    private final Vector4[] cubeVertices;

    private boolean closed;

    @Nullable
    private FrustumCuller cloudOrigin;

    private boolean cloudsDirty = true;

    public void renderLayer(BlockRenderType layer,
                                                      PoseStack poseStack,
                                                      double camX,
                                                      double camY,
                                                      double camZ,
                                                      Matrix4 projection) {
        RenderStateManager.checkState(RenderStateManager::isRenderThread);
        layer.prepare();
        boolean optiFine = ClientState.isOptiFineLoaded();

        if (layer == BlockRenderType.getTranslucent() && !DebugLabels.skipSort) {
            client.getProfiler().push("translucent_sort");
            double dx = camX - lastCamX;
            double dy = camY - lastCamY;
            // cloudHeight holds the camera Z saved at the last translucent sort; it is not a
            // height.
            double dz = camZ - cloudHeight;
            // Re-sort translucent sections once the camera has moved more than one block
            if (dx * dx + dy * dy + dz * dz > 1.0) {
                // The camera position is saved only when a re-sort happens, so small moves add up
                // until the total offset from the last sort passes one block. For example, moving
                // 0.6 on X and 0.9 on Y gives 0.36 + 0.81 = 1.17, which triggers a sort.
                lastCamX = camX;
                lastCamY = camY;
                cloudHeight = camZ;
                int visibleCount = 0;

                // dirtyChunks is cleared first so it holds only this pass's picks.
                this.dirtyChunks.clear();

                Iterator iterator = this.visibleChunks.iterator();
                while (iterator.hasNext()) {
                    FaceState faceState = (FaceState) iterator.next();
                    // At most 15 sections that contain this layer are taken, in visibleChunks
                    // order. The loop still walks the rest of the list without adding more.
                    if (visibleCount < 15 && faceState.level.getState().hasLayer(layer)) {
                        this.dirtyChunks.add(faceState.level);
                        ++visibleCount;
                    }
                }
            }

            client.getProfiler().pop();
        }

        client.getProfiler().push("filterempty");
        // The "filterempty" section is replaced at once, so "render_<layer>" is the section left
        // open. The pop after drawing closes it. The lambda builds the name only when the profiler
        // asks for it.
        client.getProfiler().popPush(() -> "render_" + layer);
        // reverse is true for every layer except translucent. Those layers walk forward from index
        // 0. Translucent starts at the end of the list and walks back with previous().
        boolean reverse = layer != BlockRenderType.getTranslucent();
        ObjectListIterator iterator = this.visibleChunks.listIterator(reverse ? 0 : this.visibleChunks.size());
        ElementFormat format = layer.getDrawMode();

        AttributeBinder binder = RenderStateManager.getRenderTarget();
        VertexBufferCache.unbindAll();

        int i;
        // Copies the current binding of texture units 0 to 11 into the binder. i is advanced
        // inside setBinding's argument, and i1 follows it.
        for (int i1 = i = 0; i1 < 12; i1 = i) {
            int j1 = RenderStateManager.getTextureBinding(i);
            binder.setBinding(i++, j1);
        }

        // Each uniform is set only if the binder has it; a null uniform is skipped.
        if (binder.modelMatrix != null) {
            binder.modelMatrix.set(poseStack.peek().getModel());
        }

        if (binder.projectionMatrix != null) {
            binder.projectionMatrix.set(projection);
        }

        if (binder.clearColor != null) {
            binder.clearColor.setColor(RenderStateManager.getClearColor());
        }

        if (binder.lineWidth != null) {
            binder.lineWidth.setFloat(RenderStateManager.getLineWidth());
        }

        if (binder.fogDensity != null) {
            binder.fogDensity.setFloat(RenderStateManager.getFogDensity());
        }

        if (binder.fogColor != null) {
            binder.fogColor.setColor(RenderStateManager.getFogColor());
        }

        if (binder.textureMatrix != null) {
            binder.textureMatrix.set(RenderStateManager.getTextureMatrix());
        }

        if (binder.dayPhase != null) {
            binder.dayPhase.setFloat(RenderStateManager.getDayPhase());
        }

        RenderStateManager.bindRenderTargetTextures(binder);
        binder.apply();
        // chunkOffset receives each section's offset in the per-section path. When it is null, no
        // offset is uploaded.
        UniformValue modelViewUniform = binder.chunkOffset;

        if (optiFine) {
            EventDispatch.beginLayer(layer);
            DebugLabels.setModelMatrix(poseStack.peek().getModel());
            DebugLabels.setModelView(projection);
            DebugLabels.setTextureMatrix(RenderStateManager.getTextureMatrix());
            DebugLabels.setClearColor(RenderStateManager.getClearColor());
        }

        boolean flag = CullingState.isActive();
        // With OptiFine and debug labels present, the chunk offset uniform is dropped. The offset
        // then reaches the shader only through DebugLabels.shaderUniform.
        if (optiFine && DebugLabels.debugLabelCount > 0) {
            modelViewUniform = null;
        }

        int drewAny = 0;
        // Batched path for non-outlined layers: buffers are grouped by chunk column and then by
        // index buffer. Each group is drawn, followed by one renderBlockEntity call.
        if (ClientState.isRenderOnDemand() && !layer.isOutlined()) {
            // The MIN_VALUE sentinels force a column lookup for the first region. Resetting
            // lastKey on a column change forces a fresh list lookup in the new column's map.
            int lastChunkX = Integer.MIN_VALUE;
            int lastChunkZ = Integer.MIN_VALUE;
            RenderKey lastKey = null;
            // Grouping maps are kept per layer across frames, and LinkedHashMap draws columns and
            // keys in first-seen order. Entries are never removed, only emptied, so empty lists
            // are skipped when drawing.
            Map regionMap = (Map) this.namedRegions.computeIfAbsent(layer, (k) ->
                    new LinkedHashMap(16));
            Map keyMap = null;
            List bufferList = null;

            while (reverse ? iterator.hasNext() : iterator.hasPrevious()) {
                RegionNode region;
                if (!(region = (reverse ? (FaceState) iterator.next() : (FaceState) iterator.previous()).level).getState().isHidden(layer)) {
                    RenderBuffers buffers;
                    RenderKey key2 = (buffers = region.getCacheFor(layer)).getIndexBuffer();
                    if (region.chunkX != lastChunkX || region.chunkZ != lastChunkZ) {
                        keyMap = (Map) regionMap.computeIfAbsent(ChunkCoords.pack(region.chunkX, region.chunkZ), (k) -> new LinkedHashMap(8));
                        lastChunkX = region.chunkX;
                        lastChunkZ = region.chunkZ;
                        lastKey = null;
                    }

                    if (key2 != lastKey) {
                        bufferList = (List) keyMap.computeIfAbsent(key2, (k) -> new ArrayList());
                        lastKey = key2;
                    }

                    bufferList.add(buffers);
                    BitSet set;
                    if (flag && (set = region.getState().visibleSetFor(layer)) != null) {
                        CullingState.markAllVisible(set);
                    }
                }
            }

            // Draw the collected buffers grouped by chunk column and index buffer
            for (Map.Entry chunkEntry : (Set<Map.Entry>) regionMap.entrySet()) {
                ChunkCoords chunkKey = (ChunkCoords) chunkEntry.getKey();
                Map keyValues = (Map) chunkEntry.getValue();

                for (Iterator keyIterator = keyValues.entrySet().iterator(); keyIterator.hasNext();) {
                    Map.Entry keyEntry = (Map.Entry) keyIterator.next();
                    RenderKey key1 = (RenderKey) keyEntry.getKey();
                    List value1 = (List) keyEntry.getValue();
                    if (!value1.isEmpty()) {
                        for (Iterator bufferIterator = value1.iterator(); bufferIterator.hasNext();) {
                            ((RenderBuffers) bufferIterator.next()).draw();
                        }

                        // The Y passed is always 0; only the column's X and Z are used.
                        this.renderBlockEntity(chunkKey.getX(), 0, chunkKey.getZ(), camX, camY, camZ, key1, modelViewUniform, optiFine);
                        // Clearing the list keeps its map entry for the next frame while dropping
                        // this frame's buffers.
                        value1.clear();
                        drewAny = 1;
                    }
                }
            }
        } else {
            while (reverse ? iterator.hasNext() : iterator.hasPrevious()) {
                RegionNode region;
                if (!(region = (reverse ? (FaceState) iterator.next() : (FaceState) iterator.previous()).level).getState().isHidden(layer)) {
                    RenderBuffers buffers = region.getCacheFor(layer);
                    BlockPos pos = region.getPos();
                    if (modelViewUniform != null) {
                        // The offset is worked out in double before the cast to float, which keeps
                        // precision far from the origin. For example, X 1600, camera 1605.5 and
                        // offsetX 0 give -5.5.
                        modelViewUniform.setVector((float) (pos.getX() - camX - region.offsetX),
                                (float) (pos.getY() - camY - region.offsetY),
                                (float) (pos.getZ() - camZ - region.offsetZ));
                        modelViewUniform.upload();
                    }

                    if (optiFine) {
                        DebugLabels.shaderUniform.setFloats((float) (pos.getX() - camX - region.offsetX),
                                (float) (pos.getY() - camY - region.offsetY),
                                (float) (pos.getZ() - camZ - region.offsetZ));
                    }

                    BitSet set;
                    if (flag && (set = region.getState().visibleSetFor(layer)) != null) {
                        CullingState.markAllVisible(set);
                    }

                    buffers.drawNoUpload();
                    drewAny = 1;
                }
            }
        }

        if (ClientState.hasEnhancedLight()) {
            client.getGameRenderer().applyMaterial(MaterialTexture.DEFAULT);
        }

        // The offset is zeroed so the last section's value is not left in the uniform for later
        // draws.
        if (modelViewUniform != null) {
            modelViewUniform.setVec3(Vector3f.ZERO);
        }

        if (optiFine) {
            DebugLabels.shaderUniform.setFloats(0.0F, 0.0F, 0.0F);
        }

        binder.unbind();
        // Elements are refreshed only when at least one section was drawn.
        if (drewAny != 0) {
            format.refreshElements();
        }

        RenderBuffers.unbindBuffers();
        RenderBuffers.unbindAll();
        client.getProfiler().pop();
        if (optiFine) {
            EventDispatch.endLayer(layer);
        }

        // Pairs with prepare() at the top of the method.
        layer.cleanup();
    }

    public int getSortedCount() {
        return this.chunkRebuildQueue2.size();
    }

    public void markDirty() {
        this.sectionsDirty = true;
        this.cloudsDirty = true;
    }

    public RegionNode getTransparency(BlockPos blockPos) {
        return this.chunkStorage.getSectionAt(blockPos);
    }

    private void loadShaders() {
        // Existing buffers are released before the chain is rebuilt.
        this.releaseBuffers();
        ResourceLocation shaderLocation = new ResourceLocation("shaders/post/transparency.json");

        try {
            PostChain effect = new PostChain(this.client.getGameRenderer(),
                    this.client.getResourcePackSource(),
                    this.client.getTextureManager(),
                    shaderLocation);
            PostChain effectAlias = effect;
            // The chain is resized to the window before its targets are looked up.
            effectAlias.resize(this.client.getWindow().getWidth(), this.client.getWindow().getHeight());
            OutlineFramebuffer buffer = effect.findTarget("translucent");
            OutlineFramebuffer buffer2 = effectAlias.findTarget("itemEntity");
            OutlineFramebuffer buffer3 = effect.findTarget("particles");
            OutlineFramebuffer buffer4 = effect.findTarget("weather");
            OutlineFramebuffer buffer5;
            OutlineFramebuffer weatherBuffer = buffer5 = effect.findTarget("clouds");
            // The fields are assigned only after every step above succeeds, so a failure leaves
            // them untouched by this attempt.
            this.cloudVboEdge = effectAlias;
            this.cloudBuffer = buffer;
            this.beamBuffer = buffer2;
            this.cloudVboTop = buffer3;
            this.cloudVboDebug = buffer4;
            this.cloudVboBottom = weatherBuffer;
        } catch (Exception exception) {
            // The message says "parse" for JSON syntax errors and "load" for anything else.
            String s1 = "Failed to " + (exception instanceof JsonSyntaxException ? "parse" : "load") +
                    " shader: " + shaderLocation;

            WrappedRuntimeException runtimeException = new WrappedRuntimeException(s1, exception);
            // With more than one resource pack, the error is shown with the shader text, or with
            // null if that text can't be read, and graphics drop to FANCY. Otherwise FANCY is
            // saved to options before a fatal log, shutdown and crash screen.
            if (this.client.getResources().getPacks().size() > 1) {
                LiteralText text1;
                LevelRenderer self;
                try {
                    text1 = new LiteralText(this.client.getResourcePackSource().openResource(shaderLocation).readString());
                    self = this;
                } catch (IOException ioexception) {
                    text1 = null;
                    self = this;
                }

                self.client.options.graphicsMode = GraphicsMode.FANCY;
                this.client.showError(runtimeException, text1);
            } else {
                CrashReport crashReport = this.client.createReport(new CrashReport(s1, runtimeException));
                this.client.options.graphicsMode = GraphicsMode.FANCY;
                this.client.options.saveOptions();
                LOGGER.fatal(s1, runtimeException);
                this.client.shutdown();
                Minecraft.displayCrash(crashReport);
            }
        }
    }

    public void scheduleRender(Source source, boolean isForced,
                            double chunkX, double chunkY, double chunkZ,
                            double centerX, double centerY, double centerZ) {
        // Forwards with the third argument fixed to false.
        this.addParticle(source, isForced, false, chunkX, chunkY, chunkZ, centerX, centerY, centerZ);
    }

    private void drawVertex(BufferBuilder builder, int index) {
        builder.pos(this.cubeVertices[index].getX(), this.cubeVertices[index].getY(), this.cubeVertices[index]
                .getZ()).endVertex();
    }

    public static void drawBox(VertexBuilder buffer,
                               double minX,
                               double minY,
                               double minZ,
                               double maxX,
                               double maxY,
                               double maxZ,
                               float red, float green, float blue, float alpha) {
        // Emits 30 vertices in this fixed order, all with one color, and some positions repeat.
        // The order and count must stay as they are.
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
    }

    public void checkPoseStack(PoseStack poseStack) {
        // Precondition: the pose stack must be empty; anything else throws IllegalStateException.
        if (!poseStack.isEmpty()) {
            throw new IllegalStateException("Pose stack not empty");
        }
    }

    @Nullable
    public OutlineFramebuffer getTranslucentTarget() {
        return this.cloudBuffer;
    }

    @Nullable
    private Particle findSection(Source source, boolean clearContrast,
                              double x, double y, double z,
                              double xa, double ya, double za) {
        // Delegates with the third argument fixed to false.
        return this.createLayer(source, clearContrast, false, x, y, z, xa, ya, za);
    }

    private void renderRainAndSnow(LightTexture lightTexture, float partialTicks,
                                                  double camX, double camY, double camZ) {
        EffectSpawner spawner;
        // An enabled renderer with a spawner for this biome manager replaces the built-in rain and
        // snow entirely.
        if (ClientEnv.renderer.isEnabled() &&
                (spawner = (EffectSpawner) ClientEnv.lookup(this.level.getBiomeManager(),
                        ClientEnv.renderer)) != null) {
            spawner.spawnEffect(this.ticks, partialTicks, this.level, this.client, lightTexture,
                    camX, camY, camZ);
        } else {
            float intensity;
            // Nothing is drawn while thunder level is zero or below, or when fancy snow is on.
            if (!((intensity = this.client.level.getThunderLevel(partialTicks)) <= 0.0F)) {
                if (ClientState.isFancySnow()) {
                    return;
                }

                lightTexture.bind();
                Level level = this.client.level;
                int baseX = MathUtils.floorToInt(camX);
                int baseY = MathUtils.floorToInt(camY);
                int baseZ = MathUtils.floorToInt(camZ);
                BufferPool pool;
                VertexBuilder builder = (pool = BufferPool.getInstance()).getBuffer();
                RenderStateManager.disableStencil();
                RenderStateManager.clearDepthBuffer();
                RenderStateManager.setDefaultBlend();
                RenderStateManager.enableAlpha();
                // The radius sets the area: 11x11 = 121 columns at 5, or 21x21 = 441 at 10.
                int radius = 5;
                if (ClientState.isRainEnabled()) {
                    radius = 10;
                }

                RenderStateManager.setDepthWrite(Minecraft.isFogEnabled());
                int lastType = -1;
                float time = this.ticks + partialTicks;
                RenderStateManager.setRenderTarget(GameRenderer::renderFog);
                RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
                MutableBlockPos pos = new MutableBlockPos();
                int zNext;
                for (int z = zNext = baseZ - radius; z <= baseZ + radius; z = zNext) {
                    int xNext;
                    for (int x = xNext = baseX - radius; x <= baseX + radius; x = xNext) {
                        // Offsets from the camera column go into a 32-wide grid centred at 16. For
                        // example, X offset -10 and Z offset 10 give 26 * 32 + 6 = 838. A radius
                        // above 15 would spill into neighbouring rows.
                        int index = (zNext - baseZ + 16) * 32 + xNext - baseX + 16;
                        // fogColor and chunkOffsets, halved, give the quad's half-extent along X
                        // and along Z for this column.
                        double dx = this.fogColor[index] * 0.5;
                        double dz = this.chunkOffsets[index] * 0.5;
                        pos.setComponents(xNext, 0, zNext);
                        Biome biome = level.getBiome(pos);
                        if (biome.getPrecipitation() != Precipitation.NONE) {
                            // Both ends of the column are raised to the surface. For example,
                            // baseY 64, radius 10 and surface 70 give 70..74. A surface at 80
                            // gives 80..80, which is skipped below.
                            int topY = level.getHeightValue(Heightmap.WORLD_SURFACE,
                                    pos).getY();
                            int minY = baseY - radius;
                            int maxY = baseY + radius;
                            if (minY < topY) {
                                minY = topY;
                            }

                            if (maxY < topY) {
                                maxY = topY;
                            }

                            // Light is sampled at the higher of the surface and the camera block.
                            int bottomY = topY;
                            if (topY < baseY) {
                                bottomY = baseY;
                            }

                            if (minY != maxY) {
                                // Seeded per column so its random values stay the same from frame
                                // to frame. + binds tighter than ^, so the X and Z terms are
                                // summed separately before the XOR. Overflow wraps.
                                Random random = new Random(xNext * xNext * 3121 +
                                        xNext * 45238971 ^ (zNext * zNext * 418711 + zNext * 13761));
                                pos.setComponents(xNext, minY, zNext);
                                // At 0.15 or warmer the column gets rain; below that it gets snow.
                                if (biome.getCachedTemperature(pos) >= 0.15F) {
                                    // lastType is -1 before any batch, 0 for rain and 1 for snow.
                                    // Switching type finishes the open batch before binding the
                                    // other texture.
                                    if (lastType != 0) {
                                        if (lastType >= 0) {
                                            pool.finish();
                                        }

                                        lastType = 0;
                                        RenderStateManager.bindTexture(0, rainTexture);
                                        builder.begin(Attachment.COLOR,
                                                ShapeTables.baseStates);
                                    }

                                    int hash;
                                    // & binds looser than +, so the whole sum is masked to 0..31.
                                    // For example, 8 with partialTicks 0.5 gives -(8.5 / 32) * (3
                                    // to 4), about -0.80 to -1.06.
                                    float vOffset = -((hash = this.ticks + xNext * xNext * 3121 +
                                            xNext * 45238971 + zNext * zNext * 418711 + zNext * 13761 & 31)
                                            + partialTicks) / 32.0F * (3.0F + random.nextFloat());
                                    double dxc = xNext + 0.5 - camX;
                                    double dzc = zNext + 0.5 - camZ;
                                    float dist = (float) Math.sqrt(dxc * dxc + dzc * dzc) / radius;
                                    // Alpha fades with horizontal distance over the radius. It is
                                    // the full intensity at the centre, half at the radius, and 0
                                    // at a corner, where the distance ratio is about 1.41.
                                    float alpha = ((1.0F - dist * dist) * 0.5F + 0.5F) * intensity;
                                    pos.setComponents(xNext, bottomY, zNext);
                                    int packedLight = packLight(level, pos);
                                    // Top vertices take minY for V and bottom vertices take maxY,
                                    // so the texture repeats every 4 blocks of height.
                                    builder.pos(xNext - camX - dx + 0.5, maxY - camY
                                            , zNext - camZ - dz + 0.5)
                                            .addPointTexture(0.0F, minY * 0.25F + vOffset)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .light(packedLight).endVertex();
                                    builder.pos(xNext - camX + dx + 0.5, maxY - camY
                                            , zNext - camZ + dz + 0.5)
                                            .addPointTexture(1.0F, minY * 0.25F + vOffset)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .light(packedLight).endVertex();
                                    builder.pos(xNext - camX + dx + 0.5, minY - camY
                                            , zNext - camZ + dz + 0.5)
                                            .addPointTexture(1.0F, maxY * 0.25F + vOffset)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .light(packedLight).endVertex();
                                    builder.pos(xNext - camX - dx + 0.5, minY - camY
                                            , zNext - camZ - dz + 0.5)
                                            .addPointTexture(0.0F, maxY * 0.25F + vOffset)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .light(packedLight).endVertex();
                                } else {
                                    if (lastType != 1) {
                                        if (lastType >= 0) {
                                            pool.finish();
                                        }

                                        lastType = 1;
                                        RenderStateManager.bindTexture(0, snowTexture);
                                        builder.begin(Attachment.COLOR,
                                                ShapeTables.baseStates);
                                    }

                                    // Snow scrolls over a 512-tick period.
                                    float vOffset = -((this.ticks & 511) + partialTicks) / 512.0F;
                                    float uShift = (float) (random.nextDouble() + time * 0.01 *
                                            (float) random.nextGaussian());
                                    float vShift = (float) (random.nextDouble() + time *
                                            (float) random.nextGaussian() * 0.001);
                                    double dxc = xNext + 0.5 - camX;
                                    double dzc = zNext + 0.5 - camZ;
                                    float dist = (float) Math.sqrt(dxc * dxc + dzc * dzc) / radius;
                                    // Snow fades less than rain: 0.5 at the radius and about 0.2
                                    // at a corner.
                                    float alpha = ((1.0F - dist * dist) * 0.3F + 0.5F) * intensity;
                                    pos.setComponents(xNext, bottomY, zNext);
                                    int packedLight = packLight(level, pos);
                                    // Packed light keeps sky in the high 16 bits and block in the
                                    // low 16. Each is moved three quarters of the way toward 240,
                                    // so 0 becomes 60 and 240 stays 240.
                                    int skyLight = packedLight >> 16 & '\uffff';
                                    int blockLight = packedLight & '\uffff';
                                    int sky = (skyLight * 3 + 240) / 4;
                                    int block = (blockLight * 3 + 240) / 4;
                                    builder.pos(xNext - camX - dx + 0.5, maxY - camY
                                            , zNext - camZ - dz + 0.5)
                                            .addPointTexture(0.0F + uShift, minY * 0.25F +
                                                    vOffset + vShift)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .uv2(block, sky)
                                            .endVertex();
                                    builder.pos(xNext - camX + dx + 0.5, maxY - camY
                                            , zNext - camZ + dz + 0.5)
                                            .addPointTexture(1.0F + uShift, minY * 0.25F +
                                                    vOffset + vShift)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .uv2(block, sky)
                                            .endVertex();
                                    builder.pos(xNext - camX + dx + 0.5, minY - camY
                                            , zNext - camZ + dz + 0.5)
                                            .addPointTexture(1.0F + uShift, maxY * 0.25F +
                                                    vOffset + vShift)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .uv2(block, sky)
                                            .endVertex();
                                    builder.pos(xNext - camX - dx + 0.5, minY - camY
                                            , zNext - camZ - dz + 0.5)
                                            .addPointTexture(0.0F + uShift, maxY * 0.25F +
                                                    vOffset + vShift)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .uv2(block, sky)
                                            .endVertex();
                                }
                            }
                        }

                        // The column steps are taken here, and the loop variables copy them.
                        xNext += 1;
                    }

                    zNext += 1;
                }

                // Finishes the last batch if one was started.
                if (lastType >= 0) {
                    pool.finish();
                }

                RenderStateManager.resetDepthState();
                RenderStateManager.disableClipPlanes();
                lightTexture.setupLightmap();
            }
        }
    }

    private void renderClouds(BlockPos pos, boolean b) {
        int yNext;
        // Marks the sections that cover the 3x3x3 blocks around pos, so edges in neighbouring
        // sections are included. The outer loop walks Z despite its variable's name. One section
        // may be marked several times.
        for (int z = yNext = pos.getZ() - 1; z <= pos.getZ() + 1; z = yNext) {
            int xNext;
            for (int x = xNext = pos.getX() - 1; x <= pos.getX() + 1; x = xNext) {
                int yValue;
                for (int y = yValue = pos.getY() - 1; y <= pos.getY() + 1; y = yValue) {
                    int sectionX = PackedSectionPos.toSection(x);
                    int sectionY = PackedSectionPos.toSection(yValue);
                    yValue++;
                    this.markBlocksDirty(sectionX, sectionY,
                            PackedSectionPos.toSection(z), b);
                }

                xNext += 1;
            }

            yNext += 1;
        }

    }

    public int nextFrameId() {
        // Pre-increment, so the first call returns 1 from a start of 0. It wraps after
        // Integer.MAX_VALUE.
        return ++this.frameIndex;
    }

    public void clearCurrent() {
        this.cloudOrigin = null;
    }

    public static int packLight(LightingLevel lightingLevel, BlockPos pos) {
        // Looks up the state at pos and passes it along with the position.
        return getLightColor(lightingLevel,
                lightingLevel.getState(pos), pos);
    }

}
