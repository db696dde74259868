/*
 * Turns a SlimeEntity toward a target yaw each tick and moves it in hops. setSwing stores the
 * target and a slow flag, and setSpeed arms one move by switching to MOVE_TO. tick passes the
 * current yaw, the target and 90 to turnTowards, copies the result to body and head yaw, and then
 * either zeroes forward input or applies speed. While the entity is grounded, a timer counts down
 * between jumps.
 */
package com.prisavo.client;

public final class HeadTurnAnimation extends MovementController {
    private float swingAngle;
    private boolean slow;
    private final SlimeEntity headPart;
    private int timer;

    public void setSwing(float angle, boolean slow) {
        this.swingAngle = angle;
        this.slow = slow;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        this.state = MoveMode.MOVE_TO;
    }

    @Override
    public void tick() {
        this.entity.setYRot(this.turnTowards(this.entity.getYRot(), this.swingAngle, 90.0F));
        this.entity.yBodyRot = this.entity.getYRot();
        this.entity.yHeadRot = this.entity.getYRot();
        if(this.state != MoveMode.MOVE_TO) {
            this.entity.setForwardInput(0.0F);
        } else {
            // Dropping back to WAIT means each setSpeed call drives a single tick of movement;
            // later ticks zero forward input until setSpeed is called again.
            this.state = MoveMode.WAIT;
            if(this.entity.isOnGround()) {
                this.entity.onFall((float)(this.speed * this.entity.getAttributeValue(Mobs.MOVEMENT_SPEED)));
                // This is a post-decrement: a timer of 3 gives three grounded ticks with inputs
                // cleared, and the jump happens on the fourth tick, where the timer is reset.
                if(this.timer-- > 0) {
                    this.headPart.xxa = 0.0F;
                    this.headPart.zza = 0.0F;
                    this.entity.onFall(0.0F);
                } else {
                    this.timer = this.headPart.getRandomSpawnSize();
                    if(this.slow) {
                        // Integer division, so a delay of 31 becomes 10.
                        this.timer /= 3;
                    }

                    this.headPart.getJumpControl().jump();
                    if(this.headPart.hasSize()) {
                        this.headPart.playSound(this.headPart.getJumpSound(), this.headPart.getSoundVolume(), this.headPart.getSoundVolume2());
                    }
                }
            } else {
                this.entity.onFall((float)(this.speed * this.entity.getAttributeValue(Mobs.MOVEMENT_SPEED)));
            }
        }

    }

    public HeadTurnAnimation(SlimeEntity slime) {
        super(slime);
        this.headPart = slime;
        this.swingAngle = 180.0F * slime.getYRot() / MathUtils.PI_F;
    }
}
