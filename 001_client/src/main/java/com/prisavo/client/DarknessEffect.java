package com.prisavo.client;

public final class DarknessEffect extends TentacledSwimmer {

    private static final EntityData darkTicks =
                                EntityDataManager.define(
                                                  DarknessEffect.class,
                                                  KeywordRegistry.keywordFalse);

    public DarknessEffect(EntityType type, Level level) {
        super(type, level);
    }

    @Override
    public boolean damage(DamageSource damageSource, float value) {

        boolean flag;

        if ((flag = super.damage(damageSource, value))) {

            setDarkTicks(100);
        }

        return flag;
    }

    private void setDarkTicks(int value) {

        WorldView2.setData(darkTicks, value);
    }

    @Override
    public void initDataTracker() {

        super.initDataTracker();

        WorldView2.defineData(darkTicks, 0);
    }

    @Override
    public SoundEvent getAmbientSound() {

        return SoundEventKeys.AMBIENT;
    }

    @Override
    public SoundEvent getHurtSound(DamageSource damageSource) {

        return SoundEventKeys.HURT;
    }

    @Override
    public SoundEvent getDeathSound() {

        return SoundEventKeys.DEATH;
    }

    @Override
    public SoundEvent getAttackSound() {

        return SoundEventKeys.SWIM;
    }

    @Override
    public Source getSourceType() {

        return CarverStage.DARK_SOURCE;
    }

    @Override
    public void tickMovement() {

        super.tickMovement();

        int ticks;

        if((ticks = getDarkTicks()) > 0) {

            setDarkTicks(ticks - 1);
        }

        level.addParticle(CarverStage.DARK_PARTICLE,
                          getRandomX(0.6),
                          getY(),
                          getRandomZ(0.6),
                          0.0,
                          0.0,
                          0.0);
    }

    public int getDarkTicks() {

        return (Integer) WorldView2.getData(darkTicks);
    }

    @Override
    public void writeCustomData(CompoundTag tag) {
        super.writeCustomData(tag);
        tag.putInt("DarkTicksRemaining", this.getDarkTicks());
    }

    @Override
    public void readCustomData(CompoundTag tag) {
        super.readCustomData(tag);
        this.setDarkTicks(tag.getInt("DarkTicksRemaining"));
    }
}
