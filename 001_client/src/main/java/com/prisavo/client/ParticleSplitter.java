package com.prisavo.client;

/**
 * Where a splitting particle (SplittingParticle) hands the pieces it splits off: they are added to
 * the particles being drawn.
 */
public interface ParticleSplitter {
    void spawn(Particle particle);
}
