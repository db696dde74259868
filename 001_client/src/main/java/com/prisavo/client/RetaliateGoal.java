/*
 * Goal for a Fox that only runs when the fox is not occupied and has no target. It starts at once
 * during thunder. Otherwise it checks at most once per 100 calls for daylight, open sky and no
 * village, and runs only if updateTarget also succeeds. start resets the fox's state before the
 * inherited start.
 */
package com.prisavo.client;

public final class RetaliateGoal extends MoveToRandomPositionGoal {

    public final Fox entity;
    /**
     * Ticks left until the conditions are checked again.
     */
    private int cooldown;

    public RetaliateGoal(Fox enemy, double speed) {
        super(enemy, speed);
        this.cooldown = 100;
        this.entity = enemy;
    }

    @Override
    public boolean shouldExecute() {
        if (entity.isOccupied() || mob.getTarget() != null) {
            return false;
        } else if (entity.level.isThundering()) {
            return true;
        } else if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        } else {
            this.cooldown = 100;
            BlockPos entityPosition = mob.blockPosition();
            // updateTarget is checked last, so it is only called when the other three conditions
            // hold.
            if (entity.level.isDaylight() && entity.level.canSeeSky(entityPosition) && !((ServerLevel)(this.entity.level)).isVillage(entityPosition) && this.updateTarget()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void start() {
        this.entity.resetState();
        super.start();
    }

}
