/*
 * Turns a baked model's quads into vertex data for one block, choosing per block between smooth
 * (per-vertex) and flat (per-face) lighting. renderSmoothModel applies the state's offset and
 * resolves the model, then calls renderAoFaces or renderFlatFaces; each walks every direction and
 * then the null-direction list, reseeding the Random before each fetch. Lists go to renderAoQuads
 * or renderFlatQuads, and both end in renderQuad, which picks the tint and writes into the buffer.
 * Scratch arrays, bit sets, the light store and the probe vector come from the CompileContext, so
 * each quad overwrites the previous quad's scratch values. renderBlockModelAllSides is a separate
 * world-free path with a caller-given colour and light.
 */
package com.prisavo.client;

import java.util.BitSet;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * Tessellates baked block models into vertex buffers, with flat or ambient occlusion lighting.
 */
public final class BlockModelTessellator {

   /**
    * Holds one copy of Direction3.values() so the loops don't allocate. Its length is also the
    * offset of the second half of the bounds array that computeFaceFlags fills.
    */
   public static final Direction3[] DIRECTIONS = Direction3.values();
   private static final int ONE_FLAG = 1;

   /**
    * Returns the flag that refreshSettings sets; it stays false until refreshSettings runs.
    */
   public static boolean isFastPathEnabled() { return fastPathEnabled; }

   /**
    * Writes each quad with one light and overlay value for all of its vertices. When CompatLayer
    * is active, each quad first passes through filterQuad, and a null result drops that quad.
    * Tinted quads take the caller's colour clamped to [0,1], so red 1.4 becomes 1.0; untinted
    * quads are drawn white.
    */
   private static void renderQuads(PoseEntry matrixEntry, BufferBuilder buffer, float red, float green, float blue, List quadsIn, int combinedLightIn, int combinedOverlayIn) {
      // Reads the CompatLayer state once per call, not once per quad.
      boolean vanilla = !CompatLayer.isActive();

      for (Object quad : quadsIn) {
         BakedQuad bakedquad = (BakedQuad) quad;
         if (!vanilla) {
            bakedquad = CompatLayer.filterQuad(bakedquad);

            if (bakedquad == null) {
               continue;
            }
         }

         float f;
         float f1;
         float f2;
         if (bakedquad.hasTintIndex()) {
            f = MathUtils.clampFloat(red, 0.0f, 1.0f);
            f1 = MathUtils.clampFloat(green, 0.0f, 1.0f);
            f2 = MathUtils.clampFloat(blue, 0.0f, 1.0f);
         }
         else {
            f = 1.0F;
            f1 = 1.0F;
            f2 = 1.0F;
         }

         buffer.putQuad(matrixEntry, bakedquad, f, f1, f2, combinedLightIn, combinedOverlayIn);
      }
   }

   /**
    * Supplies per-tint-index colours for quads that have no resolver override; it is set once, in
    * the constructor.
    */
   private final BlockPropertyRegistry blockTints;
   /**
    * Read from ClientState once, at construction; refreshSettings does not update it. It decides
    * whether quads come from getQuadsWithData or pickPlacements, and whether renderSmoothModel
    * asks the model for its data.
    */
   private boolean ambientOcclusion = ClientState.isAmbientOcclusionEnabled();
   static final LightUtil shapeCache = new LightUtil();

   private static final int MAX_CACHED = 100;
   private static final int NONE = 0;
   /**
    * Creates one PathCostCache per thread on first use; the ThreadLocal is raw, so callers must
    * cast what get returns.
    */
   public static final ThreadLocal threadCache = ThreadLocal.withInitial(() -> new PathCostCache());

   /**
    * Recomputes the static settings. aoLevel is 1 - scale * 0.8, so a screen scale of 0.5 gives
    * 0.6. fastPathEnabled is true only when both ClientState checks hold.
    */
   public static void refreshSettings() {
      aoLevel = 1F - ClientState.getScreenScale() * 0.8f;
      fastPathEnabled = ClientState.isOptiFineLoaded() && DebugLabels.isDebugEnabled();
   }

   /**
    * Shared last step of both lighting paths: it takes four brightness floats and four lightmap
    * ints, one per vertex, and the buffer packs each group. The colour is the TintResolver result
    * unless that result is -1, then the blockTints value for the quad's tint index, and white when
    * the quad has no tint index either.
    */
   private void renderQuad(
         LightingLevel level,
         BlockState state,
         BlockPos pos,
         BufferBuilder buffer,
         PoseEntry pose,
         BakedQuad quad,
         float p0, float p1, float p2, float p3,
         int l0, int l1, int l2, int l3,
         int overlay,
         CompileContext context) {
      
      int colorOverride = TintResolver.resolveTint(quad, state, level, pos, context);
      float r, g, b;

      if (quad.hasTintIndex() || colorOverride != -1) {
         int color;

         if (colorOverride != -1)
            color = colorOverride;
         else
            color = blockTints.getLightOpacity(state, level, pos, quad.getTintIndex());

         // Unpacks 0xRRGGBB and ignores any alpha byte; for example 0x80FF00 gives r ≈ 0.502, g =
         // 1.0 and b = 0.0.
         r = (color >> 16 & 255) / 255.0F;
         g = (color >> 8 & 255) / 255.0F;
         b = (color & 255) / 255.0F;
      } else {
         r = g = b = 1.0F;
      }

      buffer.putBulkData(pose,quad,
            buffer.packFloatColor(p0,p1,p2,p3),
            r,g,b,
            buffer.packIntColor(l0,l1,l2,l3),overlay,true);
   }

   /**
    * Runs only after the main pass has drawn something. When the context's check is on, for each
    * layer it drains the context's slot of (quad, state) entries into that layer's builder on the
    * sheet, starting the builder in block mode if needed and lighting each entry the same way as
    * the main pass. It may then draw an extra emissive pass with a replacement model and state.
    */
   private void renderModelWithOverlays(LightingLevel level, PlacementRule2 model, BlockState state, BlockPos pos, PoseStack poseStack, BufferBuilder buffer, int combinedOverlay, boolean cullFaces, Random random, long seed, CompileContext context, boolean blockIsFullCube, Vector3 blockPos) {
      if (context.isUsesCheck()) {
         for (int i = 0; i < renderLayers.length; i++) {
            BlockRenderType blockrendertype = renderLayers[i];
            ParallelEntryList renderedFaceMap = context.getSlot(blockrendertype);

            if (renderedFaceMap.size() > 0) {
               ModelHolderRegistry modelCutout = context.getSheet();

               if (modelCutout!=null) {
                  VertexBuilder crumbs = modelCutout.getEntry(blockrendertype);

                  if (!crumbs.isBuilding()) {
                     crumbs.begin(DrawMode.BLOCK, ShapeTables.blockFormat);
                  }

                  // entries may be added while iterating, so the size is read on every pass
                  for (int j = 0; j < renderedFaceMap.size(); j++) {
                     BakedQuad quad = renderedFaceMap.getKeyAt(j);
                     List list = renderedFaceMap.asSingleList(quad);
                     BlockState blockstate = renderedFaceMap.getValueAt(j);

                     if (quad.getOverlay() != null) {
                        // Appends to the same list being walked, so the overlay quad is drawn in a
                        // later pass of this loop; chains of overlays are followed until a quad
                        // has none.
                        renderedFaceMap.addEntry(quad.getOverlay(), blockstate);
                     }

                     // Points the context at the entry's own state, so lighting is computed for
                     // that state and not for the outer block's.
                     context.reset(blockstate, pos);

                     if (blockIsFullCube) {
                        renderAoQuads(level, blockstate, pos, poseStack, crumbs, list, combinedOverlay, context);
                     }
                     else {
                        // Flat overlays take their light from the neighbouring cell the quad
                        // faces.
                        renderFlatQuads(level, blockstate, pos, LevelRenderer.getLightColor(level, blockstate, pos.offset(quad.getDirection())), combinedOverlay, false, poseStack, crumbs, list, context);
                     }
                  }
               }

               // Cleared even when the sheet is null, so entries never carry over to the next
               // block.
               renderedFaceMap.clear();
            }
         }
      }

      if (ClientState.isEmissiveBlocks() && !context.isModeSet()) {
         if (HazardSpreadUtil.canSpreadTo(level, state, pos)) {
            model = HazardSpreadUtil.getGraph();
            state = HazardSpreadUtil.getDefaultState();
            // Subtracts the offset that renderSmoothModel applied, so the nested call, which adds
            // the replacement state's own offset, starts from the unshifted origin.
            poseStack.translate(-blockPos.x, -blockPos.y, -blockPos.z);
            renderSmoothModelDefault(level, model, state, pos, poseStack, buffer, cullFaces, random, seed, combinedOverlay);
         }
      }
   }

   /**
    * Starts at 0.2 and keeps that value until refreshSettings runs.
    */
   private static float aoLevel = 0.2f;
   private static boolean fastPathEnabled = false;

   /**
    * Replaces the default AO level 0.2 with the configured one; other values are returned unchanged.
    */
   public static float resolveAoLevel(float aoLevel) {
      // The comparison is exact float equality: after a refresh to 0.6, an input of 0.2f returns
      // 0.6 and an input of 0.5f returns 0.5.
      return 0.2f == aoLevel ? BlockModelTessellator.aoLevel : aoLevel;
   }

   /**
    * The order in which the overlay pass visits the context's slots and the sheet's builders.
    */
   private static final BlockRenderType[] renderLayers = new BlockRenderType[] { TagTypes.CHAR_TAG, TagTypes.INT_TAG, TagTypes.BYTE_TAG };

   public BlockModelTessellator(BlockPropertyRegistry blockColors) {
      blockTints = blockColors;
   }

   /**
    * Renders a block model, with ambient occlusion where it applies
    *
    * @return true if any quad was rendered
    */
   public boolean renderSmoothModelDefault(LightingLevel blockAccess, PlacementRule2 modelIn, BlockState stateIn, BlockPos posIn, PoseStack matrixStackIn, BufferBuilder buffer, boolean checkSides, Random randomIn, long rand, int combinedOverlayIn) {
      // Passes NoOpMarker.INSTANCE as the model data.
      return renderSmoothModel(blockAccess, modelIn, stateIn, posIn, matrixStackIn, buffer, checkSides, randomIn, rand, combinedOverlayIn, NoOpMarker.INSTANCE);
   }

   /**
    * Renders a block model, with ambient occlusion where it applies
    *
    * @return true if any quad was rendered
    */
   public boolean renderSmoothModel(LightingLevel blockAccessIn, PlacementRule2 modelIn, BlockState stateIn, BlockPos posIn, PoseStack matrixStackIn, BufferBuilder bufferIn, boolean checkSides, Random randomIn, long rand, int combinedOverlayIn, EmptyMarker2 modelData) {
      // The AO path is taken only when the global AO switch is on, the state's light value at pos
      // is 0 and modelIn.hasTickable() is true; any light-emitting state therefore takes the flat
      // path.
      boolean blockIsFullCube = Minecraft.useAmbientOcclusion() && BlockLightHelper.getLightValue(stateIn, blockAccessIn, posIn) == 0 && modelIn.hasTickable();

      if (ambientOcclusion) {
         // The model may replace modelData here, and the result feeds getQuadsWithData. Without
         // ambientOcclusion the marker is passed on unchanged, but pickPlacements never reads it.
         modelData = modelIn.getModelData(blockAccessIn, posIn, stateIn, modelData);
      }

      Vector3 vec3d = stateIn.getOffset(blockAccessIn, posIn);
      // The translation is not undone before returning; renderModelWithOverlays receives vec3d so
      // that it can reverse it.
      matrixStackIn.translate(vec3d.x, vec3d.y, vec3d.z);

      try {
         // beginBatch and endBatch sit under the same ClientState check and bracket both the face
         // pass and the overlay pass.
         if (ClientState.isOptiFineLoaded())
            Batching.beginBatch(stateIn,bufferIn);
         // With the flag off, every position uses seed 0 and so gets the same random picks for
         // each direction.
         if (!ClientState.isUnderwaterEnabled())
            rand=0L;
         CompileContext context = bufferIn.getOrCreateBuilder(stateIn, posIn);
         // The Resolver may swap in another model, and both face paths and the overlay pass then
         // use the swapped model.
         modelIn = Resolver.applyIfEnabled(modelIn,stateIn,context);

         var r = blockIsFullCube
               ? renderAoFaces(blockAccessIn,modelIn,stateIn,posIn,matrixStackIn,bufferIn,checkSides,randomIn,rand,combinedOverlayIn,modelData)
               : renderFlatFaces(blockAccessIn,modelIn,stateIn,posIn,matrixStackIn,bufferIn,checkSides,randomIn,rand,combinedOverlayIn,modelData);

         // Overlays are drawn only when the main pass reported at least one non-empty quad list.
         if (r)
            renderModelWithOverlays(blockAccessIn, modelIn, stateIn, posIn, matrixStackIn, bufferIn, combinedOverlayIn, checkSides, randomIn, rand, context, blockIsFullCube, vec3d);
         if (ClientState.isOptiFineLoaded())
            Batching.endBatch(bufferIn);
         return r;
      } catch (Throwable throwable) {
         CrashReport crashreport = CrashReport.forThrowable(throwable, "Tesselating block model");
         CrashCategory crashreportcategory = crashreport.addCategory("Block model being tesselated");
         CrashCategory.populateBlockDetails(crashreportcategory, blockAccessIn, posIn, stateIn);
         crashreportcategory.setDetail("Using AO", blockIsFullCube);
         throw new ReportedException(crashreport);
      }
   }

   public boolean renderFlatFacesDefault(LightingLevel blockAccessIn, PlacementRule2 modelIn, BlockState stateIn, BlockPos posIn, PoseStack matrixStackIn, BufferBuilder buffer, boolean checkSides, Random randomIn, long rand, int combinedOverlayIn) {
      return renderFlatFaces(blockAccessIn, modelIn, stateIn, posIn, matrixStackIn, buffer, checkSides, randomIn, rand, combinedOverlayIn, NoOpMarker.INSTANCE);
   }

   /**
    * For each direction it fetches and resolves the quads; when checkSides is set, directions that
    * ReachCache reports as unreachable are skipped. Each list is lit with the neighbour cell's
    * light. Unculled quads (null direction) follow with light -1 and highContrast set, so their
    * light is worked out per quad. Returns whether any list was non-empty.
    */
   public boolean renderFlatFaces(LightingLevel blockAccessIn, PlacementRule2 modelIn, BlockState stateIn, BlockPos posIn, PoseStack matrixStackIn, BufferBuilder bufferIn, boolean checkSides, Random randomIn, long rand, int combinedOverlayIn, EmptyMarker2 modelData) {
      boolean any = false;
      CompileContext context = bufferIn.getOrCreateBuilder(stateIn, posIn);
      BlockRenderType renderType = bufferIn.getListener();

      for (Direction3 direction : DIRECTIONS) {
         if (!checkSides || ReachCache.isReachableFrom(stateIn, blockAccessIn, posIn, direction, context)) {
             // Reseeding before each fetch makes each direction's random picks depend only on
             // rand, not on how many draws earlier directions used.
             randomIn.setSeed(rand);
            List quadsIn = Resolver.resolveAll(ambientOcclusion
                          ? modelIn.getQuadsWithData(stateIn, direction, randomIn, modelData)
                          : modelIn.pickPlacements(stateIn, direction, randomIn),
                  blockAccessIn, stateIn, posIn, direction, renderType, rand, context);
            if (!quadsIn.isEmpty()) {
               // Reuses the context's probe vector, moved by addScaled from posIn and direction,
               // as the position whose light is read, instead of allocating a new position.
               MutableVec3 offset = context.getProbe();
               offset.addScaled(posIn, direction);
               renderFlatQuads(blockAccessIn, stateIn, posIn, LevelRenderer.getLightColor(blockAccessIn, stateIn, offset), combinedOverlayIn, false, matrixStackIn, bufferIn, quadsIn, context);
               any = true;
            }
         }
      }

      randomIn.setSeed(rand);
      List nonCull = ambientOcclusion
            ? modelIn.getQuadsWithData(stateIn, null, randomIn, modelData)
            : modelIn.pickPlacements(stateIn, null, randomIn);
      if (!nonCull.isEmpty()) {
         // The unculled list is tested for emptiness before it is resolved, so `any` is set from
         // the raw list even if resolving leaves nothing to draw.
         List resolved = Resolver.resolveAll(nonCull, blockAccessIn, stateIn, posIn, null, renderType, rand, context);
         // -1 is only a placeholder: highContrast is true, so renderFlatQuads replaces it for
         // every quad.
         renderFlatQuads(blockAccessIn, stateIn, posIn, -1, combinedOverlayIn, true, matrixStackIn, bufferIn, resolved, context);
         any = true;
      }

      return any;
   }

   public boolean renderAoFacesDefault(LightingLevel blockAccessIn, PlacementRule2 modelIn, BlockState stateIn, BlockPos posIn, PoseStack matrixStackIn, BufferBuilder bufferIn, boolean checkSides, Random randomIn, long rand, int combinedOverlayIn) {
      return renderAoFaces(blockAccessIn, modelIn, stateIn, posIn, matrixStackIn, bufferIn, checkSides, randomIn, rand, combinedOverlayIn, NoOpMarker.INSTANCE);
   }

   /**
    * Has the same walk, culling and reseeding as renderFlatFaces, but renderAoQuads computes light
    * per vertex, so no neighbour light is looked up here.
    */
   public boolean renderAoFaces(LightingLevel blockAccessIn, PlacementRule2 modelIn, BlockState stateIn, BlockPos posIn, PoseStack matrixStackIn, BufferBuilder bufferIn, boolean checkSides, Random randomIn, long rand, int combinedOverlayIn, EmptyMarker2 modelData) {
      boolean any = false;
      CompileContext context = bufferIn.getOrCreateBuilder(stateIn, posIn);
      BlockRenderType renderType = bufferIn.getListener();

      for (Direction3 direction : DIRECTIONS) {
         if (!checkSides || ReachCache.isReachableFrom(stateIn, blockAccessIn, posIn, direction, context)) {
             randomIn.setSeed(rand);
            List quadsIn = Resolver.resolveAll(ambientOcclusion
                          ? modelIn.getQuadsWithData(stateIn, direction, randomIn, modelData)
                          : modelIn.pickPlacements(stateIn, direction, randomIn),
                  blockAccessIn, stateIn, posIn, direction, renderType, rand, context);
            if (!quadsIn.isEmpty()) {
               renderAoQuads(blockAccessIn, stateIn, posIn, matrixStackIn, bufferIn, quadsIn, combinedOverlayIn, context);
               any = true;
            }
         }
      }

      randomIn.setSeed(rand);
      List nonCull = ambientOcclusion
            ? modelIn.getQuadsWithData(stateIn, null, randomIn, modelData)
            : modelIn.pickPlacements(stateIn, null, randomIn);
      if (!nonCull.isEmpty()) {
         List resolved = Resolver.resolveAll(nonCull, blockAccessIn, stateIn, posIn, null, renderType, rand, context);
         renderAoQuads(blockAccessIn, stateIn, posIn, matrixStackIn, bufferIn, resolved, combinedOverlayIn, context);
         any = true;
      }

      return any;
   }

   /**
    * Computes the quad's bounds and sets flag 1 when the quad does not cover the whole face
    * and flag 0 when it lies flat on the block's face.
    */
   private void computeFaceFlags(LightingLevel blockAccessIn, BlockState blockStateIn, BlockPos blockPosIn,
                                 int[] vertexData, Direction3 facing, @Nullable float[] resultVectorScale, BitSet flags) {
      // A coordinate counts as on the block's edge when it is within 0.0001 of 0 or 1, so 0.99995
      // counts as the far face.
      final float halfBlock = 0.9999F;
      final float epsilon = 0.0001F;
      // Starting at 32 and -32 lets the first vertex replace both bounds, provided every
      // coordinate lies within that range.
      float minX = 32F, minY = 32F, minZ = 32F;
      float maxX = -32F, maxY = -32F, maxZ = -32F;
      // vertexData holds four vertices of equal stride, with the position stored as float bits at
      // offsets 0 to 2; 32 ints give a stride of 8.
      int packetSize = vertexData.length / 4;

      for (int vertex = 0; vertex < 4; vertex++) {
         float x = Float.intBitsToFloat(vertexData[vertex * packetSize]);
         float y = Float.intBitsToFloat(vertexData[vertex * packetSize + 1]);
         float z = Float.intBitsToFloat(vertexData[vertex * packetSize + 2]);

         minX = Math.min(minX, x);
         minY = Math.min(minY, y);
         minZ = Math.min(minZ, z);
         maxX = Math.max(maxX, x);
         maxY = Math.max(maxY, y);
         maxZ = Math.max(maxZ, z);
      }

      // The first half, indexed by get3DDataValue, holds each side's min or max; the second half,
      // offset by DIRECTIONS.length, holds 1 minus that value. For example, minX 0.25 stores 0.25
      // at WEST and 0.75 at WEST + length, so the array needs twice as many entries as there are
      // directions.
      if (resultVectorScale != null) {
         resultVectorScale[Direction3.WEST.get3DDataValue()] = minX;
         resultVectorScale[Direction3.EAST.get3DDataValue()] = maxX;
         resultVectorScale[Direction3.DOWN.get3DDataValue()] = minY;
         resultVectorScale[Direction3.UP.get3DDataValue()] = maxY;
         resultVectorScale[Direction3.NORTH.get3DDataValue()] = minZ;
         resultVectorScale[Direction3.SOUTH.get3DDataValue()] = maxZ;
         final int f = BlockModelTessellator.DIRECTIONS.length;
         resultVectorScale[Direction3.WEST.get3DDataValue() + f] = 1.0F - minX;
         resultVectorScale[Direction3.EAST.get3DDataValue() + f] = 1.0f - maxX;
         resultVectorScale[Direction3.DOWN.get3DDataValue() + f] = 1.0f - minY;
         resultVectorScale[Direction3.UP.get3DDataValue() + f] = 1.0f - maxY;
         resultVectorScale[Direction3.NORTH.get3DDataValue() + f] = 1.0f - minZ;
         resultVectorScale[Direction3.SOUTH.get3DDataValue() + f] = 1.0f - maxZ;
      }

      // For a DOWN quad spanning x 0.25 to 1 and z 0 to 1, minX 0.25 ≥ 0.0001 sets flag 1. If all
      // its y values are 0, minY < 0.0001 also sets flag 0. A facing not listed here leaves both
      // flags as they were.
      switch (facing) {
         case DOWN:
            flags.set(1, minX >= epsilon || minZ >= epsilon || maxX <= halfBlock || maxZ <= halfBlock);
            flags.set(0, minY == maxY && (minY < epsilon || blockStateIn.propagatesLight(blockAccessIn, blockPosIn)));
            break;
         case UP:
            flags.set(1, minX >= epsilon || minZ >= epsilon || maxX <= halfBlock || maxZ <= halfBlock);
            flags.set(0, minY == maxY && (maxY > halfBlock || blockStateIn.propagatesLight(blockAccessIn, blockPosIn)));
            break;
         case NORTH:
            flags.set(1, minX >= epsilon || minY >= epsilon || maxX <= halfBlock || maxY <= halfBlock);
            flags.set(0, minZ == maxZ && (minZ < epsilon || blockStateIn.propagatesLight(blockAccessIn, blockPosIn)));
            break;
         case SOUTH:
            flags.set(1, minX >= epsilon || minY >= epsilon || maxX <= halfBlock || maxY <= halfBlock);
            flags.set(0, minZ == maxZ && (maxZ > halfBlock || blockStateIn.propagatesLight(blockAccessIn, blockPosIn)));
            break;
         case WEST:
            flags.set(1, minY >= epsilon || minZ >= epsilon || maxY <= halfBlock || maxZ <= halfBlock);
            flags.set(0, minX == maxX && (minX < epsilon || blockStateIn.propagatesLight(blockAccessIn, blockPosIn)));
            break;
         case EAST:
            flags.set(1, minY >= epsilon || minZ >= epsilon || maxY <= halfBlock || maxZ <= halfBlock);
            flags.set(0, minX == maxX && (maxX > halfBlock || blockStateIn.propagatesLight(blockAccessIn, blockPosIn)));
            break;
      }
   }

   /**
    * For each quad, fills the context's shared bounds array and flags, has the light store compute
    * four brightness and four lightmap values, and passes them to renderQuad. Each quad overwrites
    * the scratch values of the one before.
    */
   private void renderAoQuads(LightingLevel blockAccessIn, BlockState blockStateIn, BlockPos blockPosIn, PoseStack matrixStackIn, BufferBuilder buffer, List quadListIn, int combinedOverlayIn, CompileContext context) {
      float[] quadBounds = context.getWeights();
      BitSet boundsFlags = context.getBits();
      LightStore colorLightStore = context.getStore();

      int n = quadListIn.size();
      for (int i = 0; i < n; i++) {
         BakedQuad bakedQuad1 = (BakedQuad) quadListIn.get(i);

         computeFaceFlags(blockAccessIn, blockStateIn, blockPosIn, bakedQuad1.getVertexData(), bakedQuad1.getDirection(), quadBounds, boundsFlags);
         colorLightStore.computeLight(blockAccessIn, blockStateIn, blockPosIn, bakedQuad1.getDirection(), quadBounds, boundsFlags, bakedQuad1.isShade());

         // For fullBright sprites, flushFlags is applied only after light is computed, which
         // matches the full-brightness override in renderFlatQuads.
         if (bakedQuad1.getSprite().fullBright) colorLightStore.flushFlags();

         // The pose is read inside the loop for each quad.
         PoseEntry matrixstack$entry = matrixStackIn.last();
         renderQuad(blockAccessIn, blockStateIn, blockPosIn, buffer, matrixstack$entry, bakedQuad1, 
               colorLightStore.brightness[0], colorLightStore.brightness[1], colorLightStore.brightness[2], colorLightStore.brightness[3],
               colorLightStore.lightmap[0], colorLightStore.lightmap[1], colorLightStore.lightmap[2], colorLightStore.lightmap[3], combinedOverlayIn, context);
      }
   }

   /**
    * Turns off the calling thread's PathCostCache; other threads' caches are not affected.
    */
   public static void releaseCache() {
      ((PathCostCache) threadCache.get()).disable();
   }

   /**
    * Turns the calling thread's PathCostCache back on.
    */
   public static void clearCache() {
      ((PathCostCache) threadCache.get()).enable();
   }

   /**
    * Renders a list of quads with flat lighting
    */
   private void renderFlatQuads(LightingLevel blockAccessIn, BlockState blockStateIn, BlockPos blockPosIn, int combinedLightIn, int combinedOverlayIn, boolean highContrast, PoseStack matrixStackIn, BufferBuilder buffer, List quadListIn, CompileContext context) {
      // Each quad starts from combinedLightIn, so a full-bright or per-quad value never leaks into
      // the next quad.
      BitSet boundsFlags = context.getBits();
      int light = combinedLightIn;
      int n = quadListIn.size();
      for (int i = 0; i < n; i++) {
         BakedQuad bakedQuad = (BakedQuad) quadListIn.get(i);
         light = combinedLightIn;

         if (highContrast) {
            computeFaceFlags(blockAccessIn, blockStateIn, blockPosIn, bakedQuad.getVertexData(), bakedQuad.getDirection(), null, boundsFlags);
            // A quad lying flat on its face (flag 0) takes the neighbour's light. A quad inset to
            // y 0.5 in a state that doesn't propagate light takes its own cell's light instead.
            light = LevelRenderer.getLightColor(blockAccessIn, blockStateIn, boundsFlags.get(0) ? blockPosIn.offset(bakedQuad.getDirection()) : blockPosIn);
         }

         if (bakedQuad.getSprite().fullBright) {
            light = LightTexture.FULL_BRIGHTNESS;
         }

         // All four vertices share one brightness, taken from the level for the quad's direction
         // and shade setting.
         float brightness = blockAccessIn.getAmbient(bakedQuad.getDirection(), bakedQuad.isShade());

         PoseEntry matrixstack$entry = matrixStackIn.last();
         renderQuad(blockAccessIn, blockStateIn, blockPosIn, buffer, matrixstack$entry, bakedQuad, brightness, brightness, brightness, brightness, light, light, light, light, combinedOverlayIn, context);
      }
   }

   /**
    * Draws without a world or position, passing the default marker as extra data.
    */
   public void renderBlockModel(PoseEntry pMatrixEntry, BufferBuilder pBuffer, @Nullable BlockState pBlockState, PlacementRule2 pModel, float pRed, float pGreen, float pBlue, int pCombinedLight, int pCombinedOverlay) {
      renderBlockModelAllSides(pMatrixEntry, pBuffer, pBlockState, pModel, pRed, pGreen, pBlue, pCombinedLight, pCombinedOverlay, NoOpMarker.INSTANCE);
   }
   
   /**
    * The name SpecialItemRenderer calls renderBlockModel by.
    */
   public void renderModel(PoseEntry pMatrixEntry, BufferBuilder pBuffer, @Nullable BlockState pBlockState, PlacementRule2 pModel, float pRed, float pGreen, float pBlue, int pCombinedLight, int pCombinedOverlay) {
      renderBlockModel(pMatrixEntry, pBuffer, pBlockState, pModel, pRed, pGreen, pBlue, pCombinedLight, pCombinedOverlay);
   }

   /**
    * Draws every direction and then the null-direction list with no culling, using the caller's
    * colour, light and overlay for every quad.
    */
   public void renderBlockModelAllSides(PoseEntry pMatrixEntry, BufferBuilder pBuffer, @Nullable BlockState pBlockState, PlacementRule2 pModel, float pRed, float pGreen, float pBlue, int pCombinedLight, int pCombinedOverlay, EmptyMarker2 extraData) {
      Random random = new Random();
      long i = 42L;
      
      for(Direction3 direction : DIRECTIONS) {
         // Uses the fixed seed 42 before each fetch, so the same model gives the same random picks
         // on every call.
         random.setSeed(42L);
         if (ambientOcclusion) {
            renderQuads(pMatrixEntry, pBuffer, pRed, pGreen, pBlue, pModel.getQuadsWithData(pBlockState, direction, random, extraData), pCombinedLight, pCombinedOverlay);
         }
         else {
            renderQuads(pMatrixEntry, pBuffer, pRed, pGreen, pBlue, pModel.pickPlacements(pBlockState, direction, random), pCombinedLight, pCombinedOverlay);
         }
      }
      
      random.setSeed(42L);
      if (ambientOcclusion) {
         renderQuads(pMatrixEntry, pBuffer, pRed, pGreen, pBlue, pModel.getQuadsWithData(pBlockState, (Direction3)null, random, extraData), pCombinedLight, pCombinedOverlay);
      }
      else {
         renderQuads(pMatrixEntry, pBuffer, pRed, pGreen, pBlue, pModel.pickPlacements(pBlockState, (Direction3)null, random), pCombinedLight, pCombinedOverlay);
      }
      
   }

}
