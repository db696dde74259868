/*
 * Renders a book on a lectern block entity whenever its state has HAS_BOOK. The book is centred on
 * the block, turned to match the facing and tilted before drawing.
 */
package com.prisavo.client;

public final class HopperItemRenderer implements EntityDataHolder {

    private final BookModel itemRenderer;

    public HopperItemRenderer(final RecipeBundle recipeBundle) {
        this.itemRenderer = new BookModel(recipeBundle.getSlotInfo(ModelPart.BOOK_ROOT));
    }

    @Override
    public void renderItem(BlockEntity blockEntity, float pPartialTicks, PoseStack pMatrixStack, Renderable pBuffer, int pCombinedLight, int pCombinedOverlay) {
        // The block entity is cast directly to a lectern; this renderer only draws lecterns.
        final LecternBlockEntity pBlockEntity = (LecternBlockEntity) blockEntity;
        final BlockState blockState = pBlockEntity.getBlockState();
        if(blockState.getValue(LecternBlock.HAS_BOOK)) {
            // The pose is pushed here and popped after drawing, so these transforms do not leak
            // into later renders.
            pMatrixStack.pushPose();
            pMatrixStack.translate(0.5D, 1.0625D, 0.5D);
            final float yRotation = blockState.getValue(LecternBlock.FACING).rotateY().toYRot();
            // The rotation follows the facing rotated once about Y, then a 67.5-degree Z tilt sets
            // the book's slant.
            pMatrixStack.mulPose(Vector3f.UNIT_Y.asSegment(-yRotation));
            pMatrixStack.mulPose(Vector3f.UNIT_Z.asSegment(67.5F));
            pMatrixStack.translate(0, -0.125D, 0);
            itemRenderer.setRotation(0.0F, 0.1F, 0.9F, 1.2F);
            final BufferBuilder vertexconsumer = BookMaterials.BOOK_MATERIAL.buffer(pBuffer, BlockRenderType::entitySolid);
            // The four 1.0 values are colour and alpha, drawing the book untinted and opaque.
            itemRenderer.render(pMatrixStack, vertexconsumer, pCombinedLight, pCombinedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
            pMatrixStack.popPose();
        }
    }
}
