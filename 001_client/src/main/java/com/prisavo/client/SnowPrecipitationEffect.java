/*
 * Drives a rotating panorama, feeding accumulated ticks into angles passed to PanoramaRenderer.
 */
package com.prisavo.client;

public final class SnowPrecipitationEffect {
    private final Minecraft emitter;
    private final PanoramaRenderer particleSource;
    private float elapsedTicks;
    
    public SnowPrecipitationEffect(PanoramaRenderer particleSource) {
        this.particleSource = particleSource;
        this.emitter = Minecraft.getInstance();
    }
    
    public void spawnParticles(float ticksSinceFrame, float partialTick) {
        this.elapsedTicks += ticksSinceFrame;
        // The first angle swings around 25 by five times a slow sine. The second falls 0.1 per
        // tick, for example to -10 after 100 ticks.
        float angleX = 25.0f + MathUtils.fastSinUnwrapped(this.elapsedTicks * 1.0E-3f) * 5.0f;
        float angleY = -this.elapsedTicks * 0.1f;
        
        this.particleSource.renderPanorama(this.emitter, angleX, angleY, partialTick);
    }
}
