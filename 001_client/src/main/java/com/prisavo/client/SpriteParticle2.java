/*
 * Particle drawn with one atlas sprite, whose UV bounds are read from that sprite. Subclasses
 * choose the sprite from a set either by age or at random. A sprite must be set before any UV
 * getter is called, because the getters read this.sprite directly.
 */
package com.prisavo.client;

public abstract class SpriteParticle2 extends AbstractQuadRenderer {
    public AtlasSprite sprite;

    public void setSpriteFromAge(final SpriteSet sprites) {
        if (!this.removed) {
            // The sprite is chosen from age and lifetime; a removed particle keeps the sprite it
            // had.
            this.setSprite(sprites.createFromCoords(this.age, this.lifetime));
        }
    }

    @Override
    public float getMaxV() {
        return this.sprite.getMaxV();
    }

    @Override
    public float getMaxU() {
        return this.sprite.getMaxU();
    }

    @Override
    public float getMinV() {
        return this.sprite.getMinV();
    }

    public void setSprite(final AtlasSprite sprite) {
        this.sprite = sprite;
    }

    public SpriteParticle2(final ClientLevel level, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void setSpriteRandom(final SpriteSet sprites) {
        // Uses the particle's own random source, so the choice differs between particles.
        this.setSprite(sprites.createFromRandom(this.random));
    }

    public SpriteParticle2(final ClientLevel level, final double x, final double y, final double z) {
        super(level, x, y, z);
    }

    @Override
    public float getMinU() {
        return this.sprite.getMinU();
    }
}
