/*
 * An entity built on `TentacledSwimmer` that keeps a synced integer counter of dark ticks. Each
 * successful hit sets the counter to 100, and each movement tick lowers it by one until it reaches
 * zero. The counter is saved and loaded under `"DarkTicksRemaining"`. The class also supplies its
 * own sounds and ink particle, and emits a particle on every movement tick.
 */
package com.prisavo.client;

public final class DarknessEffect extends TentacledSwimmer {

    /**
     * The tracked-data key is registered against this class with the integer serializer. It must
     * be defined in `initDataTracker` before `getDarkTicks` or `setDarkTicks` run.
     */
    private static final EntityData darkTicks =
                                EntityDataManager.defineId(
                                                  DarknessEffect.class,
                                                  EntityDataSerializers.integerSerializer);

    public DarknessEffect(EntityType type, Level level) {
        super(type, level);
    }

    @Override
    public boolean damage(DamageSource damageSource, float value) {

        boolean flag;

        // The counter is set only when the inherited damage reports success. It is reset rather
        // than added to, so 40 remaining ticks become 100.
        if ((flag = super.damage(damageSource, value))) {

            setDarkTicks(100);
        }

        return flag;
    }

    private void setDarkTicks(int value) {

        this.entityData.set(darkTicks, value);
    }

    @Override
    public void initDataTracker() {

        super.initDataTracker();

        // Defaults to 0, so a newly created entity has no dark ticks.
        this.entityData.define(darkTicks, 0);
    }

    @Override
    public ConfigHolder getAmbientSound() {

        return SoundEventKeys.AMBIENT;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource damageSource) {

        return SoundEventKeys.HURT;
    }

    @Override
    public ConfigHolder getDeathSound() {

        return SoundEventKeys.DEATH;
    }

    @Override
    public ConfigHolder getSquirtSound() {

        return SoundEventKeys.SWIM;
    }

    @Override
    public Source getInkParticle() {

        return ParticleTypes.DARK_SOURCE;
    }

    @Override
    public void tickMovement() {

        super.tickMovement();

        int ticks;

        // The counter never goes below zero; from 100 it reaches 0 after 100 movement ticks.
        if((ticks = getDarkTicks()) > 0) {

            setDarkTicks(ticks - 1);
        }

        // The particle is added on every call, whatever the counter, at a random x/z spread of 0.6
        // and with zero velocity.
        level.addParticle(ParticleTypes.DARK_PARTICLE,
                          getRandomX(0.6),
                          getY(),
                          getRandomZ(0.6),
                          0.0,
                          0.0,
                          0.0);
    }

    public int getDarkTicks() {

        return (Integer) this.entityData.get(darkTicks);
    }

    @Override
    public void writeCustomData(CompoundTag tag) {
        super.writeCustomData(tag);
        tag.putInt("DarkTicksRemaining", this.getDarkTicks());
    }

    @Override
    public void readCustomData(CompoundTag tag) {
        super.readCustomData(tag);
        // `CompoundTag.getInt` returns 0 for a missing key, so tags saved without this entry load
        // with no dark ticks.
        this.setDarkTicks(tag.getInt("DarkTicksRemaining"));
    }
}
