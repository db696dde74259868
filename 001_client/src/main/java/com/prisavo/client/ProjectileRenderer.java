package com.prisavo.client;

import java.util.Random;

/**
 * The arrows stuck in a player, drawn on its model: as many as the player's arrow count, each at
 * a point inside a cube of a visible part picked at random, pointing the way a random direction
 * gives, drawn through the entity render dispatcher. The random is seeded with the entity id, so
 * the arrows keep their places from frame to frame.
 */
public final class ProjectileRenderer extends ItemInHandLayer {
    private final EntityRenderDispatcher dispatcher;

    public ProjectileRenderer(RenderBundle context, ItemModelSource renderer) {
        super(renderer);
        this.dispatcher = context.getTextureSet();
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int packedLight, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        int count = ((LivingEntity) entity).getArrowCount();
        if (count <= 0) {
            return;
        }
        PlayerModel2 model = (PlayerModel2) this.getModel();
        Random random = new Random(entity.getId());
        // One arrow entity is drawn at each spot in turn.
        PotionCloudEntity arrow = new PotionCloudEntity(EntityType.ARROW, entity.level);
        arrow.setPos(entity.getX(), entity.getY(), entity.getZ());
        for (int i = 0; i < count; ++i) {
            poseStack.pushPose();
            PartModel part = model.randomPart(random);
            CubeGeometry cube = part.getRandomCube(random);
            part.translateAndRotate(poseStack);
            // A point inside the cube (model units are sixteenths of a block).
            float fx = random.nextFloat();
            float fy = random.nextFloat();
            float fz = random.nextFloat();
            poseStack.translate((cube.minX + (cube.maxX - cube.minX) * fx) / 16.0F, (cube.minY + (cube.maxY - cube.minY) * fy) / 16.0F, (cube.minZ + (cube.maxZ - cube.minZ) * fz) / 16.0F);
            // A direction from -1 to 1 on each axis gives the arrow's yaw and pitch.
            float dx = random.nextFloat() * 2.0F - 1.0F;
            float dy = random.nextFloat() * 2.0F - 1.0F;
            float dz = random.nextFloat() * 2.0F - 1.0F;
            float yaw = (float) (Math.atan2(dx, dz) * (180.0D / Math.PI));
            float pitch = (float) (Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0D / Math.PI));
            arrow.setYRot(yaw);
            arrow.setXRot(pitch);
            arrow.yRotO = yaw;
            arrow.xRotO = pitch;
            this.dispatcher.renderEntity(arrow, 0.0D, 0.0D, 0.0D, 0.0F, partialTick, poseStack, buffers, packedLight);
            poseStack.popPose();
        }
    }
}
