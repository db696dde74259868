/*
 * Draws red, half-transparent outlines of block collision shapes in a cube around the camera.
 * render first changes global render state: it clears the depth buffer, enables default blending,
 * sets line width 2 and turns depth writes off. It then walks every non-air block within six
 * blocks on each axis. For each box of a block's collision shape, it draws one face outline for
 * each direction that canPlaceDefault accepts. Depth writes are turned back on and blending off
 * when the walk ends.
 */
package com.prisavo.client;

public final class VoxelShapeDebugRenderer implements Renderer {
    /**
     * Only its level is read, once at the start of each render call.
     */
    private final Minecraft debugRenderer;

    @Override
    public void render(PoseStack stack, Renderable buffer, double cameraX, double cameraY, double cameraZ) {
        BestPathSearch level = this.debugRenderer.level;
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setLineWidth(2.0f);
        RenderStateManager.resetViewport();
        RenderStateManager.setDepthWrite(false);
        RenderStateManager.setCurrentShader(GameRenderer::getRenderTarget);
        // The search cube is centred on the block position built from the camera coordinates.
        BlockPos cam = new BlockPos(cameraX, cameraY, cameraZ);
        // betweenClosed includes both corners, so offsets -6 to 6 give 13 positions per axis, 2197
        // blocks in all.
        for (BlockPos pos : BlockPos.betweenClosed(cam.offsetBy(-6, -6, -6), cam.offsetBy(6, 6, 6))) {
            BlockState state;
            // Air is skipped before its collision shape is queried.
            if ((state = level.getState(pos)).isBehaviour(Blocks.AIR)) continue;
            for (BoundingBox box : state.getShapeForCollision(level, pos).toBoundingBoxList()) {
                // Each box is placed at the block's position, widened by 0.002, then shifted by
                // the negative camera position. For example, a 0..1 box at block (5, 64, 5) with
                // the camera at (5.5, 65.0, 5.5) becomes -0.502..0.502 on x and -1.002..0.002 on
                // y.
                BoundingBox shifted = box.offsetBy(pos).grow(0.002).move(-cameraX, -cameraY, -cameraZ);
                double minX = shifted.minX;
                double minY = shifted.minY;
                double minZ = shifted.minZ;
                double maxX = shifted.maxX;
                double maxY = shifted.maxY;
                double maxZ = shifted.maxZ;
                // Each of the six direction checks draws one face: WEST uses the four corners at
                // minX, SOUTH those at maxZ, EAST maxX, NORTH minZ, DOWN minY and UP maxY.
                if (state.canPlaceDefault(level, pos, Direction3.WEST)) {
                    // Every face takes the pool's buffer, begins its own batch and releases it
                    // before the next face starts.
                    BufferPool bufferSource = BufferPool.getInstance();
                    VertexBuilder vertexconsumer = bufferSource.getBuffer();
                    vertexconsumer.begin(DrawMode.POSITION_COLOR, ShapeTables.LINES);
                    // Every vertex is red at half alpha.
                    vertexconsumer.vertex(minX, minY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(minX, minY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(minX, maxY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(minX, maxY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    bufferSource.release();
                }
                if (state.canPlaceDefault(level, pos, Direction3.SOUTH)) {
                    BufferPool bufferSource = BufferPool.getInstance();
                    VertexBuilder vertexconsumer = bufferSource.getBuffer();
                    vertexconsumer.begin(DrawMode.POSITION_COLOR, ShapeTables.LINES);
                    vertexconsumer.vertex(minX, maxY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(minX, minY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(maxX, maxY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(maxX, minY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    bufferSource.release();
                }
                if (state.canPlaceDefault(level, pos, Direction3.EAST)) {
                    BufferPool bufferSource = BufferPool.getInstance();
                    VertexBuilder vertexconsumer = bufferSource.getBuffer();
                    vertexconsumer.begin(DrawMode.POSITION_COLOR, ShapeTables.LINES);
                    vertexconsumer.vertex(maxX, minY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(maxX, minY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(maxX, maxY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(maxX, maxY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    bufferSource.release();
                }
                if (state.canPlaceDefault(level, pos, Direction3.NORTH)) {
                    BufferPool bufferSource = BufferPool.getInstance();
                    VertexBuilder vertexconsumer = bufferSource.getBuffer();
                    vertexconsumer.begin(DrawMode.POSITION_COLOR, ShapeTables.LINES);
                    vertexconsumer.vertex(maxX, maxY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(maxX, minY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(minX, maxY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(minX, minY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    bufferSource.release();
                }
                if (state.canPlaceDefault(level, pos, Direction3.DOWN)) {
                    BufferPool bufferSource = BufferPool.getInstance();
                    VertexBuilder vertexconsumer = bufferSource.getBuffer();
                    vertexconsumer.begin(DrawMode.POSITION_COLOR, ShapeTables.LINES);
                    vertexconsumer.vertex(minX, minY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(maxX, minY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(minX, minY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    vertexconsumer.vertex(maxX, minY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                    bufferSource.release();
                }
                // The last direction uses continue in place of an if block; when UP is rejected,
                // the loop moves on to the next box.
                if (!state.canPlaceDefault(level, pos, Direction3.UP)) continue;
                BufferPool bufferSource = BufferPool.getInstance();
                VertexBuilder vertexconsumer = bufferSource.getBuffer();
                vertexconsumer.begin(DrawMode.POSITION_COLOR, ShapeTables.LINES);
                vertexconsumer.vertex(minX, maxY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                vertexconsumer.vertex(minX, maxY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                vertexconsumer.vertex(maxX, maxY, minZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                vertexconsumer.vertex(maxX, maxY, maxZ).color(1.0f, 0.0f, 0.0f, 0.5f).endVertex();
                bufferSource.release();
            }
        }
        // Restores the state changed at the top; an exception inside the loop would skip this
        // restore.
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.clearBuffers();
        RenderStateManager.disableBlend();
    }

    public VoxelShapeDebugRenderer(Minecraft minecraft) {
        // The client object is kept so that each render call reads its current level.
        this.debugRenderer = minecraft;
    }
}
