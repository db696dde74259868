/*
 * Draws each non-empty item in a campfire block entity's list lying flat at a height of about 0.45
 * blocks, with each slot index mapped to a horizontal direction that turns with the block's FACING
 * value.
 */
package com.prisavo.client;

public final class ItemRackRenderer implements EntityDataHolder {
    private static final float SCALE = 0.375F;

    public ItemRackRenderer(RecipeBundle context) {
    }

    @Override
    public void renderItem(BlockEntity blockEntity, float ticker, PoseStack stack, Renderable provider, int i, int j) {
        this.renderItems((CampfireBlockEntity) blockEntity, ticker, stack, provider, i, j);
    }

    public void renderItems(CampfireBlockEntity blockEntity, float f, PoseStack matrixStack, Renderable vertexConsumerProvider, int i, int j) {
        Direction3 facing = (Direction3) blockEntity.getBlockState().getValue(SmokingBlock.FACING);
        NonNullList<ItemStack> defaultedList = blockEntity.getItems();
        // The packed position, cut to int and plus the slot index, gives each slot its own seed
        // for renderStatic.
        int k = (int) blockEntity.getPos().asLong();

        for (int l = 0; l < defaultedList.size(); ++l) {
            ItemStack itemStack = defaultedList.get(l);
            if (itemStack != ItemStack.EMPTY) {
                matrixStack.pushPose();
                matrixStack.translate(0.5, 0.44921875, 0.5);
                // Slots turn with the block: facing index 2 and slot 3 give direction index (3 +
                // 2) % 4 = 1.
                Direction3 direction = Direction3.fromHorizontalIndex((l + facing.getHorizontalIndex()) % 4);
                float g = -direction.toYRot();
                matrixStack.mulPose(Vector3f.UNIT_Y.asSegment(g));
                // After the yaw, a 90-degree turn about X lays the item flat before it is moved
                // off centre and scaled to 0.375.
                matrixStack.mulPose(Vector3f.UNIT_X.asSegment(90.0F));
                matrixStack.translate(-0.3125, -0.3125, 0.0);
                matrixStack.scale(SCALE, SCALE, SCALE);
                Minecraft.getInstance().getItemRenderer().renderStatic(itemStack, ItemDisplayContext.FIXED, i, j, matrixStack, vertexConsumerProvider, k + l);
                matrixStack.popPose();
            }
        }

    }

}
