package com.prisavo.client;

public final class ColoredParticle extends BaseParticle
{
    /**
     * The rCol, gCol and bCol fields equal this value's bytes over 255 (red 186/255). Keep them in
     * step.
     */
    private static final int COLOR = 12235202;
    
    public ColoredParticle(final ClientLevel level, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final float scale, final SpriteSet factory) {
        super(level, x, y, z, 0.1f, -0.1f, 0.1f, xSpeed, ySpeed, zSpeed, scale, factory, 0.0f, 20, 0.0125f, false);
        this.rCol = 0.7294118f;
        this.gCol = 0.69411767f;
        this.bCol = 0.7607843f;
    }
}
