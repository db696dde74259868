/*
 * Item that places an armor stand on the clicked block. It refuses clicks on the downward face and
 * checks that the stand's bounding box at the block is free of collisions and entities. On the
 * server it then creates the stand, snaps its yaw to 45-degree steps, nudges the head and body
 * pose at random, spawns it and plays the place sound. Once the space check passes, both sides
 * shrink the stack by one.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Predicate;

public final class SpawnEggSpawnAction extends Item {
    /**
     * The head pitch gains 0 to 5 degrees and its yaw moves by up to ±10; the body yaw moves by up
     * to ±5. Roll is kept.
     */
    private void scatterMob(ArmorStandEntity armorStand, Random random) {
        EulerAngles rotationVector = armorStand.getHeadPose();
        float f = random.nextFloat() * 5.0F;
        float g = random.nextFloat() * 20.0F - 10.0F;
        EulerAngles rotationVector2 = new EulerAngles(rotationVector.getPitch() + f, rotationVector.getYaw() + g, rotationVector.getRoll());
        armorStand.setHeadPose(rotationVector2);
        rotationVector = armorStand.getBodyPose();
        f = random.nextFloat() * 10.0F - 5.0F;
        rotationVector2 = new EulerAngles(rotationVector.getPitch(), rotationVector.getYaw() + f, rotationVector.getRoll());
        armorStand.setBodyPose(rotationVector2);
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext context) {
        if (context.getClickedFace() == Direction3.DOWN) {
            return ActionResult.FAIL;
        }

        Level level = context.getLevel();
        BlockPos blockPos = new PositionedState(context).getBlockPos();
        ItemStack itemStack = context.getItemStack();
        Vector3 vec3d = Vector3.ofBlockCenterXZ(blockPos);
        BoundingBox box = EntityType.ARMOR_STAND.getDimensions().makeBoundingBox(vec3d.getX(), vec3d.getY(), vec3d.getZ());

        // Placement needs both no block collisions and no entities inside the box.
        if (level.noCollisionWithPredicate(null, box, (entity) -> true) && level.getEntitiesAround(null, box).isEmpty()) {
            if (level instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) level;
                ArmorStandEntity armorStandEntity = (ArmorStandEntity) EntityType.ARMOR_STAND.createSpawnedEntity(serverLevel, itemStack.getTag(), null, context.getBlockEntity(), blockPos, MobSpawnReason.SPAWN_EGG, true, true);
                // A failed creation returns FAIL before the stack is shrunk.
                if (armorStandEntity == null) {
                    return ActionResult.FAIL;
                }

                // The angle is turned 180 degrees and rounded to the nearest 45. Example: 100
                // gives -80, plus 22.5 gives -57.5, divided by 45 gives -1.28, floored to -2, so
                // -90. Another: 190 gives 10, then 32.5/45 = 0.72, floored to 0, so 0.
                float h = MathUtils.floorFloatToInt((MathUtils.wrapDegreesFloat(context.getLightEmission() - 180.0F) + 22.5F) / 45.0F) * 45.0F;
                armorStandEntity.setLocationAndAngles(armorStandEntity.getX(), armorStandEntity.getY(), armorStandEntity.getZ(), h, 0.0F);
                this.scatterMob(armorStandEntity, level.random);
                serverLevel.spawnEntity(armorStandEntity);
                level.playSound(null, armorStandEntity.getX(), armorStandEntity.getY(), armorStandEntity.getZ(), SoundEventKeys.ENTITY_ARMOR_STAND_PLACE, MobType.BLOCKS, 0.75F, 0.8F);
                level.sendBlockUpdate(context.getBlockEntity(), Hand.UPDATE_EVENT, armorStandEntity);
            }

            // Runs on the client too, so both sides use up one item.
            itemStack.shrink(1);
            return ActionResult.fromBoolean(level.isClientSide);
        } else {
            // Reached when the box is blocked by a collision or an entity.
            return ActionResult.FAIL;
        }
    }

    public SpawnEggSpawnAction(ItemProperties settings) {
        super(settings);
    }
}
