package com.prisavo.client;

/**
 * The traveling mob's movement (TravelingMob): on land it walks as any mob does. In water, while
 * its path lasts, it swims straight at the move target: it turns by up to 90 degrees a tick, as
 * HomingController does, and rises or sinks toward the target's height. Without a path it stops.
 */
public final class SwimAttackMoveController extends MovementController {
    private final TravelingMob mob;

    public SwimAttackMoveController(TravelingMob mob) {
        super(mob);
        this.mob = mob;
    }

    @Override
    public void tick() {
        if (!this.mob.isInWater()) {
            super.tick();
            return;
        }
        if (this.state == MoveMode.MOVE_TO && !this.mob.getRootNavigation().isDone()) {
            double dx = this.targetX - this.mob.getX();
            double dy = this.targetY - this.mob.getY();
            double dz = this.targetZ - this.mob.getZ();
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance < 1.0E-5D) {
                this.mob.onFall(0.0F);
                return;
            }
            // radians to degrees
            float yaw = (float)(MathUtils.fastAtan2(dz, dx) * 57.2957763671875D) - 90.0F;
            this.mob.setYRot(this.turnTowards(this.mob.getYRot(), yaw, 90.0F));
            this.mob.yHeadRot = this.mob.getYRot();
            float moveSpeed = (float)(this.speed * this.mob.getAttributeValue(Mobs.MOVEMENT_SPEED));
            this.mob.onFall(moveSpeed);
            this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(0.0D, moveSpeed * (dy / distance) * 0.1D, 0.0D));
        } else {
            this.mob.onFall(0.0F);
        }
    }
}
