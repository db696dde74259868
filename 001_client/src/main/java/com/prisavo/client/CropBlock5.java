/*
 * Defines a crop with four growth stages, ages 0 to 3, that uses beetroot seeds as its base item.
 * Its outline grows taller with age, random ticks advance it less often than the parent crop does,
 * and bone meal gives it a third of the parent's age gain.
 */
package com.prisavo.client;

import java.util.Random;

public final class CropBlock5 extends FarmlandCropBlock {
   public static final int MAX_AGE = 3;
   public static final IntegerProperty AGE;
   private static final VoxelShape[] SHAPES;

   public CropBlock5(BlockBehaviour properties) {
      super(properties);
   }

   @Override
   public IntegerProperty getAgeProperty() {
      return AGE;
   }

   @Override
   public int getMaxAge() {
      return 3;
   }

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      builder.add(AGE);
   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
      // SHAPES has one entry per age; a state at age 2 gets the box 6/16 of a block tall.
      return SHAPES[(Integer)state.getValue(this.getAgeProperty())];
   }

   @Override
   public Item getBaseSeedId() {
      return Items.BEETROOT_SEEDS;
   }

   @Override
   public int getBonemealAgeIncrease(Level level) {
      // Integer division rounds down, so a parent value of 5 gives 1 and any value below 3 gives
      // 0.
      return super.getBonemealAgeIncrease(level) / 3;
   }

   @Override
   public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
      // nextInt(3) returns 0, 1 or 2; a 0 skips the parent tick, so growth logic runs on about two
      // ticks in three.
      if (random.nextInt(3) != 0) {
         super.tick(state, level, pos, random);
      }

   }

   static {
      AGE = BlockStateProperties.AGE_3;
      // Heights step through 2, 4, 6 and 8 pixels, and the array must hold MAX_AGE + 1 entries so
      // every age has a shape.
      SHAPES = new VoxelShape[]{CustomBlock.box((double)0.0F, (double)0.0F, (double)0.0F, (double)16.0F, (double)2.0F, (double)16.0F), CustomBlock.box((double)0.0F, (double)0.0F, (double)0.0F, (double)16.0F, (double)4.0F, (double)16.0F), CustomBlock.box((double)0.0F, (double)0.0F, (double)0.0F, (double)16.0F, (double)6.0F, (double)16.0F), CustomBlock.box((double)0.0F, (double)0.0F, (double)0.0F, (double)16.0F, (double)8.0F, (double)16.0F)};
   }
}
