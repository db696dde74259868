/*
 * Draws structure-block outlines: a wireframe around the structure's area, and in save mode small
 * cubes marking special blocks inside it. renderItem hands off to renderBlockEntity, which
 * computes the area's corners from the block's position, size, mirror and rotation, then lets
 * renderBoundaryBoxes walk every position of the area. Nothing is drawn unless the local player
 * shows structures or bounding boxes, the mode is SAVE or LOAD, and each size axis is at least 1.
 * canStoreData answers through isStructureBlockVisible, which returns true for every block entity.
 */
package com.prisavo.client;

import java.util.Iterator;

public final class StructureOutlineRenderer implements EntityDataHolder {

    @Override
    public void renderItem(BlockEntity pBlockEntity, float pPartialTick, PoseStack pPoseStack, Renderable pBufferSource, int pPackedLight, int pPackedOverlay) {
        // Any block entity other than a StructureBlockEntity fails this cast with a
        // ClassCastException.
        this.renderBlockEntity((StructureBlockEntity)pBlockEntity, pPartialTick, pPoseStack, pBufferSource, pPackedLight, pPackedOverlay);
    }

    public boolean isStructureBlockVisible(StructureBlockEntity pTileEntity) {
        return true;
    }

    public void renderBlockEntity(StructureBlockEntity pBlockEntity, float pPartialTick, PoseStack pPoseStack, Renderable pBufferSource, int pPackedLight, int pPackedOverlay) {
        if (Minecraft.getInstance().player.isShowingStructures() || Minecraft.getInstance().player.isShowingBoundingBoxes()) {
            BlockPos blockpos = pBlockEntity.getPosition();

            BlockPos Vec3i1;
            if ((Vec3i1 =  pBlockEntity.getSize()).getX() >= 1 && Vec3i1.getY() >= 1 && Vec3i1.getZ() >= 1 && (pBlockEntity.getMode() == StructureBlockMode.SAVE || pBlockEntity.getMode() == StructureBlockMode.LOAD)) {
                double d0 = (double)blockpos.getX();
                double d1 = (double)blockpos.getZ();
                double d3;
                // The vertical span needs no mirror or rotation handling: it runs from the block's
                // Y to Y plus the height.
                double d2 = d3 = (double)blockpos.getY();
                double d4 = d3 + (double)Vec3i1.getY();
                double d6;
                double d5;
                // Mirroring negates one horizontal extent: LEFT_RIGHT flips Z, FRONT_BACK flips X.
                switch(pBlockEntity.getMirror()) {
                    case LEFT_RIGHT:
                        if (!true) {
                        }

                        d5 = (double)Vec3i1.getX();
                        d6 = (double)(-Vec3i1.getZ());
                        break;
                    case FRONT_BACK:
                        d5 = (double)(-Vec3i1.getX());
                        d6 = (double)Vec3i1.getZ();
                        break;
                    default:
                        d5 = (double)Vec3i1.getX();
                        d6 = (double)Vec3i1.getZ();
                }

                double d8;
                double d7;
                double d9;
                double d10;
                label175:
                switch(pBlockEntity.getRotation()) {
                    case CLOCKWISE_90:
                        if (true) {
                            d7 = d6 < 0.0D ? d0 : d0 + 1.0D;
                            d8 = d5 < 0.0D ? d1 + 1.0D : d1;
                            d9 = d7 - d6;
                            d10 = d8 + d5;
                        } else {
                            d8 = 0.0D;
                            d7 = 0.0D;
                            d9 = 0.0D;
                            d10 = 0.0D;
                        }
                        break label175;
                    case CLOCKWISE_180:
                        d7 = d5 < 0.0D ? d0 : d0 + 1.0D;
                        d8 = d6 < 0.0D ? d1 : d1 + 1.0D;
                        d9 = d7 - d5;
                        d10 = d8 - d6;
                        break;
                    case COUNTERCLOCKWISE_90:
                        d7 = d6 < 0.0D ? d0 + 1.0D : d0;
                        d8 = d5 < 0.0D ? d1 : d1 + 1.0D;
                        d9 = d7 + d6;
                        d10 = d8 - d5;
                        break;
                    default:
                        d7 = d5 < 0.0D ? d0 + 1.0D : d0;
                        d8 = d6 < 0.0D ? d1 + 1.0D : d1;
                        d9 = d7 + d5;
                        d10 = d8 + d6;
                }

                float f = 1.0F;
                float f1 = 0.9F;
                float f2 = 0.5F;

                BufferBuilder VertexConsumer1 = pBufferSource.resolve(BlockRenderType.getLines());
                // In LOAD mode the outer box appears only when the block's bounding-box flag is
                // set; SAVE mode always draws it.
                if (pBlockEntity.getMode() == StructureBlockMode.SAVE || pBlockEntity.isShowBoundingBox()) {
                    LevelRenderer.renderLineBox(pPoseStack, VertexConsumer1, d7, d2, d8, d9, d4, d10, 0.9F, 0.9F, 0.9F, 1.0F, 0.5F, 0.5F, 0.5F);
                }

                // Per-block markers need both SAVE mode and the show-air flag.
                if (pBlockEntity.getMode() == StructureBlockMode.SAVE && pBlockEntity.isShowAir()) {
                    this.renderBoundaryBoxes(pBlockEntity, VertexConsumer1, blockpos, pPoseStack);
                }

            }
        }
    }

    /**
     * The walked region starts at the entity's getPos() plus pOffset and spans the structure size,
     * its far corner taken one less on each axis so betweenClosed covers exactly size blocks per
     * axis; markers are placed relative to getPos().
     */
    private void renderBoundaryBoxes(StructureBlockEntity pStructureBlockEntity, BufferBuilder pConsumer, BlockPos pOffset, PoseStack pPoseStack) {
        BestPathSearch Vec3i1 = pStructureBlockEntity.getLevel();
        BlockPos blockpos;
        BlockPos blockpos1 = (blockpos = pStructureBlockEntity.getPos()).add2(pOffset);
        Iterator iterator = BlockPos.betweenClosed(blockpos1, blockpos1.add2(pStructureBlockEntity.getSize()).offsetBy(-1, -1, -1)).iterator();

        // The nested loops run once: the inner loop drains the iterator and the return ends the
        // method.
        while(true) {
            while(true) {
                while(iterator.hasNext()) {
                    // pOffset is reused as the current position because the region start was
                    // already computed from it.
                    pOffset = (BlockPos)iterator.next();
                    BlockState blockstate = Vec3i1.getState(pOffset);
                    boolean flag = blockstate.isNoOcclusion();
                    boolean flag1 = blockstate.isBehaviour(Blocks2.STRUCTURE_VOID);
                    boolean flag2 = blockstate.isBehaviour(Blocks2.BARRIER);
                    boolean flag3 = blockstate.isBehaviour(Blocks2.LIGHT);
                    boolean flag4 = flag1 || flag2 || flag3;
                    // Only non-occluding blocks, structure voids, barriers and light blocks get a
                    // marker; every other position is skipped.
                    if (flag || flag4) {
                        // Cubes are centred in the block with half-width 0.05, widened to 0.1 for
                        // non-occluding blocks. Example: a non-occluding block at relative (2, 0,
                        // 1) spans 2.4..2.6, 0.4..0.6 and 1.4..1.6.
                        float f = flag ? 0.05F : 0.0F;
                        double d0 = (float)(pOffset.getX() -
                                blockpos.getX()) + 0.45F - f;
                        double d1 = (float)(pOffset.getY() -
                                blockpos.getY()) + 0.45F - f;
                        double d2 = (float)(pOffset.getZ() -
                                blockpos.getZ()) + 0.45F - f;
                        double d3 = (float)(pOffset.getX() -
                                blockpos.getX()) + 0.55F + f;
                        double d4 = (float)(pOffset.getY() -
                                blockpos.getY()) + 0.55F + f;
                        double d5 = (float)(pOffset.getZ() -
                                blockpos.getZ()) + 0.55F + f;
                        // Non-occlusion is checked first, so a non-occluding barrier is drawn in
                        // the non-occlusion colours.
                        if (flag) {
                            LevelRenderer.renderLineBox(pPoseStack, pConsumer, d0, d1, d2, d3, d4, d5, 0.5F, 0.5F, 1.0F, 1.0F, 0.5F, 0.5F, 1.0F);
                        } else if (flag1) {
                            LevelRenderer.renderLineBox(pPoseStack, pConsumer, d0, d1, d2, d3, d4, d5, 1.0F, 0.75F, 0.75F, 1.0F, 1.0F, 0.75F, 0.75F);
                        } else if (flag2) {
                            LevelRenderer.renderLineBox(pPoseStack, pConsumer, d0, d1, d2, d3, d4, d5, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F);
                        } else if (flag3) {
                            LevelRenderer.renderLineBox(pPoseStack, pConsumer, d0, d1, d2, d3, d4, d5, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
                        }
                    }
                }

                return;
            }
        }
    }

    @Override
    public int getMaxStackSize() {
        return 96;
    }

    public StructureOutlineRenderer(RecipeBundle context) {
    }

    @Override
    public boolean canStoreData(BlockEntity entityIn) {
        return this.isStructureBlockVisible((StructureBlockEntity) entityIn);
    }
}
