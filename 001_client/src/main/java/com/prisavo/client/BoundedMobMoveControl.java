package com.prisavo.client;

/**
 * Move control of the bounded-lifetime mob: it flies straight at the point it is sent to, through
 * blocks, speeding up along the line, and stops once it is there. It faces where it flies, or its
 * target while it has one.
 */
public final class BoundedMobMoveControl extends MovementController {
    // Plain values: the pull toward the point per tick (times speed) and the distance counted as
    // arrived.
    private static final double ACCELERATION = 0.05D;
    private static final double ARRIVED = 0.5D;

    private final BoundedLifetimeMob mob;

    public BoundedMobMoveControl(EquippedMob entity, BoundedLifetimeMob mob) {
        super(entity);
        this.mob = mob;
    }

    @Override
    public void tick() {
        if (this.state != MoveMode.MOVE_TO) {
            return;
        }
        Vector3 toTarget = new Vector3(this.targetX - this.mob.getX(), this.targetY - this.mob.getY(), this.targetZ - this.mob.getZ());
        double distance = toTarget.length();
        if (distance < ARRIVED) {
            this.state = MoveMode.WAIT;
            this.mob.setDeltaMovement(this.mob.getDeltaMovement().scale(0.5D));
            return;
        }
        this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(toTarget.scale(this.speed * ACCELERATION / distance)));
        LivingEntity target = this.mob.getAttackingTarget();
        if (target == null) {
            Vector3 motion = this.mob.getDeltaMovement();
            this.mob.setYRot(-((float) MathUtils.fastAtan2(motion.x, motion.z)) * (180F / (float) Math.PI));
        } else {
            double dx = target.getX() - this.mob.getX();
            double dz = target.getZ() - this.mob.getZ();
            this.mob.setYRot(-((float) MathUtils.fastAtan2(dx, dz)) * (180F / (float) Math.PI));
        }
        this.mob.yBodyRot = this.mob.getYRot();
    }
}
