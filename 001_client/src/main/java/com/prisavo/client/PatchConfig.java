package com.prisavo.client;

import java.util.Set;

/**
 * What PatchFeature3 places and where: the state provider and the placer that puts each state,
 * how many tries it makes and how far each try strays on each axis from the start point, whether
 * it starts on the surface, and which ground it accepts.
 */
public final class PatchConfig {
    public final FeatureType stateProvider;
    public final TickableEffect decorator;
    public final int iterations;
    public final int spreadX;
    public final int spreadY;
    public final int spreadZ;
    public final boolean startOnSurface;
    public final boolean allowReplaceable;
    public final boolean requireWaterNearby;
    /**
     * Blocks the state may stand on; empty accepts any.
     */
    public final Set<CustomBlock> validGround;
    /**
     * States the state may never stand on.
     */
    public final Set<BlockState> forbiddenStates;

    public PatchConfig(FeatureType stateProvider, TickableEffect decorator, int iterations, int spreadX, int spreadY, int spreadZ, boolean startOnSurface, boolean allowReplaceable, boolean requireWaterNearby, Set<CustomBlock> validGround, Set<BlockState> forbiddenStates) {
        this.stateProvider = stateProvider;
        this.decorator = decorator;
        this.iterations = iterations;
        this.spreadX = spreadX;
        this.spreadY = spreadY;
        this.spreadZ = spreadZ;
        this.startOnSurface = startOnSurface;
        this.allowReplaceable = allowReplaceable;
        this.requireWaterNearby = requireWaterNearby;
        this.validGround = validGround;
        this.forbiddenStates = forbiddenStates;
    }
}
