package com.prisavo.client;
import com.google.common.collect.Sets;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class LevelRenderer implements ResourceManagerReloadListener, AutoCloseable {
   private RenderEnv renderEnv;
   @Nullable
   private VertexBuffer starBuffer;
   private static final ResourceLocation FORCEFIELD_LOCATION;
   private static boolean ambientOcclusion;
   private double lastCameraChunkUpdateX;
   private double prevCamZ;
   private Set chunksToCompile = new ObjectLinkedOpenHashSet();
   private int frameId;
   private boolean needsUpdate;
   private int lastCameraChunkY;
   private List renderChunksBlockEntitiesNormal;
   @Nullable
   private RenderTarget entityTarget;
   private int renderDistanceSq;
   private int countEntitiesRendered;
   private ChunkRenderDispatcher chunkRenderDispatcher;
   private double prevCamX;
   @Nullable
   private RenderTarget translucentTarget;
   // While above zero, render lists are reallocated instead of cleared
   private static int renderChunksUsers;
   private LongOpenHashSet renderChunkPositionsShadow;
   private int countBlockEntitiesRendered;
   private boolean refreshRequested;
   private int lastCameraChunkZ;
   @Nullable
   private RenderTarget itemEntityTarget;
   private ObjectArrayList renderChunks = new ObjectArrayList();
   private final Map destroyingBlocks;
   private final RenderBuffers renderBuffers;
   public Set chunksToUpdateForced;
   private Set chunksToCompilePrev;
   @Nullable
   private PostChain transparencyChain;
   private final Set globalBlockEntities = Sets.newHashSet();
   private int countLoadedChunksPrev;
   private boolean generateClouds = true;
   private int renderDistanceChunks;
   private ObjectArrayList renderChunksNormal;
   private final EntityRenderDispatcher entityRenderDispatcher;
   private ObjectArrayList renderChunksShadow;
   private List renderChunksBlockEntities;
   @Nullable
   private PostChain entityEffect;
   private LongOpenHashSet renderChunkPositionsNormal;
   private double prevCamRotX;
   private double prevCamY;
   private double lastCameraChunkUpdateY;
   private final Minecraft minecraft;
   private Frustum cullingFrustum;
   private int renderDistance;
   private LongOpenHashSet renderChunkPositions;
   private ClientLevel level;
   private double prevCamRotY;
   private int lastCameraChunkX;
   private ViewArea viewArea;
   private List renderChunksBlockEntitiesShadow;
   private RenderInfoMap renderInfoMap;
   private double lastCameraChunkUpdateZ;
   private final float[] rainSizeX;
   public Entity renderedEntity;
   @Nullable
   private RenderTarget particlesTarget;
   private boolean firstWorldLoad;

   public void updateGlobalBlockEntities(Collection removed, Collection added) {
      // Removals run before additions, so an entity in both collections ends up present.
      synchronized (globalBlockEntities) {
         globalBlockEntities.removeAll(removed);
         globalBlockEntities.addAll(added);
      }
   }

   private void renderWorldBorder(Camera camera) {
      BufferBuilder builder = Tesselator.getInstance().getBuilder();
      WorldBorder border = level.getWorldBorder();
      double distance = minecraft.options.renderDistance * 16;
      // The border is drawn only when the camera is within the render distance of at least one
      // side.
      if (!(camera.getPosition().x < border.getMaxX() - distance) || !(camera.getPosition().x > border.getMinX() + distance)
            || !(camera.getPosition().z < border.getMaxZ() - distance)
            || !(camera.getPosition().z > border.getMinZ() + distance)) {
         if (Config.isShaders()) {
            Shaders.pushProgram();
            Shaders.useProgram(Shaders.programTexturedLit);
            Shaders.setRenderStage(RenderStage.WORLD_BORDER);
         }
         // Fades in as the camera nears the border. Halfway through the range gives (1 - 0.5)^4 =
         // 0.0625, and at the border it is fully opaque.
         double alpha = Mth.clamp(Math.pow(1.0 - border.getDistanceToBorder(camera.getPosition().x, camera.getPosition().z) / distance, 4.0), 0.0, 1.0);
         double camX = camera.getPosition().x;
         double camZ = camera.getPosition().z;
         double height = minecraft.gameRenderer.getRenderDistance();
         RenderSystem.enableBlend();
         RenderSystem.enableDepthTest();
         // Additive colour blending, reset to normal alpha blending after drawing.
         RenderSystem.blendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE, SourceFactor.ONE, DestFactor.ZERO);
         RenderSystem.setShaderTexture(0, FORCEFIELD_LOCATION);
         // Depth is written only when shader transparency is in use.
         RenderSystem.depthMask(Minecraft.useShaderTransparency());
         PoseStack poseStack = RenderSystem.getModelViewStack();
         poseStack.pushPose();
         RenderSystem.applyModelViewMatrix();
         int color;
         // Splits the status colour 0xRRGGBB into red, green and blue in the range 0 to 1.
         RenderSystem.setShaderColor(((color = border.getStatus().getColor()) >> 16 & 0xff) / 255.0F, (color >> 8 & 0xff) / 255.0F, (color & 0xff) / 255.0F,
               (float) alpha);
         RenderSystem.setShader(GameRenderer::getPositionTexShader);
         // The negative offset pulls the quads towards the viewer, so they win depth tests against
         // coplanar geometry.
         RenderSystem.polygonOffset(-3.0F, -3.0F);
         RenderSystem.enablePolygonOffset();
         RenderSystem.disableCull();
         // Scrolls the texture over a three second cycle
         float time = Util.getMillis() % 3000L / 3000.0F;
         float minU = 0.0F;
         float minV = 0.0F;
         float vHeight = (float) (height - Mth.frac(camera.getPosition().y));
         builder.begin(DrawMode.QUADS, DefaultVertexFormat.POSITION_TEX);
         // Wall strips are limited to the render range and clipped to the border's extent.
         double minZ = Math.max(Mth.floor(camZ - distance), border.getMinZ());
         double maxZ = Math.min(Mth.ceil(camZ + distance), border.getMaxZ());
         if (camX > border.getMaxX() - distance) {
            float u = 0.0F;
            for (double z = minZ; z < maxZ; z += 1.0) {
               // The last strip may be shorter than one block. Its U span shrinks to match, so the
               // texture is not stretched.
               double step = Math.min(1.0, maxZ - z);
               float du = (float) step * 0.5F;
               builder.vertex(border.getMaxX() - camX, -height, z - camZ).uv(time - u, time + vHeight).endVertex();
               builder.vertex(border.getMaxX() - camX, -height, z + step - camZ).uv(time - (du + u), time + vHeight).endVertex();
               builder.vertex(border.getMaxX() - camX, height, z + step - camZ).uv(time - (du + u), time + 0.0F).endVertex();
               builder.vertex(border.getMaxX() - camX, height, z - camZ).uv(time - u, time + 0.0F).endVertex();
               // U advances by half per block, so the texture repeats every two blocks.
               u += 0.5F;
            }
         }
         if (camX < border.getMinX() + distance) {
            float u = 0.0F;
            for (double z = minZ; z < maxZ; z += 1.0) {
               double step = Math.min(1.0, maxZ - z);
               float du = (float) step * 0.5F;
               builder.vertex(border.getMinX() - camX, -height, z - camZ).uv(time + u, time + vHeight).endVertex();
               builder.vertex(border.getMinX() - camX, -height, z + step - camZ).uv(time + du + u, time + vHeight).endVertex();
               builder.vertex(border.getMinX() - camX, height, z + step - camZ).uv(time + du + u, time + 0.0F).endVertex();
               builder.vertex(border.getMinX() - camX, height, z - camZ).uv(time + u, time + 0.0F).endVertex();
               u += 0.5F;
            }
         }
         double minX = Math.max(Mth.floor(camX - distance), border.getMinX());
         double maxX = Math.min(Mth.ceil(camX + distance), border.getMaxX());
         if (camZ > border.getMaxZ() - distance) {
            float u = 0.0F;
            for (double x = minX; x < maxX; x += 1.0) {
               double step = Math.min(1.0, maxX - x);
               float du = (float) step * 0.5F;
               builder.vertex(x - camX, -height, border.getMaxZ() - camZ).uv(time + u, time + vHeight).endVertex();
               builder.vertex(x + step - camX, -height, border.getMaxZ() - camZ).uv(time + du + u, time + vHeight).endVertex();
               builder.vertex(x + step - camX, height, border.getMaxZ() - camZ).uv(time + du + u, time + 0.0F).endVertex();
               builder.vertex(x - camX, height, border.getMaxZ() - camZ).uv(time + u, time + 0.0F).endVertex();
               u += 0.5F;
            }
         }
         if (camZ < border.getMinZ() + distance) {
            float u = 0.0F;
            for (double x = minX; x < maxX; x += 1.0) {
               double step = Math.min(1.0, maxX - x);
               float du = (float) step * 0.5F;
               builder.vertex(x - camX, -height, border.getMinZ() - camZ).uv(time - u, time + vHeight).endVertex();
               builder.vertex(x + step - camX, -height, border.getMinZ() - camZ).uv(time - (du + u), time + vHeight).endVertex();
               builder.vertex(x + step - camX, height, border.getMinZ() - camZ).uv(time - (du + u), time + 0.0F).endVertex();
               builder.vertex(x - camX, height, border.getMinZ() - camZ).uv(time - u, time + 0.0F).endVertex();
               u += 0.5F;
            }
         }
         builder.end();
         BufferUploader.end(builder);
         RenderSystem.enableCull();
         RenderSystem.polygonOffset(0.0F, 0.0F);
         RenderSystem.disablePolygonOffset();
         RenderSystem.blendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
         RenderSystem.disableBlend();
         // The pose is popped and the matrix reapplied after the draw, leaving the model-view
         // stack as it was before.
         poseStack.popPose();
         RenderSystem.applyModelViewMatrix();
         RenderSystem.depthMask(true);
         // The shader program is popped only after all state is restored, matching the push at the
         // start.
         if (Config.isShaders()) {
            Shaders.popProgram();
            Shaders.setRenderStage(RenderStage.NONE);
         }
      }
   }

   private void createStars() {
      BufferBuilder builder = Tesselator.getInstance().getBuilder();
      RenderSystem.setShader(GameRenderer::getPositionShader);
      // The previous buffer is closed before it is replaced, so its GPU storage is released.
      if (starBuffer != null) {
         starBuffer.close();
      }
      starBuffer = new VertexBuffer();
      drawStars(builder);
      builder.end();
      starBuffer.upload(builder);
   }

   private void clearRenderInfos() {
      // While other users hold references to the current lists, fresh lists are allocated so their
      // contents stay intact. The extra 16 is spare capacity.
      if (renderChunksUsers > 0) {
         renderChunks = new ObjectArrayList(renderChunks.size() + 16);
         renderChunkPositions = new LongOpenHashSet(renderChunkPositions.size() + 16);
         renderChunksBlockEntities = new ArrayList<>(renderChunksBlockEntities.size() + 16);
         return;
      }
      renderChunks.clear();
      renderChunkPositions.clear();
      renderChunksBlockEntities.clear();
   }

   public void allChanged() {
      if (level != null) {
         updateTransparency();
         level.clearTintCaches();
         if (chunkRenderDispatcher == null) {
            chunkRenderDispatcher = new ChunkRenderDispatcher(level, this, Util.backgroundExecutor(), minecraft.is64Bit(), renderBuffers.fixedBufferPack());
         } else {
            chunkRenderDispatcher.setLevel(level);
         }
         this.needsUpdate = true;
         generateClouds = true;
         ItemBlockRenderTypes.setFancy(Config.isGraphicsFancy());
         SmartLeaves.updateLeavesModels();
         if (Config.isDynamicLights()) {
            DynamicLights.clear();
         }
         SmartAnimations.update();
         ambientOcclusion = Minecraft.useAmbientOcclusion();
         renderDistanceChunks = minecraft.options.renderDistance;
         // Distance in blocks and its square. For example, 12 chunks gives 192 blocks and 36864.
         renderDistance = renderDistanceChunks * 16;
         renderDistanceSq = renderDistance * renderDistance;
         // Old section buffers are released before a new view area replaces them.
         if (viewArea != null) {
            viewArea.releaseAllBuffers();
         }
         clearRenderChunks();
         // Uses the same lock as updateGlobalBlockEntities.
         synchronized (globalBlockEntities) {
            globalBlockEntities.clear();
         }
         viewArea = new ViewArea(chunkRenderDispatcher, level, minecraft.options.renderDistance, this);
         renderInfoMap = new RenderInfoMap(viewArea.chunks.length);
         Entity cameraEntity;
         // The new view area is centred on the camera entity when there is one.
         if (level != null && (cameraEntity = minecraft.getCameraEntity()) != null) {
            viewArea.repositionCamera(cameraEntity.getX(), cameraEntity.getZ());
         }
      }
      // With no camera entity yet, the next load is treated as the first.
      if (minecraft.cameraEntity == null) {
         firstWorldLoad = true;
      }
   }

   public List getRenderChunksBlockEntities() {
      return renderChunksBlockEntities;
   }

   public void setBlockDirty(BlockPos pos, BlockState oldState, BlockState newState) {
      // Sections are marked only when the model manager reports a visible change. The box covers
      // the single block.
      if (minecraft.getModelManager().requiresRender(oldState, newState)) {
         setBlocksDirty(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ());
      }
   }

   public String getChunkStatistics() {
      int total = viewArea.chunks.length;
      int rendered = countRenderedChunks();
      // For example, "C: 120/4356 (s) D: 12, " followed by the dispatcher stats, or "null" with no
      // dispatcher.
      return String.format("C: %d/%d %sD: %d, %s", Integer.valueOf(rendered), Integer.valueOf(total),
            minecraft.smartCull ? "(s) " : "", Integer.valueOf(renderDistanceChunks), this.chunkRenderDispatcher == null ? "null" : this.chunkRenderDispatcher.getStats());
   }

   public void resize(int width, int height) {
      // A resize forces a visibility update and resizes both post chains when present.
      markNeedsUpdate();
      if (entityEffect != null) {
         entityEffect.resize(width, height);
      }
      if (transparencyChain != null) {
         transparencyChain.resize(width, height);
      }
   }

   public void sendBlockUpdated(BlockGetter level, BlockPos pos, BlockState oldState, BlockState newState, int flags) {
      // Flag bit 8 selects the boolean argument of setBlockDirty.
      setBlockDirty(pos, (flags & 8) != 0);
   }

   private void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      addParticle(options, options.getType().getOverrideLimiter(), x, y, z, xSpeed, ySpeed, zSpeed);
   }

   public int countRenderedChunks() {
      int count = 0;
      Iterator iterator = renderChunks.iterator();
      while (iterator.hasNext()) {
         // Only sections whose compiled data is non-empty are counted.
         if (!((RenderChunkInfo) iterator.next()).chunk.getCompiledChunk().isEmpty()) {
            count++;
         }
      }
      return count;
   }

   public int getCountBlockEntitiesRendered() {
      return countBlockEntitiesRendered;
   }

   public double getRenderDistanceChunks() {
      return renderDistanceChunks;
   }

   public void prepareCullFrustum(PoseStack poseStack, Vec3 cameraPos, Matrix4f projection) {
      Matrix4f pose = poseStack.last().pose();
      double x = cameraPos.x();
      double y = cameraPos.y();
      double z = cameraPos.z();
      // The frustum is built from the current pose and projection, then prepared at the camera
      // position.
      cullingFrustum = new Frustum(pose, projection);
      cullingFrustum.prepare(x, y, z);
   }

   private void addChunkPosIfLoaded(LongOpenHashSet positions, ClientChunkCache chunkSource, BlockPos pos) {
      long chunkPos;
      // Only loaded chunk columns are recorded. The set ignores repeats from several sections in
      // one column.
      if (chunkSource.getLoadedChunk(chunkPos = SectionPos.blockToChunkLong(pos)) != null) {
         positions.add(chunkPos);
      }
   }

   private static void buildSkyDisc(BufferBuilder builder, float y) {
      // A negative y flips the sign of x, reversing the winding so the disc below faces the other
      // way.
      float radius = Math.signum(y) * 512.0F;
      float size = 512.0F;
      RenderSystem.setShader(GameRenderer::getPositionShader);
      builder.begin(DrawMode.TRIANGLE_FAN, DefaultVertexFormat.POSITION);
      builder.vertex(0.0, y, 0.0).endVertex();
      // Steps of 45 degrees from -180 to 180 give 9 rim vertices. The first and last coincide,
      // which closes the fan.
      for (int angle = -180; angle <= 180; angle += 45) {
         // The constant converts degrees to radians.
         double x = radius * Mth.cos(angle * 0.017453292F);
         float z = 512.0F * Mth.sin(angle * 0.017453292F);
         builder.vertex(x, y, z).endVertex();
      }
      builder.end();
   }

   public void clearCaches() {}

   public int getFrameCount() {
      return frameId;
   }

   public static int getLightColor(BlockAndTintGetter level, BlockState state, BlockPos pos) {
      if (state.emissiveRendering(level, pos)) {
         // Emissive blocks get full sky and block light: 15 << 20 | 15 << 4 = 15728880.
         return 15728880;
      }
      int skyLight = level.getBrightness(LightLayer.SKY, pos);
      int blockLight = level.getBrightness(LightLayer.BLOCK, pos);
      int emission = state.getLightEmission(level, pos);
      // A block's own emission raises the block light level but never lowers it.
      if (blockLight < emission) {
         blockLight = emission;
      }
      // Packs sky light into bits 20 and up and block light into bits 4 and up. Sky 15 with block
      // 7 gives 15728640 + 112 = 15728752.
      int light = skyLight << 20 | blockLight << 4;
      // Dynamic lights apply only when ambient occlusion is off or the block is not a solid
      // render.
      if (Config.isDynamicLights() && level instanceof BlockGetter && (!ambientOcclusion || !state.isSolidRender(level, pos))) {
         light = DynamicLights.getCombinedLight(pos, light);
      }
      return light;
   }

   private void renderSection(int x, int y, int z, double camX, double camY, double camZ, ChunkLayerBuffer buffer, Uniform chunkOffset, boolean shaders) {
      if (chunkOffset != null) {
         // The offset is computed in double relative to the camera and only then narrowed to
         // float. This keeps precision far from the origin.
         chunkOffset.set((float) (x - camX), (float) (y - camY), (float) (z - camZ));
         chunkOffset.upload();
      }
      if (shaders) {
         Shaders.uniformChunkOffset.setValue((float) (x - camX), (float) (y - camY), (float) (z - camZ));
      }
      buffer.draw();
   }

   public void setupRender(Camera camera, Frustum frustum, boolean hasCapturedFrustum, int frameId, boolean spectator) {
      Vec3 cameraPos = camera.getPosition();
      // A changed render distance rebuilds everything before the camera state is read.
      if (minecraft.options.renderDistance != renderDistanceChunks) {
         allChanged();
      }
      level.getProfiler().push("camera");
      double entityX = minecraft.cameraEntity.getX();
      double entityY = minecraft.cameraEntity.getY();
      double entityZ = minecraft.cameraEntity.getZ();
      double dx = entityX - lastCameraChunkUpdateX;
      double dy = entityY - lastCameraChunkUpdateY;
      double dz = entityZ - lastCameraChunkUpdateZ;
      int sectionX = SectionPos.blockToSectionCoord(entityX);
      int sectionY = SectionPos.blockToSectionCoord(entityY);
      int sectionZ = SectionPos.blockToSectionCoord(entityZ);
      if (lastCameraChunkX != sectionX || lastCameraChunkY != sectionY || lastCameraChunkZ != sectionZ || dx * dx + dy * dy + dz * dz > 16.0) {
         lastCameraChunkUpdateX = entityX;
         // A section change, or a move of more than 4 blocks (16 is the squared distance),
         // re-centres the view area. The cached position and section are updated together so the
         // next frame compares against this point.
         lastCameraChunkUpdateY = entityY;
         lastCameraChunkUpdateZ = entityZ;
         lastCameraChunkX = sectionX;
         lastCameraChunkY = sectionY;
         lastCameraChunkZ = sectionZ;
         viewArea.repositionCamera(entityX, entityZ);
      }
      if (Config.isDynamicLights()) {
         DynamicLights.update(this);
      }
      this.chunkRenderDispatcher.setCamera(cameraPos);
      level.getProfiler().popPush("cull");
      minecraft.getProfiler().popPush("culling");
      BlockPos cameraBlockPos = camera.getBlockPosition();
      RenderChunk cameraChunk = viewArea.getRenderChunkAt(cameraBlockPos);
      int sectionSize = 16;
      BlockPos cameraSectionOrigin = new BlockPos(Mth.floor(cameraPos.x / 16.0) * 16, Mth.floor(cameraPos.y / 16.0) * 16, Mth.floor(cameraPos.z / 16.0) * 16);
      float xRot = camera.getXRot();
      float yRot = camera.getYRot();
      // The flag is sticky: once set, it stays set until an update consumes it. Any camera move or
      // rotation, or a pending compile, also sets it.
      needsUpdate = needsUpdate || !this.chunksToCompile.isEmpty() || cameraPos.x != prevCamX || cameraPos.y != prevCamY || cameraPos.z != prevCamZ || xRot != prevCamRotX
            || yRot != prevCamRotY;
      prevCamX = cameraPos.x;
      prevCamY = cameraPos.y;
      prevCamZ = cameraPos.z;
      prevCamRotX = xRot;
      prevCamRotY = yRot;
      minecraft.getProfiler().popPush("update");
      Lagometer.timerVisibility.start();
      int countLoadedChunks;
      if ((countLoadedChunks = getCountLoadedChunks()) != countLoadedChunksPrev) {
         countLoadedChunksPrev = countLoadedChunks;
         needsUpdate = true;
      }
      Entity viewEntity = camera.getEntity();
      int worldTop;
      int maxChunkY = worldTop = level.getMaxBuildHeight();
      ClientChunkCache chunkSource;
      if ((chunkSource = level.getChunkSource()).isChunksChanged()) {
         needsUpdate = true;
      }
      // The height cut-off is recomputed only on a normal, uncaptured update. Otherwise it stays
      // at the build height.
      if (!hasCapturedFrustum && needsUpdate && !Shaders.isShadowPass) {
         maxChunkY = ChunkVisibility.getMaxChunkY(level, viewEntity, renderDistanceChunks, viewArea);
         // While the visibility scan is incomplete, the update flag stays set so the scan
         // continues next frame.
         if (!ChunkVisibility.isFinished()) {
            needsUpdate = true;
         }
      }
      RenderChunk viewEntityChunk = viewArea.getRenderChunkAt(new BlockPos(viewEntity.getX(), viewEntity.getY(), viewEntity.getZ()));
      // The shadow pass keeps its own lists and position set, so it never overwrites the normal
      // pass's visibility results.
      if (Shaders.isShadowPass) {
         renderChunks = renderChunksShadow;
         renderChunkPositions = renderChunkPositionsShadow;
         renderChunksBlockEntities = renderChunksBlockEntitiesShadow;
         if (!hasCapturedFrustum && needsUpdate) {
            clearRenderInfos();
            // The viewer's own section is recorded even when it lies above the height cut-off, so
            // its column still counts as rendered.
            if (viewEntityChunk != null && viewEntityChunk.getOrigin().getY() > maxChunkY) {
               addChunkPosIfLoaded(renderChunkPositions, chunkSource, viewEntityChunk.getOrigin());
            }
            Iterator iterator = ShadowUtils.makeShadowChunkIterator(level, 0.0, viewEntity, renderDistanceChunks, viewArea);
            while (iterator.hasNext()) {
               RenderChunk renderChunk;
               if ((renderChunk = (RenderChunk) iterator.next()) != null && renderChunk.getOrigin().getY() <= maxChunkY) {
                  RenderChunkInfo info = renderChunk.getRenderInfo();
                  if (!((CompiledChunk) renderChunk.compiled.get()).isEmpty()) {
                     renderChunks.add(info);
                  }
                  addChunkPosIfLoaded(renderChunkPositions, chunkSource, renderChunk.getOrigin());
                  if (renderChunk.getCompiledChunk().getRenderableBlockEntities().size() > 0) {
                     renderChunksBlockEntities.add(info);
                  }
               }
            }
         }
      } else {
         renderChunks = renderChunksNormal;
         renderChunkPositions = renderChunkPositionsNormal;
         renderChunksBlockEntities = renderChunksBlockEntitiesNormal;
      }
      if (!hasCapturedFrustum && needsUpdate && !Shaders.isShadowPass) {
         needsUpdate = false;
         updateRenderChunks(frustum, frameId, spectator, cameraPos, cameraBlockPos, cameraChunk, 16, cameraSectionOrigin, maxChunkY, worldTop, viewEntityChunk, camera.getLookVector());
      }
      Lagometer.timerVisibility.end();
      // The shadow pass stops here, before the near-rebuild step, which runs only for the normal
      // pass.
      if (Shaders.isShadowPass) {
         Shaders.endProfilerSection();
         return;
      }
      minecraft.getProfiler().popPush("rebuildNear");
      // Swap the pending sets so chunks deferred last frame are checked again
      Set previousChunks = this.chunksToCompile;
      this.chunksToCompile = chunksToCompilePrev;
      chunksToCompilePrev = previousChunks;
      this.chunksToCompile.clear();
      Lagometer.timerChunkUpdate.start();
      Iterator iterator = renderChunks.iterator();
      while (iterator.hasNext()) {
         RenderChunk renderChunk = ((RenderChunkInfo) iterator.next()).chunk;
         if (!renderChunk.isDirty() && !previousChunks.contains(renderChunk)) {
            continue;
         }
         needsUpdate = true;
         BlockPos origin = renderChunk.getOrigin();
         // Squared distance from the section centre to the camera's section origin. The limit of
         // 768 is about 27.7 blocks, so roughly the sections adjacent to the camera's own count as
         // nearby.
         boolean nearby = DistanceUtils.distanceSq(cameraSectionOrigin, origin.getX() + 8, origin.getY() + 8, origin.getZ() + 8) < 768.0;
         // Far sections not dirtied by the player are deferred to the pending set rather than
         // built this frame.
         if (!renderChunk.isDirtyFromPlayer() && !nearby) {
            this.chunksToCompile.add(renderChunk);
            continue;
         }
         // Near or player-dirtied sections that are not player updates go to the forced set. Only
         // player updates are rebuilt synchronously here.
         if (!renderChunk.isPlayerUpdate()) {
            chunksToUpdateForced.add(renderChunk);
            continue;
         }
         minecraft.getProfiler().push("build near");
         this.chunkRenderDispatcher.rebuildChunkSync(renderChunk);
         renderChunk.setNotDirty();
         minecraft.getProfiler().pop();
      }
      Lagometer.timerChunkUpdate.end();
      // Sections deferred last frame are merged back, so they stay pending until rebuilt or
      // rechecked.
      this.chunksToCompile.addAll(previousChunks);
      minecraft.getProfiler().pop();
   }

   @Nullable
   public RenderTarget getTranslucentTarget() {
      return translucentTarget;
   }

   public LongOpenHashSet getRenderChunkPositions() {
      return renderChunkPositions;
   }

   public void requestRefresh() {
      refreshRequested = true;
   }

   public void clearCompileQueue() {
      if (chunkRenderDispatcher != null) {
         chunkRenderDispatcher.clearBatchQueue();
      }
   }

   @Nullable
   public RenderTarget getParticlesTarget() {
      return particlesTarget;
   }

   @Nullable
   public RenderTarget getEntityTarget() {
      return entityTarget;
   }

   private void loadVisibleChunks(Camera camera, Frustum frustum, boolean spectator) {
      int chunkUpdates = minecraft.options.chunkUpdates;
      boolean lazyChunkLoading = minecraft.options.lazyChunkLoading;
      // Options are overridden for the forced load and restored in finally, even if loading
      // throws.
      try {
         minecraft.options.chunkUpdates = 1000;
         minecraft.options.lazyChunkLoading = false;
         LevelRenderer renderer = Config.getLevelRenderer();
         int loadedChunks = renderer.getCountLoadedChunks();
         System.currentTimeMillis();
         Config.dbg("Loading visible chunks");
         long nextLogTime = System.currentTimeMillis() + 5000L;
         int chunksUpdated = 0;
         boolean updated;
         do {
            updated = false;
            // At most 100 setup passes per outer round. A pass with no updates ends the round
            // early.
            for (int pass = 0; pass < 100; pass++) {
               renderer.markNeedsUpdate();
               renderer.setupRender(camera, frustum, false, frameId++, spectator);
               if (!renderer.hasNoChunkUpdates()) {
                  updated = true;
               }
               int total = chunksUpdated + renderer.getCountChunksToUpdate();
               // Compile until the queue is empty or stops shrinking
               while (!renderer.hasNoChunkUpdates()) {
                  int before = renderer.getCountChunksToUpdate();
                  // Each compile step gets a one-second budget (1e9 ns).
                  renderer.compileChunksUntil(System.nanoTime() + 1000000000L);
                  if (before == renderer.getCountChunksToUpdate()) {
                     break;
                  }
               }
               // Counts sections compiled this pass on top of the running total.
               chunksUpdated = total - renderer.getCountChunksToUpdate();
               if (!updated) {
                  break;
               }
            }
            // A change in loaded chunk count starts another round, since new chunks may have
            // become visible.
            if (renderer.getCountLoadedChunks() != loadedChunks) {
               updated = true;
               loadedChunks = renderer.getCountLoadedChunks();
            }
            // Progress is logged at most every 5 seconds.
            if (System.currentTimeMillis() > nextLogTime) {
               Config.log("Chunks loaded: " + chunksUpdated);
               nextLogTime = System.currentTimeMillis() + 5000L;
            }
         } while (updated);
         Config.log("Chunks loaded: " + chunksUpdated);
         Config.log("Finished loading visible chunks");
         ChunkRenderDispatcher.renderChunksUpdated = 0;
      } finally {
         minecraft.options.chunkUpdates = chunkUpdates;
         minecraft.options.lazyChunkLoading = lazyChunkLoading;
      }
   }

   public int getChunkCount() {
      return viewArea.chunks.length;
   }

   @Nullable
   public RenderTarget getItemEntityTarget() {
      return itemEntityTarget;
   }

   public void setLevel(@Nullable ClientLevel level) {
      // Sentinel values: the integer section coordinates can never match a real section, so the
      // next setupRender re-centres the view area.
      lastCameraChunkUpdateX = Double.MIN_VALUE;
      lastCameraChunkUpdateY = Double.MIN_VALUE;
      lastCameraChunkUpdateZ = Double.MIN_VALUE;
      lastCameraChunkX = Integer.MIN_VALUE;
      lastCameraChunkY = Integer.MIN_VALUE;
      lastCameraChunkZ = Integer.MIN_VALUE;
      entityRenderDispatcher.setLevel(level);
      this.level = level;
      if (Config.isDynamicLights()) {
         DynamicLights.clear();
      }
      ChunkVisibility.reset();
      // Per-level caches are reset on every level change, including a change to null.
      renderEnv.reset((BlockState) null, (BlockPos) null);
      BiomeUtils.onWorldChanged(this.level);
      Shaders.checkWorldChanged(this.level);
      if (level != null) {
         // Room for a 66x66 chunk area at every vertical section
         renderChunks.ensureCapacity(4356 * level.getSectionsCount());
         allChanged();
         return;
      }
      // With no level, pending work and render lists are dropped, buffers are released and the
      // dispatcher is disposed.
      chunksToCompile.clear();
      chunksToCompilePrev.clear();
      clearRenderInfos();
      if (viewArea != null) {
         viewArea.releaseAllBuffers();
         viewArea = null;
      }
      if (chunkRenderDispatcher != null) {
         chunkRenderDispatcher.dispose();
      }
      chunkRenderDispatcher = null;
      globalBlockEntities.clear();
   }
}
