/*
 * A mob phase reported as DYING. On the client it emits a fireball particle around the mob every
 * tenth tick. On the server it resolves a target once, then on each tick sets health to 0 or 1
 * based on distance and collision state. stop clears both target and counter, so the next run
 * looks up the target again.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SmokeEmitterGoal extends AbstractMobPhase {
    private Vector3 target;
    private int tickCounter;
    public SmokeEmitterGoal(EnderDragon holder) {
        super(holder);
    }

    @Override
    public @Nullable Vector3 getTargetPos() {
        return this.target;
    }

    @Override
    public void clientTick() {
        // The post-increment makes calls 0, 10, 20 and so on emit particles, including the very
        // first call.
        if (this.tickCounter++ % 10 == 0) {
            // random offset around the mob, wider on X and Z than on Y
            float randomX = (this.mob.getRandom().nextFloat() - 0.5F) * 8.0F;
            float randomY = (this.mob.getRandom().nextFloat() - 0.5F) * 4.0F;
            float randomZ = (this.mob.getRandom().nextFloat() - 0.5F) * 8.0F;

            this.mob.level.addParticle(ParticleTypes.FIREBALL,
                    this.mob.getX() + randomX, this.mob.getY() + 2.0D + randomY, this.mob.getZ() + randomZ, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void stop() {
        this.target = null;
        this.tickCounter = 0;
    }

    @Override
    public float getMaxDistance() {
        return 3.0F;
    }

    @Override
    public void serverTick() {
        this.tickCounter++;
        if (this.target == null) {
            // The target is looked up only when none is held, using the MOTION_BLOCKING heightmap
            // from VineSpreader.ORIGIN.
            BlockPos blockpos = this.mob.level.findNearestPoi(Heightmap.MOTION_BLOCKING, VineSpreader.ORIGIN);
            this.target = Vector3.ofBlockCenterXZ(blockpos);
        }
        double d0 = this.target.distanceSquaredTo(this.mob.getX(), this.mob.getY(), this.mob.getZ());
        // These are squared distances: under 100 means within 10 units, and over 22500 means
        // beyond 150.
        if (d0 < 100.0D || d0 > 22500.0D || this.mob.dead || this.mob.verticalCollision) {
            this.mob.setHealth(0.0F);
        } else {
            this.mob.setHealth(1.0F);
        }
    }
    @Override
    public DragonPhase getType() {
        return DragonPhase.DYING;
    }
}
