/*
 * A small plant with a centred 8 by 8, 12-tall shape that grows by setting a SMALL DOUBLE_PLANT
 * above itself, on every random tick and on some scheduled ticks. It turns to air when
 * isCollisionAllowed fails, breaks at full progress under a sword and clones as plantItem.
 */
package com.prisavo.client;

import java.util.Random;

public final class SmallPlantBlock extends CustomBlock implements Fertile {
   public static final float INSET = 4.0F;
   public static final VoxelShape SHAPE = box(4.0, 0.0, 4.0, 12.0, 12.0, 12.0);

   public void randomTick(ServerLevel p_45563_, Random p_45564_, BlockPos p_45565_, BlockState p_45566_) {
      this.placeBlock(p_45563_, p_45565_);
   }

   public AxisMode getRenderShape() {
      return AxisMode.XZ;
   }

   public void placeBlock(Level p_45554_, BlockPos p_45555_) {
      // The block above is replaced whatever it holds; only tick checks for air and light first.
      p_45554_.setBlock(p_45555_.up(), Blocks.DOUBLE_PLANT.defaultBlockState().withProperty(MushroomStemBlock.TYPE, StemType.SMALL), 3);
   }

   public void tick(BlockState p_60551_, ServerLevel p_60552_, BlockPos p_60553_, Random p_60554_) {
      // Growth happens one time in three, and only when the block above is air with getLightValue
      // at least 9.
      if (p_60554_.nextInt(3) == 0 && p_60552_.isAirAt(p_60553_.up()) && p_60552_.getLightValue(p_60553_.up(), 0) >= 9) {
         this.placeBlock(p_60552_, p_60553_);
      }

   }

   public VoxelShape getShape(BlockState p_45557_, BestPathSearch p_45558_, BlockPos p_45559_, PredicateHolder p_45560_) {
      Vector3 vec3 = p_45557_.getOffset(p_45558_, p_45559_);
      return SHAPE.offset(vec3.x, vec3.y, vec3.z);
   }

   public BlockState updateShape(BlockState p_45474_, Direction3 p_45475_, BlockState p_45476_, WorldAccessor2 p_45477_, BlockPos p_45478_, BlockPos p_45479_) {
      if (!p_45474_.isCollisionAllowed(p_45477_, p_45478_)) {
         return Blocks.AIR.defaultBlockState();
      } else {
         // When a DOUBLE_PLANT appears directly above, this position becomes a default
         // DOUBLE_PLANT, yet super's result is still returned.
         if (p_45475_ == Direction3.UP && p_45476_.isBehaviour(Blocks.DOUBLE_PLANT)) {
            p_45477_.setBlock(p_45478_, Blocks.DOUBLE_PLANT.defaultBlockState(), 2);
         }

         return super.updateShape(p_45474_, p_45475_, p_45476_, p_45477_, p_45478_, p_45479_);
      }
   }

   public boolean isPathfindable(BlockState p_45481_, BlockAccess p_45482_, BlockPos p_45483_) {
      // This depends on the state below passing isEntityInBlock for BlockTags.SOLID.
      return p_45482_.getState(p_45483_.down()).isEntityInBlock(BlockTags.SOLID);
   }

   public SmallPlantBlock(BehaviorBuilder p_49795_) {
      super(p_49795_);
   }

   public boolean canSpread(Level p_45575_, Random p_45576_, BlockPos p_45577_, BlockState p_45578_) {
      return true;
   }

   public float getDestroyProgress(BlockState p_200592_, Player p_200593_, BestPathSearch p_200594_, BlockPos p_200595_) {
      // A sword in the main hand gives 1.0; otherwise the inherited progress is used.
      return p_200593_.getMainHandItem().getItem() instanceof SwordItem ? 1.0F : super.getDestroyProgress(p_200592_, p_200593_, p_200594_, p_200595_);
   }

   public boolean canPlace(BestPathSearch p_45465_, BlockPos p_45466_, BlockState p_45467_, boolean isPlacing) {
      return p_45465_.getState(p_45466_.up()).isNoOcclusion();
   }

   public ItemStack getCloneItem(BestPathSearch p_45470_, BlockPos p_45471_, BlockState p_45472_) {
      return new ItemStack(ItemRegistry.plantItem);
   }
}
