/*
 * Holds a fixed set of world-decoration configs, each built once when the class is first loaded
 * and then shared as constants. Patch configs come from ConfigBuilder, which pairs a state
 * provider with a placer and then sets the attempt count, spread, block filters and the water and
 * projection options before build(). The spring configs and the state-provider configs are built
 * directly. No constant reads another, so the order in which they are set does not matter.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

public final class BlockConfigs {
   public static final PatchConfig PLANT_CONFIG;
   public static final SpringConfig SPREAD_DECOR;
   public static final PatchConfig PILLAR_CONFIG;
   public static final StateProviderConfig BIG_STATE_PROVIDER;
   public static final PatchConfig MIXED_STATE_PROVIDER;
   public static final PatchConfig STATE_BLOCK_CONFIG;
   public static final PatchConfig SMALL_ACTION_CONFIG;
   /**
    * The only constant with an inline initializer; it runs before the static block because Java
    * runs static initializers in textual order.
    */
   public static final PatchConfig SMALL_STATE_PROVIDER = (new ConfigBuilder(new StateProvider(PlantFeatureStates.GRASS), SimpleFeatureSingleton.INSTANCE)).tries(32).build();
   public static final PatchConfig WEIGHTED_STATE_PROVIDER;
   public static final StateProviderConfig SIMPLE_STATE_PROVIDER;
   public static final SpringConfig SPREAD_DECOR_SHALLOW;
   public static final StateProviderConfig LARGE_STATE_PROVIDER;
   public static final PatchConfig CLEARED_STATE_PROVIDER;

   static {
      // Weights 1 and 4 give grass 1 of 5 picks (20%) and fern 4 of 5 (80%).
      MIXED_STATE_PROVIDER = (new ConfigBuilder(new WeightedBlockStateProvider(Features.builder().add(PlantFeatureStates.GRASS, 1).add(PlantFeatureStates.FERN, 4)), SimpleFeatureSingleton.INSTANCE)).tries(32).build();
      // Weights 3 and 1 give grass 75% and fern 25%, and the blacklist keeps this patch off
      // podzol.
      CLEARED_STATE_PROVIDER = (new ConfigBuilder(new WeightedBlockStateProvider(Features.builder().add(PlantFeatureStates.GRASS, 3).add(PlantFeatureStates.FERN, 1)), SimpleFeatureSingleton.INSTANCE)).blacklist(ImmutableSet.of(PlantFeatureStates.PODZOL)).tries(32).build();
      WEIGHTED_STATE_PROVIDER = (new ConfigBuilder(new WeightedBlockStateProvider(Features.builder().add(PlantFeatureStates.POPPY, 2).add(PlantFeatureStates.DANDELION, 1)), SimpleFeatureSingleton.INSTANCE)).tries(64).build();
      SMALL_ACTION_CONFIG = (new ConfigBuilder(new StateProvider(PlantFeatureStates.DEAD_BUSH), SimpleFeatureSingleton.INSTANCE)).tries(4).build();
      // The whitelist limits placement to grass blocks.
      PLANT_CONFIG = (new ConfigBuilder(new StateProvider(PlantFeatureStates.SWEET_BERRY_BUSH), SimpleFeatureSingleton.INSTANCE)).tries(64).whitelist(ImmutableSet.of(PlantFeatureStates.GRASS_BLOCK.getBlock())).noProjection().build();
      STATE_BLOCK_CONFIG = (new ConfigBuilder(new StateProvider(PlantFeatureStates.TALL_GRASS), new SimpleFeature())).tries(64).noProjection().build();
      // Each of the 20 attempts may shift up to 4 blocks on x and z but never on y, and only where
      // water is required. The column placer is given the range 2 to 4.
      PILLAR_CONFIG = (new ConfigBuilder(new StateProvider(PlantFeatureStates.SUGAR_CANE), new ColumnPlacer(BiasedIntRange.of(2, 4)))).tries(20).xspread(4).yspread(0).zspread(4).noProjection().needWater().build();
      // The two spring configs differ in their flags and numbers and in which blocks they accept:
      // six stone-type blocks here, only netherrack below.
      SPREAD_DECOR = new SpringConfig(PlantFeatureStates.LAVA, true, 4, 1, ImmutableSet.of(Blocks.STONE, Blocks.GRANITE, Blocks.DIORITE, Blocks.ANDESITE, Blocks.DEEPSLATE, Blocks.TUFF));
      SPREAD_DECOR_SHALLOW = new SpringConfig(PlantFeatureStates.LAVA, false, 5, 0, ImmutableSet.of(Blocks.NETHERRACK));
      // The weights sum to 99, so crimson roots take 87/99 (about 88%), crimson fungus 11/99 and
      // warped fungus 1/99.
      BIG_STATE_PROVIDER = new StateProviderConfig(new WeightedBlockStateProvider(Features.builder().add(PlantFeatureStates.CRIMSON_ROOTS, 87).add(PlantFeatureStates.CRIMSON_FUNGUS, 11).add(PlantFeatureStates.WARPED_FUNGUS, 1)));
      // The weights sum to 100, so each weight is a direct percentage: 85% warped roots and 13%
      // warped fungus.
      LARGE_STATE_PROVIDER = new StateProviderConfig(new WeightedBlockStateProvider(Features.builder().add(PlantFeatureStates.WARPED_ROOTS, 85).add(PlantFeatureStates.CRIMSON_ROOTS, 1).add(PlantFeatureStates.WARPED_FUNGUS, 13).add(PlantFeatureStates.CRIMSON_FUNGUS, 1)));
      SIMPLE_STATE_PROVIDER = new StateProviderConfig(new StateProvider(PlantFeatureStates.NETHER_SPROUTS));
   }
}
