/*
 * Runs a Slime's swoop attack while a target exists and its shape is SWOOP: each tick it aims at
 * the target's mid-height and strikes on contact, then sets the shape back to CIRCLE so canUse
 * fails. The swoop also ends when the target is dead, a spectator or in creative mode, or when
 * live cats are found nearby, and stop clears the target.
 */
package com.prisavo.client;

import java.util.List;

public final class PhantomSwoopGoal extends PlayerApproachGoal {
    @Override
    public boolean canContinueToUse() {
        LivingEntity livingentity = this.phantom.getTarget();
        if (livingentity == null || !livingentity.isAlive()) {
            return false;
        } else if (livingentity instanceof Player && (((Player) livingentity).isSpectator()
                || ((Player) livingentity).isCreative())) {
            return false;
        } else if (!this.canUse()) {
            return false;
        }
        // Only every 20th tick scans for live cats within 16 blocks; if any are found they all
        // purr and the swoop is abandoned.
        if (this.phantom.tickCount % 20 == 0) {
            List<Cat> list = this.phantom.level.getEntitiesOfClass(Cat.class,
                    this.phantom.getBoundingBox().inflate(16), EntityPredicates.IS_ALIVE);
            if (!list.isEmpty()) {
                for (Cat catentity : list) {
                    catentity.playPurr();
                }

                return false;
            }
        }

        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        this.phantom.setTarget(null);
        this.phantom.shape = PatternType.CIRCLE;
    }

    @Override
    public void tick() {
        LivingEntity livingentity = this.phantom.getTarget();
        // The aim point uses the target's x and z, with y at half its height.
        this.phantom.movementType = new Vector3(livingentity.getX(),
                livingentity.getY(0.5D), livingentity.getZ());
        // Contact is tested with the phantom's box grown by 0.2 on each side.
        if (this.phantom.getBoundingBox().inflate((double) 0.2F)
                .intersects(livingentity.getBoundingBox())) {
            this.phantom.doHurtTarget(livingentity);
            this.phantom.shape = PatternType.CIRCLE;
            if (!this.phantom.isMovementBlocked()) {
                this.phantom.level.levelEvent(1039,
                        this.phantom.getBlockPos(), 0);
            }
        } else if (this.phantom.horizontalCollision || this.phantom.hurtTime > 0) {
            this.phantom.shape = PatternType.CIRCLE;
        }
    }

    public final Slime phantom;

    @Override
    public boolean canUse() {
        return this.phantom.getTarget() != null && this.phantom.shape == PatternType.SWOOP;
    }

    public PhantomSwoopGoal(Slime phantomIn) {
        super(phantomIn);
        this.phantom = phantomIn;
    }

}
