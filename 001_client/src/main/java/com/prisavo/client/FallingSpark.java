/*
 * Moves a tiny opaque spark particle once per tick. It saves the last position, falls under
 * gravity with drag, and may vanish when it lands. It is removed once its lifetime runs out or
 * once it drops below a height taken from the block it is in.
 */
package com.prisavo.client;

public class FallingSpark extends SpriteParticle2 {

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        // This is a post-decrement, so the old value is compared: a lifetime of 8 gives eight
        // moving ticks and removal on the ninth.
        if (this.lifetime-- <= 0) {
            this.remove();
        }
        else {
            // Fall down
            this.yd -= this.gravity;
            this.move(this.xd, this.yd, this.zd);

            // Add friction
            this.xd *= (double) 0.98F;
            this.yd *= (double) 0.98F;
            this.zd *= (double) 0.98F;
            if (this.onGround) {
                // Use 50/50 chance on collision
                if (Math.random() < 0.5D) {
                    // remove() does not return from tick, so the ground damping below still runs
                    // on this tick.
                    this.remove();
                }

                this.xd *= (double) 0.7F;
                this.zd *= (double) 0.7F;
            }

            BlockPos blockpos = new BlockPos(this.x, this.y, this.z);
            double d1;
            // d1 is the larger of the collision shape's lowestSpan on Y at this x and z inside the
            // block and the snapshot height. The spark is removed only when d1 is positive and y
            // is below the block's y plus d1.
            if ((d1 = Math.max(this.level.getState(blockpos)
                            .getCollisionShape(this.level, blockpos).lowestSpan(Axis.Y, this.x - (double) blockpos.getX(), this.z - (double) blockpos.getZ()),
                            this.level.getSnapshot(blockpos).getHeight(this.level, blockpos))) > 0.0D
                    && this.y < (double) blockpos.getY() + d1) {
                this.remove();
            }
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    public FallingSpark(final ClientLevel level, final double x, final double y, final double z) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        // Scales whatever horizontal speed the parent constructor set.
        this.xd *= 0.3F;
        // Starts with an upward speed of roughly 0.1 to 0.3.
        this.yd = Math.random() * (double) 0.2F + (double) 0.1F;
        this.zd *= 0.3F;
        this.setSize(0.01F, 0.01F);

        this.gravity = 0.06F;
        // For random r in [0,1) the divisor runs from 0.2 up to just under 1.0, so lifetime is 8
        // to 40 ticks; r = 0.5 gives 8 / 0.6, truncated to 13.
        this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
    }
}
