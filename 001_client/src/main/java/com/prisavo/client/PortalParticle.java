package com.prisavo.client;

public final class PortalParticle extends FallingSpark {

    public PortalParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z);
        this.gravity = 0.04F;
        // The velocity is overridden only for nonzero, purely horizontal input, which then gets an
        // upward 0.1. Otherwise the parent's motion stays.
        if (ySpeed == 0.0 && (xSpeed != 0.0 || zSpeed != 0.0)) {
            this.xd = xSpeed;
            this.yd = 0.1;
            this.zd = zSpeed;
        }
    }
}
