package com.prisavo.client;

import java.util.List;
import java.util.OptionalInt;
import java.util.Random;
import java.util.function.BiConsumer;

/**
 * What LakeFeature reads to grow its shape: the blocks the placers lay (a TreeConfig), the state
 * that must be able to stand at the origin, the height and column placers, the ring radius per
 * layer, the decorators run over what was placed, and whether grass-like blocks may be built over.
 */
public final class LakeConfig {
    public final TreeConfig blocks;
    public final FeatureType waterProvider;
    public final SizeProvider sizeProvider;
    public final DepthProvider depthProvider;
    public final SpreadProvider spreadProvider;
    public final List<WorldGenerator> features;
    public final boolean requireSolidBase;

    public LakeConfig(TreeConfig blocks, FeatureType waterProvider, HeightProvider height, SpreadPlacement columns, SpreadProvider spread, List<WorldGenerator> features, boolean requireSolidBase) {
        this.blocks = blocks;
        this.waterProvider = waterProvider;
        this.sizeProvider = new SizeProvider(height);
        this.depthProvider = new DepthProvider(columns);
        this.spreadProvider = spread;
        this.features = features;
        this.requireSolidBase = requireSolidBase;
    }

    /** The height of the shape and the positions it rises to, through its HeightProvider. */
    public static final class SizeProvider {
        private final HeightProvider height;

        public SizeProvider(HeightProvider height) {
            this.height = height;
        }

        public int sample(Random random) {
            return this.height.sampleHeight(random);
        }

        /** Lays the shape up to size blocks and returns the slots the columns are filled from. */
        @SuppressWarnings("unchecked")
        public List<LevelSlot> generatePositions(PoiManager level, BiConsumer placer, Random random, int size, BlockPos pos, LakeConfig config) {
            return this.height.placeFeatures(level, placer, random, size, pos, config.blocks);
        }
    }

    /** The columns filled at each slot, through a SpreadPlacement. */
    public static final class DepthProvider {
        private final SpreadPlacement columns;

        public DepthProvider(SpreadPlacement columns) {
            this.columns = columns;
        }

        public int sampleDepth(Random random, int size, LakeConfig config) {
            return this.columns.pickOffset(random, size, config.blocks);
        }

        public int sampleExtra(Random random, int rest) {
            return this.columns.sampleRadius(random, rest);
        }

        public void fillColumn(PoiManager level, BiConsumer placer, Random random, LakeConfig config, int radius, LevelSlot slot, int depth, int extra) {
            this.columns.placeFeature(level, placer, random, config.blocks, radius, slot, depth, extra);
        }
    }

    /**
     * The ring radius at each layer: lowerRadius below limitLayer, upperRadius from it up. A
     * smaller radius than the size is accepted when it reaches minRadius, if one is set.
     */
    public static final class SpreadProvider {
        private final int limitLayer;
        private final int lowerRadius;
        private final int upperRadius;
        private final OptionalInt minRadius;

        public SpreadProvider(int limitLayer, int lowerRadius, int upperRadius, OptionalInt minRadius) {
            this.limitLayer = limitLayer;
            this.lowerRadius = lowerRadius;
            this.upperRadius = upperRadius;
            this.minRadius = minRadius;
        }

        public int computeSpread(int size, int layer) {
            return layer < this.limitLayer ? this.lowerRadius : this.upperRadius;
        }

        public OptionalInt getLimit() {
            return this.minRadius;
        }
    }
}
