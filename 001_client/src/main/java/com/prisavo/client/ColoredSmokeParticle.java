/*
 * Smoke particle tinted from a packed RGB colour, with no physics and 0.92 friction. It fades over
 * the second half of its life. On each tick it is inside a block whose state reports no occlusion,
 * its vertical speed drops a little.
 */
package com.prisavo.client;

public final class ColoredSmokeParticle extends TintedParticle {
    public ColoredSmokeParticle(final ClientLevel level, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final int color, final SpriteSet sprites) {
        super(level, x, y, z, sprites, 0.0f);
        this.friction = 0.92f;
        this.quadSize = 0.5f;
        this.setAlpha(1.0f);
        this.setColor(ColorUtil.getRed(color), ColorUtil.getGreen(color), ColorUtil.getBlue(color));
        // 0.5*12=6 is divided by a random factor in [0.2, 1.0), giving more than 6 and up to 30
        // ticks after truncation; a factor of 0.5 gives 12.
        this.lifetime = (int)(this.quadSize * 12.0f / (Math.random() * 0.800000011920929 + 0.20000000298023224));
        this.setSpriteFromAge(sprites);
        this.hasPhysics = false;
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.removed) {
            this.setSpriteFromAge(this.sprite3);
            if (this.age > this.lifetime / 2) {
                // lifetime/2 uses integer division. With lifetime 20 and age 15, alpha =
                // 1-(15-10)/20 = 0.75, and it reaches 0.5 at age 20.
                this.setAlpha(1.0f - ((float) this.age - this.lifetime / 2) / this.lifetime);
            }
            if (this.level.getState(new BlockPos(this.x, this.y, this.z)).isNoOcclusion()) {
                this.yd -= 0.007400000002235174;
            }
        }
    }
}
