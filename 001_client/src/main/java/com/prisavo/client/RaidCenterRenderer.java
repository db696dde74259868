/*
 * Debug overlay that, for each stored position within 160 blocks of the camera's block position,
 * draws a translucent box and a "Raid center" label. setRaidCenters swaps in the given collection,
 * and render reads whatever collection is held at draw time.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collection;

public final class RaidCenterRenderer implements Renderer {
    private Collection raidCenters = Lists.newArrayList();
    private final Minecraft level;
    private static final float LABEL_SCALE = 0.04F;
    private static final int RANGE = 160;

    private EntityCamera getRaidState(){
        return level.gameRenderer.getMainCamera();
    }

    private static void renderLabel(String stringIn, BlockPos pos, int colorIn) {
        // The label is centered over the block, 1.3 above its base.
        DebugDrawing.renderFloatingText(stringIn, pos.getX() + 0.5, pos.getY() + 1.3, pos.getZ() + 0.5, colorIn, LABEL_SCALE, true, 0.0F, true);
    }

    private static void renderRaidCenter(BlockPos pos) {
        // The box reaches half a block past each face of the block, forming a two-block cube
        // around its center.
        DebugDrawing.renderFilledBox(pos.offsetBy(-0.5D, -0.5D, -0.5D), pos.offsetBy(1.5D, 1.5D, 1.5D), 1.0F, 0.0F, 0.0F, 0.15F);
        int i = -65536;
        renderLabel("Raid center", pos, -65536);
    }

    public void setRaidCenters(Collection set) {
        this.raidCenters = set;
    }

    public RaidCenterRenderer(Minecraft minecraft) {
        this.level = minecraft;
    }

    @Override
    public void render(PoseStack matrixStackIn, Renderable bufferIn, double pCamX, double pCamY, double pCamZ) {
        BlockPos centerPos = this.getRaidState().getBlockPos();

        for (Object raidCenter : this.raidCenters) {
            // Every element must be a BlockPos, or this cast throws ClassCastException.
            BlockPos blockpos = (BlockPos) raidCenter;

            if (centerPos.closerThan(blockpos, RANGE)) {
                renderRaidCenter(blockpos);
            }
        }
    }
}
