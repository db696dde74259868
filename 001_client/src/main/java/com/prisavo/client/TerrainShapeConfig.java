package com.prisavo.client;

import java.util.List;

/**
 * The settings TerrainShapeFeature reads: the cube it may fill (lowerBound..upperBound around the
 * origin), how many random vertices shape the blob and how far they lie, the distance thresholds
 * of its layers, the optional opening in its edge, and the blocks of each layer.
 */
public final class TerrainShapeConfig {
    public final BlockSet blockSet;
    public final Thresholds thresholds;
    public final Shape shape;
    public final int lowerBound;
    public final int upperBound;
    /** How many vertices shape the blob. */
    public final IntProvider countProvider;
    /** How far a vertex lies from the origin along each axis. */
    public final IntProvider offsetRange;
    /** Added to a vertex's squared distances, so no voxel sits on a vertex at zero. */
    public final IntProvider weightProvider;
    /** Vertices on rejected blocks allowed before the feature gives up. */
    public final int maxFails;
    public final double noiseScale;
    /** Chance of the secondary block over the tertiary in the inner layer. */
    public final float secondaryChance;
    /** When set, only secondary blocks get hanging attachments. */
    public final boolean flag;
    /** Chance of an inner-layer block to get an attachment. */
    public final float hangChance;

    public TerrainShapeConfig(BlockSet blockSet, Thresholds thresholds, Shape shape, int lowerBound, int upperBound, IntProvider countProvider, IntProvider offsetRange, IntProvider weightProvider, int maxFails, double noiseScale, float secondaryChance, boolean flag, float hangChance) {
        this.blockSet = blockSet;
        this.thresholds = thresholds;
        this.shape = shape;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.countProvider = countProvider;
        this.offsetRange = offsetRange;
        this.weightProvider = weightProvider;
        this.maxFails = maxFails;
        this.noiseScale = noiseScale;
        this.secondaryChance = secondaryChance;
        this.flag = flag;
        this.hangChance = hangChance;
    }

    /**
     * The blocks of the layers from the core out, the blocks that may be overwritten, and the
     * attachments hung from the inner layer.
     */
    public static final class BlockSet {
        public final PickableSet filter;
        public final FeatureType primary;
        public final FeatureType secondary;
        public final FeatureType tertiary;
        public final FeatureType quaternary;
        public final FeatureType quinary;
        public final List<BlockState> states;

        public BlockSet(PickableSet filter, FeatureType primary, FeatureType secondary, FeatureType tertiary, FeatureType quaternary, FeatureType quinary, List<BlockState> states) {
            this.filter = filter;
            this.primary = primary;
            this.secondary = secondary;
            this.tertiary = tertiary;
            this.quaternary = quaternary;
            this.quinary = quinary;
            this.states = states;
        }
    }

    /**
     * Squared distances from a single vertex at which the core, inner, middle and outer layers end.
     */
    public static final class Thresholds {
        public final double scale0;
        public final double scale1;
        public final double scale2;
        public final double scale3;

        public Thresholds(double scale0, double scale1, double scale2, double scale3) {
            this.scale0 = scale0;
            this.scale1 = scale1;
            this.scale2 = scale2;
            this.scale3 = scale3;
        }
    }

    /**
     * The opening in the edge: its base strength, the chance the blob gets one, and the offset
     * added to distances to its clearing points.
     */
    public static final class Shape {
        public final double base;
        public final float chance;
        public final double offset;

        public Shape(double base, float chance, double offset) {
            this.base = base;
            this.chance = chance;
            this.offset = offset;
        }
    }
}
