package com.prisavo.client;

public final class FlameParticle extends LevelBoundParticle {
    public FlameParticle(ClientLevel fromLevel, double x, double y, double z, Feature level, Source flameData) {
        super(fromLevel, x, y, z, level, flameData);
    }

    @Override
    public void tick() {
        // Once active, the particle removes itself, spawns a motionless particle of type level,
        // and plays a fire sound at volume 0.3 to 1.0.
        if (this.active) {
            this.remove();
            this.clientLevel.addParticle(this.level, this.x, this.y, this.z, 0.0, 0.0, 0.0);
            float volume = MathUtils.randomFloatRange(this.random, 0.3f, 1.0f);
            this.clientLevel.playLocalSound(this.x, this.y, this.z, SoundEvents.FIRE, SoundSource.BLOCKS, volume, 1.0f, false);
        }
    }
}
