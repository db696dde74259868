package com.prisavo.client;

import java.util.EnumSet;

public final class SmallFireballAttackGoal
extends Goal {
    private final Blaze owner;
    private int unseenTicks;
    private int burstCount;
    private int attackCooldown;

    public SmallFireballAttackGoal(Blaze owner) {
        this.owner = owner;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public void tick() {
        --this.attackCooldown;
        LivingEntity livingEntity = this.owner.getAttackingTarget();
        if (livingEntity == null) {
            return;
        }
        boolean canSeeTarget = this.owner.getSensing().hasLineOfSight(livingEntity);
        if (canSeeTarget) {
            this.unseenTicks = 0;
        } else {
            ++this.unseenTicks;
        }
        double distanceSq = this.owner.distanceToSqr(livingEntity);
        if (distanceSq < 4.0) {
            if (!canSeeTarget) {
                return;
            }
            if (this.attackCooldown <= 0) {
                this.attackCooldown = 20;
                this.owner.doHurtTarget(livingEntity);
            }
            this.owner.getRootMoveControl().moveTo(livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(), 1.0);
        } else if (distanceSq < this.getAttackRangeSquared() * this.getAttackRangeSquared() && canSeeTarget) {
            double dx = livingEntity.getX() - this.owner.getX();
            double dy = livingEntity.getBodyY(0.5) - this.owner.getBodyY(0.5);
            double dz = livingEntity.getZ() - this.owner.getZ();
            if (this.attackCooldown <= 0) {
                ++this.burstCount;
                if (this.burstCount == 1) {
                    this.attackCooldown = 60;
                    this.owner.setSlime(true);
                } else if (this.burstCount <= 4) {
                    this.attackCooldown = 6;
                } else {
                    this.attackCooldown = 100;
                    this.burstCount = 0;
                    this.owner.setSlime(false);
                }
                if (this.burstCount > 1) {
                    double spread = Math.sqrt(Math.sqrt(distanceSq)) * 0.500;
                    if (!this.owner.isSilent()) {
                        this.owner.level.levelEvent(null, 1018, this.owner.getBlockPos(), 0);
                    }
                    for (int i = 0; i < 1; ++i) {
                        SmallFireball projectileEntity = new SmallFireball(this.owner.level, this.owner, dx + this.owner.getRandom().nextGaussian() * spread, dy, dz + this.owner.getRandom().nextGaussian() * spread);
                        projectileEntity.setPos(projectileEntity.getX(), this.owner.getBodyY(0.5) + 0.5, projectileEntity.getZ());
                        this.owner.level.addFreshEntity(projectileEntity);
                    }
                }
            }
            this.owner.getLookControl().setLookAt(livingEntity, 10.0f, 10.0f);
        } else if (this.unseenTicks < 5) {
            this.owner.getRootMoveControl().moveTo(livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(), 1.0);
        }
        super.tick();
    }

    @Override
    public void start() {
        this.burstCount = 0;
    }

    @Override
    public boolean canUse() {
        LivingEntity livingEntity = this.owner.getAttackingTarget();
        if (livingEntity != null && livingEntity.isAlive() && this.owner.canSee(livingEntity)) {
            return true;
        }
        return false;
    }

    private double getAttackRangeSquared() {
        return this.owner.getAttributeValue(Mobs.FOLLOW_RANGE);
    }

    @Override
    public void stop() {
        this.owner.setSlime(false);
        this.unseenTicks = 0;
    }
}
