/*
 * Draws each heightmap of the chunks around the camera as rows of thin coloured boxes. render sets
 * the blend, viewport, alpha and shader state, then walks 5 by 5 chunks. For each chunk it takes
 * every heightmap type and all 16 by 16 columns, writes the boxes into one position-colour quad
 * buffer, and finally releases the buffer pool. colorFor chooses one colour per heightmap type.
 */
package com.prisavo.client;

import java.util.Collection;
import java.util.Map;

public final class LevelOutlineRenderer implements Renderer {
  private final Minecraft level;
  private static final float ROW_HEIGHT = 0.09375F;
  private static final int RADIUS = 2;

  public LevelOutlineRenderer(Minecraft level) {
    this.level = level;
  }

  /**
   * Any heightmap type not listed falls back to black.
   */
  private Vector3f colorFor(Heightmap type) {
    switch (type) {
      case WORLD_SURFACE_WG: return new Vector3f(1.0F, 1.0F, 0.0F);
      case OCEAN_FLOOR_WG: return new Vector3f(1.0F, 0.0F, 1.0F);
      case WORLD_SURFACE: return new Vector3f(0.0F, 0.7F, 0.0F);
      case OCEAN_FLOOR: return new Vector3f(0.0F, 0.0F, 0.5F);
      case MOTION_BLOCKING: return new Vector3f(0.0F, 0.3F, 0.3F);
      case HEIGHTMAP_DEFAULT: return new Vector3f(0.0F, 0.5F, 0.5F);
      default: return new Vector3f(0.0F, 0.0F, 0.0F);
    }
  }

  @Override
  public void render(PoseStack poseStack, Renderable buffers, double camX, double camY, double camZ) {
    WorldAccessor2 worldAccessor2 = this.level.level;
    RenderStateManager.disableBlend();
    RenderStateManager.resetViewport();
    RenderStateManager.enableAlpha();
    RenderStateManager.setCurrentShader(GameRenderer::getPositionColorShader);
    // Only the camera's x and z are used, because chunks are looked up by column and y is fixed at
    // 0.
    BlockPos blockPos = new BlockPos(camX, 0.0D, camZ);
    BufferPool bufferPool = BufferPool.getInstance();
    VertexBuilder builder = bufferPool.getBuffer();
    builder.begin(DrawMode.QUADS, ShapeTables.POSITION_COLOR);

    // Covers the 5x5 chunks around the camera, one small box per column and type
    for(int i = -2; i <= 2; ++i) {
      for(int j = -2; j <= 2; ++j) {
        // Each step of i or j moves one chunk (16 blocks), so the offsets run from -32 to 32
        // blocks around the camera.
        ChunkData2 levelChunk = worldAccessor2.getChunkAt(blockPos.offsetBy(i * 16, 0, j * 16));

        for(Map.Entry entry : (Collection<Map.Entry>) levelChunk.getEntities()) {
          Heightmap type = (Heightmap) entry.getKey();
          ColumnPos columnPos = levelChunk.getHeightmaps();
          Vector3f color = this.colorFor(type);

          for(int k = 0; k < 16; ++k) {
            for(int l = 0; l < 16; ++l) {
              int x = PackedSectionPos.toBlockWithOffset(columnPos.blockX, k);
              int z = PackedSectionPos.toBlockWithOffset(columnPos.blockZ, l);
              // Each type is lifted by its ordinal times 0.09375, which stacks different types at
              // the same height instead of overlapping them; ordinal 2 sits 0.1875 higher.
              // Subtracting camY makes the height camera-relative.
              float height = (float)((double)(worldAccessor2.getHeightAt(type, x, z) + type.ordinal() * 0.09375F) - camY);
              // The box spans the middle half of the column (0.25 to 0.75 on x and z), is one row
              // tall and fully opaque, and is placed in camera-relative coordinates.
              LevelRenderer.addFilledBox(
                  builder,
                  (float)x + 0.25F - camX,
                  height,
                  (float)z + 0.25F - camZ,
                  (float)x + 0.75F - camX,
                  height + 0.09375F,
                  (float)z + 0.75F - camZ,
                  color.getX(),
                  color.getY(),
                  color.getZ(),
                  1.0F
              );
            }
          }
        }
      }
    }

    bufferPool.release();
    RenderStateManager.clearBuffers();
  }
}
