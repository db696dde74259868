/*
 * Base for drifting particles: the constructor damps the velocity the parent set, adds the given
 * speeds, jitters the start position and picks a random lifetime.
 */
package com.prisavo.client;

public abstract class AbstractFlyingParticle extends SpriteParticle2 {
    public AbstractFlyingParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.friction = 0.96F;
        // Keeps about a hundredth of the velocity the parent constructor set, then adds the
        // requested speed on each axis.
        this.xd = this.xd * 0.009999999776482582 + xSpeed;
        this.yd = this.yd * 0.009999999776482582 + ySpeed;
        this.zd = this.zd * 0.009999999776482582 + zSpeed;
        // Each axis shifts by less than 0.05 either way.
        this.x += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.05F);
        this.y += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.05F);
        this.z += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.05F);
        // Math.random() makes the divisor 0.2 up to just under 1.0, so lifetime runs from 12 (8 +
        // 4) up to 44 (40 + 4).
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2)) + 4;
    }
}
