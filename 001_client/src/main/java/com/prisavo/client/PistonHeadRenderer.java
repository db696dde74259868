package com.prisavo.client;

/**
 * Draws the block a piston is moving (MovingPistonEntity): the moved state, shifted from its cell
 * by the piston's eased progress along the piston's facing, as the block's own model.
 */
public final class PistonHeadRenderer implements EntityDataHolder {
    public PistonHeadRenderer(final RecipeBundle recipeBundle) {
    }

    @Override
    public void renderItem(final BlockEntity blockEntity, final float tickDelta, final PoseStack poseStack, final Renderable buffers, final int light, final int overlay) {
        final MovingPistonEntity piston = (MovingPistonEntity) blockEntity;
        final BlockState state = piston.getBlockState();
        if (state == null || state.isAir()) {
            return;
        }
        poseStack.pushPose();
        poseStack.translate(piston.getOffsetX(tickDelta), piston.getOffsetY(tickDelta), piston.getOffsetZ(tickDelta));
        Minecraft.getInstance().getBlockRenderer().renderBlockItem(state, poseStack, buffers, light, overlay);
        poseStack.popPose();
    }
}
