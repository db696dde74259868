package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.stream.Stream;

/**
 * A kind of placement: from one origin it yields the positions a feature is placed at, as its
 * configuration says.
 */
public abstract class Feature2<C> {
    /** Moves the position to the height the provider samples (ExpressionFactory.visitExpr). */
    public static final Feature2 FEATURE = new CountFeature(HeightConfig.CODEC);
    /** Keeps the position once in as many tries as the chance says (ExpressionFactory.visitConst). */
    public static final Feature2 CONSTANT = new RarityFeature(ChanceConfig.CODEC);
    /** Repeats the position as many times as the count provider samples (ExpressionFactory.visitClass). */
    public static final Feature2 CLASS = new RandomIntFeature(SlotCount.CODEC);
    /** Yields no position: the placement of a false condition (ExpressionFactory.visitFalse). */
    public static final Feature2 FALSE = new Feature2<UnitSingleton>(UnitSingleton.CODEC) {
        @Override
        public Stream getPositions(DecorationContext context, Random random, Defaults config, BlockPos origin) {
            return Stream.empty();
        }
    };
    private static final Codec<WorldGenSettings> COMBINED_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ((Codec<PlacedFeature>) PlacedFeature.CODEC).fieldOf("outer").forGetter(WorldGenSettings::getOuter),
            ((Codec<PlacedFeature>) PlacedFeature.CODEC).fieldOf("inner").forGetter(WorldGenSettings::getInner)).apply(instance, WorldGenSettings::new));
    /** The outer placement's positions, each handed on to the inner placement (PlacedFeature.emit). */
    public static final Feature2 COMBINED = new Feature2<WorldGenSettings>(COMBINED_CODEC) {
        @Override
        public Stream getPositions(DecorationContext context, Random random, Defaults config, BlockPos origin) {
            WorldGenSettings combined = (WorldGenSettings) config;
            return combined.getOuter().getPositions(context, random, origin).flatMap(pos -> combined.getInner().getPositions(context, random, pos));
        }
    };
    /** Moves the position up to its column's height in the configured heightmap (SurfaceConstants). */
    public static final Feature2 HEIGHTMAP = new HeightmapPositionFeature(HeightmapHolder.CODEC);
    /** A random height from the bottom up to twice the heightmap's height above it (SurfaceConstants.ALT_SURFACE). */
    public static final Feature2 ALT_HEIGHTMAP = new RandomRangeModifier(HeightmapHolder.CODEC);
    /** Moves the position to a height drawn from the count configuration's range (SurfaceConstants.CONFIGURED_TOP). */
    public static final Feature2 COUNT = new SingleValueModifier(CountConfiguration.CODEC) {
        @Override
        public int applyValue(DecorationContext storage, Random random, Defaults config, int value) {
            return ((CountConfiguration) config).height.sample(random, storage);
        }
    };
    /** Sixteen positions, one in each cell of a 4x4 grid over the chunk (SurfaceConstants.TREE_PATCH). */
    public static final Feature2 TREE = new ScatteredFeature(UnitSingleton.CODEC);
    /** Keeps the position only where the water above the ocean floor is no deeper than the configured depth. */
    public static final Feature2 WATER_DEPTH = new CountFilter(WaterDepthConfig.CODEC);
    /** One position at a random offset of 4 to 11 blocks on x and z (SurfaceConstants.FILTERED_DEFAULT). */
    public static final Feature2 DEFAULT = new BoxFeature(UnitSingleton.CODEC);
    private final Codec<PlacedFeature> configuredCodec;

    public Feature2(Codec<C> codec) {
        // A configured placement is written as its configuration under "config".
        this.configuredCodec = codec.fieldOf("config").xmap(config -> new PlacedFeature(this, (Defaults) config), placed -> (C) placed.getPlacement()).codec();
    }

    public Codec<PlacedFeature> codec() {
        return this.configuredCodec;
    }

    public PlacedFeature configured(Defaults config) {
        return new PlacedFeature(this, config);
    }

    public abstract Stream getPositions(DecorationContext context, Random random, Defaults config, BlockPos origin);
}
