/*
 * Looping sound that follows a client player, taking the player's position each tick and a volume
 * from their speed. It finishes once the player is removed, or after tick 20 whenever the player
 * is not moving.
 */
package com.prisavo.client;

public final class TrackedEntityAnimator extends AbstractFinishable {

    public static final int PHASE_TICKS = 20;
    private final ClientPlayer trackedEntity;
    private int tickCount;

    @Override
    public void tick() {
        this.tickCount++;
        if (this.trackedEntity.isRemoved() || this.tickCount > 20 && !this.trackedEntity.isMoving()) {
            this.finish();
        } else {
            this.x = (float) this.trackedEntity.getX();
            this.y = (float) this.trackedEntity.getY();
            this.z = (float) this.trackedEntity.getZ();
            float speed;
            // Volume is the squared speed divided by 4, clamped to 0..1; below 1.0E-7 it is 0.
            if ((speed = (float) this.trackedEntity.getDeltaMovement().lengthSqr()) >= 1.0E-7) {
                this.volume = MathUtils.clampFloat(speed / 4.0F, 0.0F, 1.0F);
            } else {
                this.volume = 0.0F;
            }
            // Silent through tick 20, since tick 20 has a factor of 0, then fades in linearly
            // until tick 40: at tick 30 a volume of 0.5 becomes 0.5 × 10 / 20 = 0.25.
            if (this.tickCount < PHASE_TICKS) {
                this.volume = 0.0F;
            } else if (this.tickCount < PHASE_TICKS * 2) {
                this.volume = (float) (this.volume * ((this.tickCount - PHASE_TICKS) / (double) PHASE_TICKS));
            }
            // Above a volume of 0.8 the pitch rises with it, reaching 1.2 at full volume.
            if (this.volume > 0.8F) {
                this.pitch = 1.0F + (this.volume - 0.8F);
            } else {
                this.pitch = 1.0F;
            }
        }
    }

    public TrackedEntityAnimator(ClientPlayer trackedEntity) {
        super(SoundEventKeys.ANIMATION, MobType.PLAYERS);
        this.trackedEntity = trackedEntity;
        this.looping = true;
        super.tickCount = 0;
        this.volume = 0.1F;
    }

}
