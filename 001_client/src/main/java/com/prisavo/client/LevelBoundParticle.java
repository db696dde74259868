package com.prisavo.client;

public class LevelBoundParticle extends DelayedEntity {
    public final Source landingParticle;

    public LevelBoundParticle(ClientLevel worldIn, double xCoordIn, double yCoordIn, double zCoordIn, Feature itemStackIn, Source sprite) {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, itemStackIn);
        this.landingParticle = sprite;
    }

    @Override
    public void onUpdate() {
        // Once onGround is set, the particle removes itself and emits one particle of the
        // stored type.
        if (this.onGround) {
            this.remove();
            this.level.addParticle(this.landingParticle, this.x, this.y, this.z, 0.0D, 0.0D, 0.0D);
        }

    }
}
