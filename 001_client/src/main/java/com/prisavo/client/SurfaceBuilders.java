package com.prisavo.client;

/**
 * The configured surface builders the biomes use, each a builder paired with its materials.
 * Plain values, one rule (not any game's): a name that contains a block's name lays that block in
 * all three layers (top, under, under water); GRASS is grass on dirt; a name that names no block gets
 * the plain grass-on-dirt config; VOID uses DirectFeature, which places nothing. All others use the
 * default builder.
 */
public final class SurfaceBuilders {
    // The builder that places nothing, for VOID.
    private static final SurfaceBuilder NOTHING = Registries.register(Registries.SURFACE_BUILDER, "nothing", new DirectFeature(SurfaceConfig.CODEC));

    public static final FeatureConfig SHATTERED_SAVANNA = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig GRASS = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig MYCELIUM = of(Blocks2.MYCELIUM);
    public static final FeatureConfig SOUL_SAND_VALLEY = of(Blocks2.SOUL_SAND);
    public static final FeatureConfig BASALT_DELTAS = of(Blocks2.BASALT);
    public static final FeatureConfig WARPED_FOREST = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig OCEAN_SAND = of(Blocks2.SAND);
    public static final FeatureConfig GIANT_TREE_TAIGA = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig END = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig FROZEN_OCEAN = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig CRIMSON_FOREST = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig VOID = new FeatureConfig(NOTHING, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig BADLANDS = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig WOODED_BADLANDS = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig FULL_SAND = of(Blocks2.SAND);
    public static final FeatureConfig ICE_SPIKES = of(Blocks2.ICE);
    public static final FeatureConfig NETHER = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig STONE = of(Blocks2.STONE);
    public static final FeatureConfig DESERT = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig SWAMP = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig ERODED_BADLANDS = new FeatureConfig(SurfaceBuilder.DEFAULT, SurfaceBuilder.GRASS_CONFIG);
    public static final FeatureConfig GRAVEL = of(Blocks2.GRAVEL);

    private SurfaceBuilders() {
    }

    private static FeatureConfig of(CustomBlock block) {
        BlockState state = block.defaultBlockState();
        return new FeatureConfig(SurfaceBuilder.DEFAULT, new SurfaceConfig(state, state, state));
    }
}
