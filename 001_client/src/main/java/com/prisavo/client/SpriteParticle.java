/*
 * Small gray particle with randomized motion, size and lifetime, whose sprite follows its age on
 * each tick.
 */
package com.prisavo.client;

public class SpriteParticle extends SpriteParticle2 {
    /**
     * Kept so that tick can pick the sprite for the current age.
     */
    private final SpriteSet sprite2;

    public SpriteParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet pSprites) {
        super(pLevel, pX, pY, pZ);
        gravity = -0.1F;
        friction = 0.9F;
        sprite2 = pSprites;
        // Each axis gets up to ±0.05 of random jitter on top of the given speed.
        this.xd = pXSpeed + (Math.random() * 2.0D - 1.0D) * (double) 0.05F;
        this.yd = pYSpeed + (Math.random() * 2.0D - 1.0D) * (double) 0.05F;
        this.zd = pZSpeed + (Math.random() * 2.0D - 1.0D) * (double) 0.05F;
        // One shared value from 0.7 to 1.0 keeps the color a shade of gray.
        this.rCol = this.gCol = this.bCol = this.random.nextFloat() * 0.3F + 0.7F;
        // Size ranges from 0.1 up to just under 0.7.
        this.quadSize = 0.1F * (this.random.nextFloat() * this.random.nextFloat() * 6.0F + 1.0F);
        // A random value of 0 gives 16/0.2 + 2 = 82; a value near 1 gives 18.
        this.lifetime = (int) (16.0D / ((double) this.random.nextFloat() * 0.8D + 0.2D)) + 2;
        this.setSpriteFromAge(pSprites);
    }

    @Override
    public void tick() {
        super.tick();
        this.setSpriteFromAge(sprite2);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }
}
