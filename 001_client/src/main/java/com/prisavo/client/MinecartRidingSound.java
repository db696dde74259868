package com.prisavo.client;

/**
 * Looping minecart sound that plays while owner rides target.
 */
public final class MinecartRidingSound extends AbstractFinishable {

    private final AbstractMinecart target;
    private final boolean isPrimary;
    private static final float MAX_SPEED = 0.75f;
    private static final float MIN_SPEED = 0.0f;
    private final Player owner;

    @Override
    public void tick() {
        // The sound finishes once the cart is removed or the player is no longer riding it.
        if(!target.isRemoved() && owner.isPassenger() && owner.getVehicle() == target){
            // When the underwater state does not match this sound's variant, it is muted. Its
            // paired instance covers that case.
            if(isPrimary != owner.isUnderWater()){
                this.volume = MIN_SPEED;
            } else {
                float f1 = (float) target.getDeltaMovement().lengthXZ();

                // Below 0.01 horizontal speed the sound is silent. Above that, volume follows
                // speed between MIN_SPEED and MAX_SPEED.
                if (f1 >= 0.01f) {
                    this.volume = MathUtils.clampedLerpFloat(MIN_SPEED, MAX_SPEED, f1);
                } else {
                    this.volume = MIN_SPEED;
                }
            }
        } else {
            this.finish();
        }
    }

    @Override
    public boolean isBaby() {
        return true;
    }

    @Override
    public boolean canMove() {
        if(!target.isSilent()){
            return true;
        } else {
            return false;
        }
    }

    public MinecartRidingSound(Player owner, AbstractMinecart target, boolean isPrimary) {
        super(isPrimary ? SoundEventKeys.ENTITY_MINECART_INSIDE_UNDERWATER : SoundEventKeys.ENTITY_MINECART_INSIDE, MobType.NEUTRAL);
        this.owner = owner;
        this.target = target;
        this.isPrimary = isPrimary;
        this.attenuation = InterpolationType.NONE;
        this.looping = true;
        this.tickCount = 0;
        this.volume = MIN_SPEED;
    }
}
