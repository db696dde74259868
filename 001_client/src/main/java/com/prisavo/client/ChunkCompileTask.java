package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import javax.annotation.Nullable;

/**
 * The full compile of one 16-block render region: every block and fluid of the region is
 * tessellated into the buffer of its render layer, the block entities are recorded, and the
 * finished layers are uploaded into the node's layer buffers before its state is replaced.
 */
public final class ChunkCompileTask extends PrioritizedTask {
   /** The node's state from before the compile; null when a fresh one is built. */
   @Nullable
   private final PathfindingCache previous;
   public final RegionNode chunk;

   public ChunkCompileTask(RegionNode node, @Nullable BlockPos pos, double priority, @Nullable PathfindingCache previous) {
      super(node, pos == null ? null : new ColumnPos(pos), priority);
      this.chunk = node;
      this.previous = previous;
   }

   public ChunkCompileTask(RegionNode node, double priority, @Nullable PathfindingCache previous) {
      this(node, (BlockPos) null, priority, previous);
   }

   public void execute() {
      // Only raises the flag; a compile already running sees it at its next check.
      this.cancelled.set(true);
   }

   @Override
   public CompletableFuture runTask(ModelHolderRegistry registry) {
      if (this.cancelled.get()) {
         return CompletableFuture.completedFuture(CallResult.CANCELLED);
      }
      if (!this.chunk.isFarAway()) {
         // Same rule as the re-sort task: the node asks for no compile yet, so this one ends.
         this.cancelled.set(true);
         return CompletableFuture.completedFuture(CallResult.CANCELLED);
      }
      PathfindingCache result = this.compile(registry);
      if (this.cancelled.get()) {
         return CompletableFuture.completedFuture(CallResult.CANCELLED);
      }
      List<CompletableFuture<Void>> uploads = new ArrayList<>();
      for (BlockRenderType layer : BlockRenderType.VALUES) {
         if (result.hasLayer(layer)) {
            uploads.add(this.chunk.owner.renderRegion(registry.getEntry(layer), this.chunk.getCacheFor(layer)));
         }
      }
      return CompletableFuture.allOf(uploads.toArray(new CompletableFuture[0])).handle((ignored, error) -> {
         if (error instanceof CompletionException && error.getCause() != null) {
            error = error.getCause();
         }
         if (error != null && !(error instanceof CancellationException) && !(error instanceof InterruptedException)) {
            Minecraft.getInstance().delayCrash(CrashReport.forThrowable(error, "Rendering chunk"));
         }
         if (this.cancelled.get()) {
            return CallResult.CANCELLED;
         }
         // The node draws the new state once its layers are uploaded.
         this.chunk.stateRef.set(result);
         return CallResult.SUCCESSFUL;
      });
   }

   private PathfindingCache compile(ModelHolderRegistry registry) {
      PathfindingCache result = new PathfindingCache();
      BlockPos origin = this.chunk.getPos();
      int x0 = origin.getX();
      int y0 = origin.getY();
      int z0 = origin.getZ();
      int size = RegionNode.SIZE;
      RegionCache region = this.chunk.createSupport(this.chunk.getWorld(), origin, origin.offset(size - 1, size - 1, size - 1), 1);
      BlockModelRenderer renderer = Minecraft.getInstance().getBlockRenderer();
      PoseStack poseStack = new PoseStack();
      Random random = new Random();
      BlockRenderType[] layers = new BlockRenderType[1];
      int opaque = 0;
      for (int y = y0; y < y0 + size; y++) {
         for (int z = z0; z < z0 + size; z++) {
            for (int x = x0; x < x0 + size; x++) {
               BlockPos pos = new BlockPos(x, y, z);
               BlockState state = region.getState(pos);
               if (state.canOcclude()) {
                  opaque++;
               }
               if (state.hasBlockEntity()) {
                  BlockEntity entity = region.getBlockEntityAt(pos, UpdateMode.IMMEDIATE);
                  if (entity != null) {
                     result.entries.add(entity);
                  }
               }
               FluidState fluid = state.getFluidState();
               if (!fluid.isEmpty()) {
                  for (BlockRenderType layer : this.chunk.fillShapes(fluid, layers)) {
                     VertexBuilder buffer = this.start(registry, this.chunk.remapState(region, state, pos, layer));
                     renderer.tesselateLiquid(pos, region, buffer, fluid);
                  }
               }
               if (state.getRenderShape() == RenderType.MODEL) {
                  for (BlockRenderType layer : this.chunk.collectTasks(state, layers)) {
                     VertexBuilder buffer = this.start(registry, this.chunk.remapState(region, state, pos, layer));
                     poseStack.pushPose();
                     poseStack.translate(x & 15, y & 15, z & 15);
                     renderer.tesselateBlock(state, pos, region, poseStack, buffer, true, random, this.getComponent(pos));
                     poseStack.popPose();
                  }
               }
            }
         }
      }
      // Without a per-block flood fill: a region that is not solid all through is taken as seen
      // through from every face, a solid one from none.
      result.nodeEvaluator.setFull(opaque < size * size * size);
      VertexBuilder translucent = registry.getEntry(BlockRenderType.getTranslucent());
      if (translucent.isBuilding()) {
         // The sort snapshot the re-sort task starts from: camera relative to the region.
         Vector3 camera = this.chunk.owner.getCameraPos();
         translucent.setOrigin(this.chunk.localX + (float) camera.x - x0, (float) camera.y - y0, this.chunk.localZ + (float) camera.z - z0);
         result.target = translucent.buildSnapshot();
      }
      this.chunk.applyStates(registry, result);
      for (BlockRenderType layer : BlockRenderType.VALUES) {
         VertexBuilder buffer = registry.getEntry(layer);
         if (buffer.isBuilding()) {
            buffer.finishPrimitive();
         }
      }
      return result;
   }

   /** The layer's buffer, begun on its first use in this compile. */
   private VertexBuilder start(ModelHolderRegistry registry, BlockRenderType layer) {
      VertexBuilder buffer = registry.getEntry(layer);
      if (!buffer.isBuilding()) {
         buffer.setListener(layer);
         this.chunk.applyLightTypes(buffer);
      }
      return buffer;
   }
}
