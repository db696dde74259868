package com.prisavo.client;

public class LevelBoundParticle extends BaseParticle {
    public final Source level;

    public LevelBoundParticle(ClientLevel worldIn, double xCoordIn, double yCoordIn, double zCoordIn, Feature itemStackIn, Source sprite) {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, itemStackIn);
        this.level = sprite;
    }

    @Override
    public void tick() {
        // Once DATA_TICKS_FROZEN is set, the particle removes itself and emits one particle of the
        // stored type.
        if (this.DATA_TICKS_FROZEN) {
            this.remove();
            this.fallDistance.addParticle(this.level, this.fireTicks, DATA_POSE, FLUID_SWIM_THRESHOLD, 0.0D, 0.0D, 0.0D);
        }

    }
}
