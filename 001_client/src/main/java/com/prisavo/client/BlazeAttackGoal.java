package com.prisavo.client;

/**
 * The explosive monster's ranged attack: while it can see its target it charges up, shows that it
 * is charging (the ignited flag), then fires an exploding ball of its explosion power at the target
 * and waits before charging again.
 */
public final class BlazeAttackGoal extends Goal {
    // Plain values: reach of the attack (squared blocks), ticks at which the charge shows and the
    // shot leaves, and the pause after a shot (a negative charge counts back up to 0).
    private static final double MAX_RANGE_SQR = 64.0D * 64.0D;
    private static final int WARN_TICK = 10;
    private static final int FIRE_TICK = 20;
    private static final int COOLDOWN = -40;

    private final ExplosiveMonster mob;
    private int chargeTime;

    public BlazeAttackGoal(ExplosiveMonster mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        return this.mob.getAttackingTarget() != null;
    }

    @Override
    public void start() {
        this.chargeTime = 0;
    }

    @Override
    public void stop() {
        this.mob.setIgnited(false);
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getAttackingTarget();
        if (target == null) {
            return;
        }
        if (target.distanceToSqr(this.mob) < MAX_RANGE_SQR && this.mob.hasLineOfSight(target)) {
            ++this.chargeTime;
            if (this.chargeTime == FIRE_TICK) {
                Vector3 view = this.mob.getViewVector(1.0F);
                double dx = target.getX() - (this.mob.getX() + view.x);
                double dy = target.getY(0.5D) - this.mob.getY(0.5D);
                double dz = target.getZ() - (this.mob.getZ() + view.z);
                ExplosiveEntity ball = new ExplosiveEntity(this.mob.level, this.mob, dx, dy, dz, this.mob.getExplosionPower());
                ball.setPos(this.mob.getX() + view.x, this.mob.getY(0.5D), this.mob.getZ() + view.z);
                this.mob.level.addFreshEntity(ball);
                this.chargeTime = COOLDOWN;
            }
        } else if (this.chargeTime > 0) {
            --this.chargeTime;
        }
        this.mob.setIgnited(this.chargeTime > WARN_TICK);
    }
}
