package com.prisavo.client;

public final class SpawnerRenderer implements EntityDataHolder {
    public SpawnerRenderer(final RecipeBundle recipeBundle) {
    }

    @Override
    public void renderItem(final BlockEntity blockEntity, final float n, final PoseStack poseStack, final Renderable renderable, final int n2, final int n3) {
        this.renderSpawner((SpawnerBlockEntity)blockEntity, n, poseStack, renderable, n2, n3);
    }

    public void renderSpawner(final SpawnerBlockEntity spawnerBlock2, final float n, final PoseStack poseStack, final Renderable renderable, final int n2, final int n3) {
        // Every push is matched by the pop below, including when there is no cached entity.
        poseStack.pushPose();
        poseStack.translate(0.5, 0.0, 0.5);
        final MobSpawnerLogic behavior = spawnerBlock2.getBehavior();
        final Entity cachedEntity = behavior.getCachedEntity(spawnerBlock2.getLevel());
        if(cachedEntity != null) {
            float n4 = 0.53125f;
            final float max = Math.max(cachedEntity.getBbWidth(), cachedEntity.getBbHeight());
            // Entities larger than 1 in either dimension are shrunk to fit, e.g. one 2 tall gets
            // 0.53125 / 2 = 0.265625.
            if(max > 1.0) {
                n4 /= max;
            }
            poseStack.translate(0.0, 0.4000000059604645, 0.0);
            // Spin is interpolated with the partial tick n and scaled by 10 degrees per unit.
            poseStack.mulPose(Vector3f.UNIT_Y.asSegment(10.0f * (float)MathUtils.lerp(n, behavior.getOldSpin(), behavior.getSpin())));
            // Together with the 0.4 lift above, this leaves a net offset of 0.2 before the -30
            // degree tilt.
            poseStack.translate(0.0, -0.20000000298023224, 0.0);
            poseStack.mulPose(Vector3f.UNIT_X.asSegment(-30.0f));
            poseStack.scale(n4, n4, n4);
            Minecraft.getInstance().getEntityRenderDispatcher().render(cachedEntity, 0.0, 0.0, 0.0, 0.0f, n, poseStack, renderable, n2);
        }
        poseStack.popPose();
    }
}
