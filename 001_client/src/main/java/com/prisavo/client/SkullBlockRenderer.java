package com.prisavo.client;

import java.util.Map;

/**
 * Draws head (skull) blocks with the head models of SkullRendering, one per head type (a
 * SkullBlockType may put another model in their place). A wall head (WallHeadBlock) hangs against
 * its wall and faces away from it; a head standing on a block faces south, as its block carries no
 * rotation. The head of an animated skull moves by the block entity's animation progress.
 */
public final class SkullBlockRenderer implements EntityDataHolder {
    public static Map<HeadType, AbstractPoseModel> models;

    public SkullBlockRenderer(RecipeBundle parts) {
        models = SkullRendering.createSkullModels(parts);
    }

    @Override
    public void renderItem(BlockEntity blockEntity, float partialTick, PoseStack poseStack, Renderable buffers, int light, int overlay) {
        SkullBlockEntity skull = (SkullBlockEntity) blockEntity;
        BlockState state = skull.getBlockState();
        HeadType type = ((AbstractEntityBlock) state.getBlock()).getEntityType();
        Direction3 wallSide = state.getBlock() instanceof WallHeadBlock ? (Direction3) state.getValue(WallHeadBlock.FACING) : null;
        float yaw = wallSide != null ? wallSide.toYRot() : Direction3.SOUTH.toYRot();
        SkullRendering.render(wallSide, yaw, skull.getAnimationProgress(partialTick), poseStack, buffers, light, models.get(type), SkullRendering.getRenderType(type, skull.getGameProfile()));
    }
}
