/*
 * A farmland crop whose shape rises with its age, and whose getRenderType returns
 * ItemRegistry.wheatSeeds.
 */
package com.prisavo.client;

public final class CropBlock3 extends FarmlandCropBlock {
   /**
    * Full-width boxes indexed by age, from 2 pixels tall at age 0 to 9 at age 7; for example, age
    * 3 gives height 5.
    */
   private static final VoxelShape[] AGE_SHAPES;

   public VoxelShape getShape(BlockState p1, BestPathSearch p2, BlockPos p3, PredicateHolder p4) {
      return AGE_SHAPES[p1.getValue(this.ageProperty())];
   }

   public ResultSupplier getRenderType() {
      return ItemRegistry.wheatSeeds;
   }

   public CropBlock3(BehaviorBuilder p_40251_) {
      super(p_40251_);
   }

   static {
      AGE_SHAPES = new VoxelShape[]{CustomBlock.box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 3.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 4.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 5.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 6.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 7.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0), CustomBlock.box(0.0, 0.0, 0.0, 16.0, 9.0, 16.0)};
   }
}
