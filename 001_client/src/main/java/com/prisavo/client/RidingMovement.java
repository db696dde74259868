package com.prisavo.client;

/**
 * The hopping rabbit's (KillerRabbitEntity's) move controller: the rabbit covers ground only by
 * hopping. While it sits on the ground between hops (not jumping, no hop pending on its jump
 * control) its speed is held at zero; once a hop is under way it moves again at the last speed it
 * was asked to move at.
 */
public final class RidingMovement extends MovementController {
    private final KillerRabbitEntity rabbit;
    private double hopSpeed;

    public RidingMovement(KillerRabbitEntity rabbit) {
        super(rabbit);
        this.rabbit = rabbit;
    }

    @Override
    public void tick() {
        if (this.rabbit.onGround && !KillerRabbitEntity.isJumping(this.rabbit) && !((DirtyFlagHolder) KillerRabbitEntity.getJumpControl(this.rabbit)).isDirty()) {
            this.rabbit.setSpeed(0.0);
        } else if (this.isMoving()) {
            this.rabbit.setSpeed(this.hopSpeed);
        }
        super.tick();
    }

    /**
     * A speed above zero is kept as the speed of the next hop; zero (between hops) is not.
     */
    @Override
    public void moveTo(double tarX, double tarY, double tarZ, double speed) {
        super.moveTo(tarX, tarY, tarZ, speed);
        if (speed > 0.0) {
            this.hopSpeed = speed;
        }
    }
}
