/*
 * Debug overlay around the player's block position. It sets blend, clear colour, viewport and line
 * width, then walks the block positions from 10 below to 10 above the player on each axis twice.
 * The first pass draws translucent filled boxes over water fluid blocks, and the second draws each
 * such block's light emission value as text at the block's top. Buffers are cleared and blend is
 * disabled afterwards.
 */
package com.prisavo.client;

public final class NeighborhoodDebugRenderer implements Renderer
{
    private final Minecraft owner;
    
    public NeighborhoodDebugRenderer(final Minecraft minecraft) {
        this.owner = minecraft;
    }
    
    @Override
    public void render(final PoseStack matricies, final Renderable consumer, final double tickables, final double cameraY, final double renderViews) {
        final BlockPos playerPos = this.owner.player.blockPosition();
        final BlockAccess level = this.owner.player.level;
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setClearColorSafe(0.0f, 1.0f, 0.0f, 0.75f);
        RenderStateManager.resetViewport();
        RenderStateManager.setLineWidth(6.0f);
        // outline every water block within 10 blocks of the player
        for (final BlockPos blockpos : BlockPos.betweenClosed(playerPos.offsetBy(-10, -10, -10), playerPos.offsetBy(10, 10, 10))) {
            final FluidState state = level.getFluidState(blockpos);
            if (state.isPathfindable(FluidTags.water)) {
                // The box top is the block's Y plus the fluid's getShadeBrightness value, so the
                // box height follows that value rather than a full block.
                double shapeHeight = blockpos.getY() + state.getShadeBrightness(level, blockpos);
                // The box is inset 0.01 from each side and the bottom of the block, then shifted
                // by the negated render-origin arguments so it is drawn relative to the view.
                final BoundingBox boundingBox = new BoundingBox(blockpos.getX() + 0.01f, (double)(blockpos.getY() + 0.01f), (double)(blockpos.getZ() + 0.01f), blockpos.getX() + 0.99f, shapeHeight, blockpos.getZ() + 0.99f).move(-tickables, -cameraY, -renderViews);
                DebugDrawing.renderFilledBox(boundingBox, 1.0f, 1.0f, 1.0f, 0.2f);
            }
        }
        // label each water block with its value
        for (final BlockPos blockpos : BlockPos.betweenClosed(playerPos.offsetBy(-10, -10, -10), playerPos.offsetBy(10, 10, 10))) {
            final FluidState state = level.getFluidState(blockpos);
            if (state.isPathfindable(FluidTags.water)) {
                // The label sits at the horizontal centre of the block and at the same height as
                // the box top.
                DebugDrawing.renderText(String.valueOf(state.getLightEmission()), blockpos.getX() + 0.5, blockpos.getY() + state.getShadeBrightness(level, blockpos), blockpos.getZ() + 0.5, -16777216);
            }
        }
        RenderStateManager.clearBuffers();
        RenderStateManager.disableBlend();
    }
}
