package com.prisavo.client;

import java.util.List;
import java.util.OptionalInt;
import java.util.Random;
import java.util.function.BiConsumer;

/**
 * What LakeFeature reads to grow its shape (FeatureBuilder builds it): the blocks the placers lay
 * (a TreeConfig), the state that must be able to stand at the origin, the height and column
 * placers, the ring radius per layer (a VerticalRange), the decorators run over what was placed,
 * and whether grass-like blocks may be built over.
 */
public final class LakeConfig {
    public final TreeConfig blocks;
    public final FeatureType waterProvider;
    public final SizeProvider sizeProvider;
    public final DepthProvider depthProvider;
    public final SpreadProvider spreadProvider;
    public final List<WorldGenerator> features;
    public final boolean requireSolidBase;

    /**
     * In FeatureBuilder.build's order: the trunk, height placer, foliage and origin states, the
     * column placer, the ground state, the ring sizes, the decorators, and the two flags (solid
     * base required; ground always laid). The trunk, ground and foliage states and the last flag
     * are the TreeConfig the placers read.
     */
    public LakeConfig(FeatureType trunk, HeightProvider height, FeatureType foliage, FeatureType waterProvider, SpreadPlacement columns, FeatureType ground, VerticalRange spread, List<WorldGenerator> features, boolean requireSolidBase, boolean alwaysPlaceGround) {
        this.blocks = new TreeConfig(trunk, ground, foliage, alwaysPlaceGround);
        this.waterProvider = waterProvider;
        this.sizeProvider = new SizeProvider(height);
        this.depthProvider = new DepthProvider(columns);
        this.spreadProvider = new SpreadProvider(spread);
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

    /** The ring radius at each layer, through a VerticalRange (its sizes and minimum). */
    public static final class SpreadProvider {
        private final VerticalRange range;

        public SpreadProvider(VerticalRange range) {
            this.range = range;
        }

        public int computeSpread(int size, int layer) {
            return this.range.resolveHeight(size, layer);
        }

        /** A radius smaller than the size is accepted when it reaches this one, if it is set. */
        public OptionalInt getLimit() {
            return this.range.getMinClippedHeight();
        }
    }
}
