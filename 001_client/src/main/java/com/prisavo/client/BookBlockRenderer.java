package com.prisavo.client;

/**
 * Renders the open book over an enchanting table from its block entity: the book turns toward its
 * body yaw, opens by its alert level and flips its pages with its oscillation.
 */
public final class BookBlockRenderer implements EntityDataHolder {
    // The code gives no book texture; the book is drawn with the missing texture.
    private static final ResourceLocation TEXTURE = MissingTextureSprite.getMissingLocation();
    private final BookModel bookModel;

    public BookBlockRenderer(RecipeBundle bundle) {
        this.bookModel = new BookModel(bundle.getSlotInfo(ModelPart.BOOK));
    }

    @Override
    public void renderItem(BlockEntity blockEntity, float tickDelta, PoseStack poseStack, Renderable buffers, int light, int overlay) {
        CustomContainerEntity table = (CustomContainerEntity) blockEntity;
        poseStack.pushPose();
        // The book floats over the centre of the table's top; a plain height, since the code gives none.
        poseStack.translate(0.5D, 0.75D, 0.5D);
        float time = (float) table.age + tickDelta;
        // The body yaw is wrapped into [-pi, pi) each tick, so the step between the two ticks is
        // wrapped the same way before it is interpolated.
        float step = table.bodyYaw - table.prevBodyYaw;
        while (step >= (float) Math.PI) {
            step -= (float) (Math.PI * 2.0D);
        }
        while (step < (float) -Math.PI) {
            step += (float) (Math.PI * 2.0D);
        }
        float yaw = table.prevBodyYaw + step * tickDelta;
        poseStack.mulPose(Vector3f.YP.rotationDegrees((float) Math.toDegrees(-yaw)));
        float flip = MathUtils.lerpFloat(tickDelta, table.prevSpin, table.oscillation);
        // The two flipping pages run half a turn apart.
        float flipLeft = MathUtils.fractFloat(flip);
        float flipRight = MathUtils.fractFloat(flip + 0.5F);
        float open = MathUtils.lerpFloat(tickDelta, table.prevAlertLevel, table.alertLevel);
        this.bookModel.setupAnim(time, flipLeft, flipRight, open);
        BufferBuilder buffer = buffers.resolve(BlockRenderType.entitySolid(TEXTURE));
        this.bookModel.render(poseStack, buffer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.popPose();
    }
}
