/*
 * While the owner is alive and its target is within 10 blocks, pushes the owner each tick along
 * the vector from the target to the owner. The push is applied only when the probed block is water
 * or non-occluding, and it weakens with distance. A particle appears every ten ticks, timed from
 * the counter that start resets.
 */
package com.prisavo.client;

public final class OwnerFollowGoal extends Goal {

    private static final float MAX_DISTANCE = 3f, STOP_DISTANCE = 5f, MIN_DISTANCE = 10f;

    public final TentacledSwimmer owner;

    private int tickCount;

    @Override
    public boolean canUse() {
        LivingEntity entityliving = owner.getTarget();
        // The squared distance is compared with 100, so the goal can start only when the target is
        // closer than 10 blocks.
        if (!owner.isAlive() || entityliving == null) {
            return false;
        } else return this.owner.distanceToSqr(entityliving) < (MIN_DISTANCE * MIN_DISTANCE);
    }

    @Override
    public void start() {
        this.tickCount = 0;
    }

    public OwnerFollowGoal(TentacledSwimmer owner) {
        this.owner = owner;
    }

    @Override
    public void tick() {
        tickCount++;

        LivingEntity entityliving = this.owner.getTarget();

        if (entityliving != null) {
            // diff is owner minus target, so it points from the target toward the owner, and the
            // block probed lies that full offset beyond the owner.
            Vector3 diff = new Vector3(this.owner.getX() - entityliving.getX(), this.owner.getY() - entityliving.getY(), this.owner.getZ() - entityliving.getZ());
            BlockState block = this.owner.level.getBlockState(new BlockPos(this.owner.getX() + diff.x, this.owner.getY() + diff.y, this.owner.getZ() + diff.z));

            if (this.owner.level.getFluidState(new BlockPos(this.owner.getX() + diff.x, this.owner.getY() + diff.y, this.owner.getZ() + diff.z)).is(FluidTags.water) || block.isNoOcclusion()) {

                double distance;

                if ((distance = diff.length()) > 0.0D) {
                    diff = diff.normalize();
                    // The speed starts at 3, and past 5 blocks it drops by one for each 5 extra
                    // blocks: distance 7.5 gives 3 - 2.5/5 = 2.5, and distance 20 gives 0.
                    float pullSpeed = (float) ((double) MAX_DISTANCE);

                    if (distance > (double) STOP_DISTANCE) {
                        pullSpeed = (float) ((double) pullSpeed - (distance - (double) STOP_DISTANCE) / ((double) MIN_DISTANCE - (double) STOP_DISTANCE));
                    }

                    // At zero or below, the vector keeps unit length instead of being scaled away
                    // or reversed.
                    if (pullSpeed > 0.0F) {
                        diff = diff.scale(pullSpeed);
                    }
                }

                // Over non-occluding blocks the vertical part is removed, so only horizontal
                // movement remains.
                if (block.isNoOcclusion()) {
                    diff = diff.subtract(0.0D, diff.y, 0.0D);
                }

                this.owner.setMovement((float) diff.x / 20.0F, (float) diff.y / 20.0F, (float) diff.z / 20.0F);
            }

            // Fires on ticks 5, 15, 25 and so on after start.
            if (tickCount % 10 == 5) {
                this.owner.level.addParticle(ParticleTypes.FOLLOW_PARTICLE, this.owner.getX(), this.owner.getY(), this.owner.getZ(), 0.0D, 0.0D, 0.0D);
            }
        }
    }
}
