/*
 * A tiny falling particle: each tick it pulls down by gravity, moves, slows by 2 percent and is
 * removed once its lifetime runs out or it sinks into a fluid of its own source type.
 */
package com.prisavo.client;

public class DelayedEntity extends SpriteParticle2 {

    public boolean fullBright;
    private final Feature source;

    public DelayedEntity(final ClientLevel worldIn, final double posXIn, final double posYIn, final double posZIn, final Feature source) {
        super(worldIn, posXIn, posYIn, posZIn);
        this.setSize(0.01f, 0.01f);
        this.gravity = 0.06f;
        this.source = source;
    }

    @Override
    public int getLightColor(final float partialTick) {
        // 240 equals LightTexture.FULL_BLOCK_LIGHT (15 shifted left by 4), so full-bright
        // particles ignore the light at their position.
        return this.fullBright ? 240 : super.getLightColor(partialTick);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.CUSTOM;
    }

    @Override
    public void tick() {
        // The previous position is saved before the lifetime check and the move.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        this.tickLifetime();
        // tickLifetime may already have removed the particle, and in that case no movement happens
        // this tick.
        if (!this.removed) {
            this.yd -= this.gravity;
            this.move(this.xd, this.yd, this.zd);
            this.onUpdate();
            // onUpdate is an empty hook that subclasses can override, and it may remove the
            // particle, so the removed flag is checked again.
            if (!this.removed) {
                this.xd *= 0.98f;
                this.yd *= 0.98f;
                this.zd *= 0.98f;
                final BlockPos pos = new BlockPos(this.x, this.y, this.z);
                final FluidState state = this.level.getSnapshot(pos);
                // The particle is removed only while it is inside a fluid whose block type is the
                // same object as source and it is below the fluid's height in that block; with a
                // block y of 64 and a value of 0.9 it is removed below y 64.9.
                if (state.getBlockType() == this.source && this.y < pos.getY() + state.getShadeBrightness(this.level, pos)) {
                    this.remove();
                }
            }
        }
    }

    public void onUpdate() {
    }

    public void tickLifetime() {
        // Because of the post-decrement, a lifetime of 3 is removed on the fourth call (3, 2, 1
        // and then 0), and a lifetime of 0 is removed on the first call.
        if (this.lifetime-- <= 0) {
            this.remove();
        }
    }

    public Feature getSource() {
        return this.source;
    }
}
