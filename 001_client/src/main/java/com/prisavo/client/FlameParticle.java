package com.prisavo.client;

public final class FlameParticle extends LevelBoundParticle {
    public FlameParticle(ClientLevel fromLevel, double x, double y, double z, Feature level, Source flameData) {
        super(fromLevel, x, y, z, level, flameData);
    }

    @Override
    public void onUpdate() {
        // Once active, the particle removes itself, spawns a motionless particle of type landingParticle,
        // and plays a fire sound at volume 0.3 to 1.0.
        if (this.onGround) {
            this.remove();
            this.level.addParticle(this.landingParticle, this.x, this.y, this.z, 0.0, 0.0, 0.0);
            float volume = MathUtils.randomFloatRange(this.random, 0.3f, 1.0f);
            this.level.playLocalSound(this.x, this.y, this.z, SoundEventKeys.FIRE, MobType.BLOCKS, volume, 1.0f, false);
        }
    }
}
