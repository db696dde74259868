/*
 * Draws a chunk-boundary debug grid around the camera's root vehicle, from the level's start
 * height to its end height. Thin lines mark the corners of the surrounding chunks, every second
 * block along the current chunk's edges and every second block of height. Thicker lines then mark
 * the current chunk's corners and every 16 blocks of height. Every position is shifted by the
 * camera coordinates passed in, and nothing is drawn while DebugLabels.hidden is set.
 */
package com.prisavo.client;

public final class ChunkGridRenderer implements Renderer {
   /**
    * The client instance, read for the camera entity and for the level's vertical start and end.
    */
   private final Minecraft chunk;

   @Override
   public void render(PoseStack poseStack, Renderable renderable, double x, double y, double z) {
      if (!DebugLabels.hidden) {
         // Paired with the same check before endDebugPass at the end, so the debug pass is opened
         // and closed under the same condition.
         if (ClientState.isOptiFineLoaded()) {
            DebugLabels.beginDebugPass();
         }

         RenderStateManager.enableAlpha();
         RenderStateManager.setCurrentShader(GameRenderer::getChunkTarget);
         // Taking the root vehicle means that a camera entity riding something places the grid at
         // its mount's chunk.
         Entity cameraEntity = chunk.getCameraEntity().getRootVehicle();
         BufferPool bufferPool;
         VertexBuilder builder = (bufferPool = BufferPool.getInstance()).getBuffer();
         // Vertical extent relative to the camera: with start 0, end 256 and camera y 70, lines
         // run from -70 to 186.
         double minY = (double)chunk.level.start() - y;
         double maxY = (double)chunk.level.end() - y;
         RenderStateManager.resetViewport();
         RenderStateManager.disableBlend();
         ColumnPos columnPos = cameraEntity.chunkPosition();
         // From here on, x and z are the column's corner minus the camera position, and every
         // vertex is an offset from that corner.
         x = (double)columnPos.localX() - x;
         z = (double)columnPos.localZ() - z;
         RenderStateManager.setLineWidth(1.0F);
         builder.begin(DrawMode.POSITION_COLOR, ShapeTables.positionColorFormat);

         int i;
         int j;
         // red corner lines of the surrounding chunks
         for(i = -16; i <= 32; i += 16) {
            // Offsets -16, 0, 16 and 32 give the 4 by 4 corners of the 3 by 3 chunks around the
            // current one. Each line uses four vertices: both end points are emitted twice, and
            // the outer copies have alpha 0, so only the inner segment shows.
            for(j = -16; j <= 32; j += 16) {
               builder.vertex(x + (double)i, minY, z + (double)j).color(1.0F, 0.0F, 0.0F, 0.0F).endVertex();
               builder.vertex(x + (double)i, minY, z + (double)j).color(1.0F, 0.0F, 0.0F, 0.5F).endVertex();
               builder.vertex(x + (double)i, maxY, z + (double)j).color(1.0F, 0.0F, 0.0F, 0.5F).endVertex();
               builder.vertex(x + (double)i, maxY, z + (double)j).color(1.0F, 0.0F, 0.0F, 0.0F).endVertex();
            }
         }

         // yellow vertical lines every 2 blocks along the chunk edges
         for(i = 2; i < 16; i += 2) {
            // i takes 2, 4 and so on up to 14, which gives seven lines on each of the edges at z
            // and z + 16. The next loop does the same along x and x + 16.
            builder.vertex(x + (double)i, minY, z).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
            builder.vertex(x + (double)i, minY, z).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x + (double)i, maxY, z).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x + (double)i, maxY, z).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
            builder.vertex(x + (double)i, minY, z + 16.0D).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
            builder.vertex(x + (double)i, minY, z + 16.0D).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x + (double)i, maxY, z + 16.0D).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x + (double)i, maxY, z + 16.0D).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
         }

         for(i = 2; i < 16; i += 2) {
            builder.vertex(x, minY, z + (double)i).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
            builder.vertex(x, minY, z + (double)i).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x, maxY, z + (double)i).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x, maxY, z + (double)i).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
            builder.vertex(x + 16.0D, minY, z + (double)i).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
            builder.vertex(x + 16.0D, minY, z + (double)i).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x + 16.0D, maxY, z + (double)i).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x + 16.0D, maxY, z + (double)i).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
         }

         // yellow horizontal rings every 2 blocks of height
         for(i = chunk.level.start(); i <= chunk.level.end(); i += 2) {
            // Each ring goes round the chunk square from the corner back to itself, bracketed by
            // alpha-0 copies of its start point. With start 0 and end 256 this loop draws 129
            // rings.
            double lineY = (double)i - y;
            builder.vertex(x, lineY, z).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
            builder.vertex(x, lineY, z).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x, lineY, z + 16.0D).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x + 16.0D, lineY, z + 16.0D).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x + 16.0D, lineY, z).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x, lineY, z).color(1.0F, 1.0F, 0.0F, 1.0F).endVertex();
            builder.vertex(x, lineY, z).color(1.0F, 1.0F, 0.0F, 0.0F).endVertex();
         }

         // The first batch is released before the width is raised and a second batch is begun, so
         // the thin lines keep width 1.
         bufferPool.release();
         RenderStateManager.setLineWidth(2.0F);
         builder.begin(DrawMode.POSITION_COLOR, ShapeTables.positionColorFormat);

         // blue corner lines and section rings of the current chunk
         for(i = 0; i <= 16; i += 16) {
            // Only the current chunk's four corners, drawn at width 2.
            for(j = 0; j <= 16; j += 16) {
               builder.vertex(x + (double)i, minY, z + (double)j).color(0.25F, 0.25F, 1.0F, 0.0F).endVertex();
               builder.vertex(x + (double)i, minY, z + (double)j).color(0.25F, 0.25F, 1.0F, 1.0F).endVertex();
               builder.vertex(x + (double)i, maxY, z + (double)j).color(0.25F, 0.25F, 1.0F, 1.0F).endVertex();
               builder.vertex(x + (double)i, maxY, z + (double)j).color(0.25F, 0.25F, 1.0F, 0.0F).endVertex();
            }
         }

         // Same ring shape as above but every 16 blocks, which gives 17 rings for start 0 and end
         // 256.
         for(i = chunk.level.start(); i <= chunk.level.end(); i += 16) {
            double lineY = (double)i - y;
            builder.vertex(x, lineY, z).color(0.25F, 0.25F, 1.0F, 0.0F).endVertex();
            builder.vertex(x, lineY, z).color(0.25F, 0.25F, 1.0F, 1.0F).endVertex();
            builder.vertex(x, lineY, z + 16.0D).color(0.25F, 0.25F, 1.0F, 1.0F).endVertex();
            builder.vertex(x + 16.0D, lineY, z + 16.0D).color(0.25F, 0.25F, 1.0F, 1.0F).endVertex();
            builder.vertex(x + 16.0D, lineY, z).color(0.25F, 0.25F, 1.0F, 1.0F).endVertex();
            builder.vertex(x, lineY, z).color(0.25F, 0.25F, 1.0F, 1.0F).endVertex();
            builder.vertex(x, lineY, z).color(0.25F, 0.25F, 1.0F, 0.0F).endVertex();
         }

         bufferPool.release();
         RenderStateManager.setLineWidth(1.0F);
         RenderStateManager.clearDepthBuffer();
         RenderStateManager.clearBuffers();
         if (ClientState.isOptiFineLoaded()) {
            DebugLabels.endDebugPass();
         }

      }
   }

   public ChunkGridRenderer(Minecraft minecraft) {
      super();
      this.chunk = minecraft;
   }
}
