package com.prisavo.client;

/**
 * A dust mote whose colour moves from the tint's start colour to its end colour over its life; the
 * tint's value scales its size. Its picture follows its age.
 */
public final class ColorLerpParticle extends SpriteParticle2 {
    private final Vector3f fromColor;
    private final Vector3f toColor;
    private final SpriteSet sprites;

    public ColorLerpParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, GradientTint tint, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.fromColor = tint.getFromColor();
        this.toColor = tint.getToColor();
        this.sprites = sprites;
        this.quadSize *= tint.getClampedValue();
        this.lerpColor(0.0F);
        this.setSpriteFromAge(sprites);
    }

    private void lerpColor(float progress) {
        this.setColor(this.fromColor.getX() + (this.toColor.getX() - this.fromColor.getX()) * progress,
                this.fromColor.getY() + (this.toColor.getY() - this.fromColor.getY()) * progress,
                this.fromColor.getZ() + (this.toColor.getZ() - this.fromColor.getZ()) * progress);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public void tick() {
        super.tick();
        this.lerpColor(this.lifetime <= 0 ? 1.0F : Math.min((float) this.age / (float) this.lifetime, 1.0F));
        this.setSpriteFromAge(this.sprites);
    }
}
