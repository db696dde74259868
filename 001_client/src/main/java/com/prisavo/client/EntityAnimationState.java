/*
 * Sound-like state that follows a PollinatingBee: each tick it copies the bee's position and maps
 * the bee's horizontal speed to pitch and volume. A subclass supplies shouldTriggerEffect and
 * createEffectState. Once the trigger fires while isEnabled is false, the new state is played
 * through the client SoundManager and this one finishes on that same tick. Removal of the bee also
 * finishes it.
 */
package com.prisavo.client;

public abstract class EntityAnimationState extends AbstractFinishable {

    public final PollinatingBee entity;
    /**
     * Set once the successor state has been handed to the sound manager and never cleared, so
     * every later tick finishes immediately.
     */
    private boolean effectApplied;
    private static final float maxScale = 1.2F;
    private static final float minStretch = 0.0F;
    private static final float minSquash = 0.0F;

    public EntityAnimationState(PollinatingBee entity, ConfigHolder formatter, MobType multiStateEffect) {
        super(formatter, multiStateEffect);
        this.entity = entity;
        this.x = (float)entity.getX();
        this.y = (float)entity.getY();
        this.z = (float)entity.getZ();
        this.looping = true;
        this.tickCount = 0;
        this.volume = 0.0F;
    }

    public abstract boolean shouldTriggerEffect();

    @Override
    public void tick() {
        if (this.shouldTriggerEffect() && !this.isEnabled()) {
            Minecraft mc = Minecraft.getInstance();
            SoundManager manager = mc.getSoundManager();
            AbstractFinishable newState = this.createEffectState();
            manager.play(newState);
            this.effectApplied = true;
        }

        // Checked after the trigger block, so a state that has just spawned its successor stops
        // before updating its position.
        if (this.entity.isRemoved() || this.effectApplied) {
            this.finish();
            return;
        }

        this.x = (float)this.entity.getX();
        this.y = (float)this.entity.getY();
        this.z = (float)this.entity.getZ();

        float velMag;
        // Below 0.01 blocks per tick of horizontal speed, pitch and volume are both zeroed. Above
        // it, volume is the speed passed through clampFloat with 0 and 0.5, then through lerpFloat
        // with 0 and maxScale.
        if ((velMag = (float)this.entity.getDeltaMovement().lengthXZ()) >= 0.01F) {
            float squashFactor = this.getSquashFactor();
            float stretchFactor = this.getStretchFactor();
            float squashStrength = MathUtils.clampFloat(velMag, squashFactor, stretchFactor);
            this.pitch = MathUtils.lerpFloat(squashStrength, squashFactor, stretchFactor);
            this.volume = MathUtils.lerpFloat(MathUtils.clampFloat(velMag, 0.0F, 0.5F), 0.0F, maxScale);
        } else {
            this.pitch = 0.0F;
            this.volume = 0.0F;
        }
    }

    public abstract AbstractFinishable createEffectState();

    @Override
    public boolean isBaby() {
        return true;
    }

    @Override
    public boolean canMove() {
        return !entity.isSilent();
    }

    /**
     * Baby bees get the higher range: squash 1.1 and stretch 1.5, against 0.7 and 1.1 for adults.
     * Both values feed the pitch calculation in tick.
     */
    private float getStretchFactor() {
        return this.entity.isBaby() ? 1.5F : 1.1F;
    }

    private float getSquashFactor() {
        return this.entity.isBaby() ? 1.1F : 0.7F;
    }
}
