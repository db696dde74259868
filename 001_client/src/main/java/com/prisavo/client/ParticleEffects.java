package com.prisavo.client;

/**
 * Plain stand-in for the outside custom-colour engine (LevelRenderer hands it some particles right
 * after they are made): where that engine is loaded, it recolours them from the colour maps of a
 * resource pack. That engine is not part of this project and is not rebuilt, and the client ships no
 * colour maps, so each particle keeps the colour, shading and lifetime its provider gave it.
 */
public final class ParticleEffects {
    private ParticleEffects() {
    }

    /** Colours a dust particle for its place; without colour maps it keeps its own colour. */
    public static void configure(Particle particle, ClientLevel level, double x, double y, double z, CompileContext context) {
        // No colour map to read: the particle stays as made.
    }

    /** Marks a particle as not recoloured later; without the engine nothing recolours it. */
    public static void markTransient(Particle particle) {
        // No later recolouring to opt out of.
    }

    /** Turns the engine's shading off for a particle; without the engine none is applied. */
    public static void disableShading(Particle particle) {
        // No engine shading to turn off.
    }

    /** Sets a note particle's lifetime from the colour maps; without them it keeps its own. */
    public static void setLifetime(Particle particle, ClientLevel level, double x, double y, double z) {
        // No colour map to read: the lifetime stays as made.
    }
}
