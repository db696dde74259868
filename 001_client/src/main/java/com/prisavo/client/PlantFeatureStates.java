package com.prisavo.client;

/**
 * The block states the plant and patch feature configs place: each block's default state.
 */
public final class PlantFeatureStates {
   public static final BlockState CRIMSON_FUNGUS = Blocks2.CRIMSON_FUNGUS.defaultBlockState();
   public static final BlockState CRIMSON_ROOTS = Blocks2.CRIMSON_ROOTS.defaultBlockState();
   public static final BlockState DANDELION = Blocks2.DANDELION.defaultBlockState();
   public static final BlockState DEAD_BUSH = Blocks2.DEAD_BUSH.defaultBlockState();
   public static final BlockState FERN = Blocks2.FERN.defaultBlockState();
   public static final BlockState GRASS = Blocks2.GRASS.defaultBlockState();
   public static final BlockState GRASS_BLOCK = Blocks2.GRASS_BLOCK.defaultBlockState();
   public static final BlockState LAVA = Blocks2.LAVA.defaultBlockState();
   public static final BlockState NETHER_SPROUTS = Blocks2.NETHER_SPROUTS.defaultBlockState();
   public static final BlockState PODZOL = Blocks2.PODZOL.defaultBlockState();
   public static final BlockState POPPY = Blocks2.POPPY.defaultBlockState();
   public static final BlockState SUGAR_CANE = Blocks2.SUGAR_CANE.defaultBlockState();
   public static final BlockState SWEET_BERRY_BUSH = Blocks2.SWEET_BERRY_BUSH.defaultBlockState();
   public static final BlockState TALL_GRASS = Blocks2.TALL_GRASS.defaultBlockState();
   public static final BlockState WARPED_FUNGUS = Blocks2.WARPED_FUNGUS.defaultBlockState();
   public static final BlockState WARPED_ROOTS = Blocks2.WARPED_ROOTS.defaultBlockState();

   private PlantFeatureStates() {
   }
}
