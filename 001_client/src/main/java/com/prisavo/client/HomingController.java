/*
 * Controls the potion-throwing witch's movement. While it is aggressive and ready to attack, it
 * flies toward the move target. Otherwise it sinks and falls back to the default movement.
 */
package com.prisavo.client;

public final class HomingController extends MovementController {

    private final PotionThrowingWitch entity2;

    public HomingController(PotionThrowingWitch entity) {
        super(entity);
        entity2 = entity;
    }

    @Override
    public void tick() {
        LivingEntity target = entity2.getAttackingTarget();
        if (entity2.isAggressiveTarget() && entity2.isAttackReady()) {
            // && binds tighter than ||, so the small lift applies when the target is above the
            // witch, or whenever forceAggressive is set.
            if (target != null && target.getY() > entity2.getY() || entity2.forceAggressive) {
                entity2.setDeltaMovement(entity2.getDeltaMovement().add(0.0D, 0.002D, 0.0D));
            }
            if (this.state == MoveMode.MOVE_TO && !entity2.getRootNavigation().isDone()) {
                double dx = this.targetX - entity2.getX();
                double dy = this.targetY - entity2.getY();
                double dz = this.targetZ - entity2.getZ();
                // Only the vertical push is normalised. The horizontal pushes use raw dx and dz,
                // so they grow with distance.
                double dyNormalized = dy / Math.sqrt(dx * dx + dy * dy + dz * dz);
                // radians to degrees
                float yaw = (float)(MathUtils.fastAtan2(dz, dx) * 57.2957763671875D) - 90.0F;
                entity2.setYRot(turnTowards(entity2.getYRot(), yaw, 90.0F));
                entity2.yHeadRot = entity2.getYRot();
                float moveSpeed = (float)(this.speed * entity2.getAttributeValue(Mobs.MOVEMENT_SPEED));
                moveSpeed = MathUtils.lerpFloat(0.125F, entity2.getAttackStrengthScale(), moveSpeed);
                entity2.onFall(moveSpeed);
                // For example, a speed of 0.5 with dx of 10 adds 0.5 × 10 × 0.005 = 0.025 to x
                // velocity.
                entity2.setDeltaMovement(entity2.getDeltaMovement().add(moveSpeed * dx * 0.005D, moveSpeed * dyNormalized * 0.1D, moveSpeed * dz * 0.005D));
            } else {
                entity2.onFall(0.0F);
            }
        } else {
            if (!PotionThrowingWitch.isReturning(entity2)) {
                // A steady downward pull applies unless the witch is returning. After that, normal
                // movement handling runs.
                entity2.setDeltaMovement(entity2.getDeltaMovement().add(0.0D, -0.008D, 0.0D));
            }
            super.tick();
        }
    }
}
