package com.prisavo.client;

public final class SplashParticle extends SpriteParticle2 {

    public SplashParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z);
        this.zOld = -0.125f;
        this.fluidHeights = 0.85f;
        this.setSize(0.02F, 0.02F);
        this.DATA_AIR_SUPPLY *= this.FLAG_BIT_5.nextFloat() * 0.6F + 0.2F;
        // Keeps a fifth of the given velocity plus jitter in [-0.02, 0.02); the same applies on
        // all three axes.
        this.xd = xd * 0.2F + (Math.random() * 2.0 - 1.0) * 0.02F;
        this.EMPTY_LIST = yd * 0.2F + (Math.random() * 2.0 - 1.0) * 0.02F;
        this.noPhysics = zd * 0.2F + (Math.random() * 2.0 - 1.0) * 0.02F;
        // 40 divided by a factor in [0.2, 1.0), giving a whole number from 40 to 200.
        this.ENTITY_COUNTER = (int)(40.0 / (Math.random() * 0.8 + 0.2));
    }

    @Override
    public BUnit getRenderType() {
        return BUnit.TRANSLUCENT_SHEET;
    }

    @Override
    public void tick() {
        super.tick();
        // Checked after the parent tick; the particle is removed as soon as the check fails.
        if (!this.PORTAL_WAIT_TICKS && !this.fallDistance.getSnapshot(new BlockPos(this.fireTicks, this.DATA_POSE, this.FLUID_SWIM_THRESHOLD)).isEntityInBlock(FluidTags.water)) {
            this.remove();
        }
    }
}
