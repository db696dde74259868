/*
 * Berry bush block whose AGE property, 0 to 3, drives its shape, growth, damage and harvest.
 * Random ticks and tick both advance AGE toward maxAge; tick advances it only with 1-in-5 odds and
 * enough light above. onUse harvests berries at age 2 or more and resets the bush to age 1. Living
 * entities other than foxes and bees are slowed inside it and, once it is past age 0, are hurt
 * when they move far enough.
 */
package com.prisavo.client;

import java.util.Random;

public final class SweetBerryBush extends SoilPlant implements Fertile {
   private static final VoxelShape smallShape = CustomBlock.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);
   private static final VoxelShape tallShape = CustomBlock.box(1.0D, 0.0D, 1.0D, 15.0D, 16.0D, 15.0D);
   public static final int maxAge = 3;
   public static final IntegerProperty AGE = BlockStateProperties.AGE_3;

   /**
    * Minimum horizontal movement on either axis since the last position needed for the bush to
    * deal damage.
    */
   private static final float minMotion = 0.0030F;
   
   
   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
      // Age 0 uses the small box, ages 1 and 2 the tall box, and full age falls back to the parent
      // shape.
      if( state.getValue(AGE) == 0 ) {
         return smallShape;
      }
      else if(state.getValue(AGE) < maxAge) {
         return tallShape;
      }
      return super.getShape(state, world, pos, context);
   }

   public SweetBerryBush(BehaviorBuilder properties) {
      super(properties);
      this.setDefaultState(this.stateDefinition.any().withProperty(AGE, 0));
   }



   @Override
   public boolean canPlace(BestPathSearch levelReader, BlockPos pos, BlockState state, boolean b) {
      // True only while the bush is below maxAge.
      return state.getValue(AGE) < maxAge;
   }

   @Override
   public void randomTick(ServerLevel serverLevel, Random random, BlockPos pos, BlockState state) {
      // Capped at maxAge, so a fully grown bush is set to the same age again.
      int i = Math.min(maxAge, state.getValue(AGE) + 1);
      serverLevel.setBlock(pos, state.withProperty(AGE, i), 2);
   }

   @Override
   public boolean canSpread(Level level, Random random, BlockPos pos, BlockState state) {
      return true;
   }

   @Override
   public void onExplode(BlockState state, Level world, BlockPos pos, Entity entity) {
      if (entity instanceof LivingEntity && entity.getType() != EntityType.FOX && entity.getType() != EntityType.BEE) {
         entity.makeStuckInBlock(state, new Vector3(0.800000011920929, 0.75D, 0.800000011920929));
         // Only hurt entities that actually moved while inside the bush
         if (!world.isClientSide && state.getValue(AGE) > 0 && (entity.xOld != entity.getX() || entity.zOld != entity.getZ())) {
            double d = Math.abs(entity.getX() - entity.xOld);
            double k = Math.abs(entity.getZ() - entity.zOld);
            // Example: moving 0.002 on X and 0.001 on Z is below minMotion on both axes, so no
            // damage is dealt.
            if (d >= minMotion || k >= minMotion) {
               entity.hurt(DamageSource.SWEET_BERRY_BUSH, 1.0F);
            }
         }
      }
   }

   @Override
   public ItemStack getCloneItem(BestPathSearch world, BlockPos pos, BlockState state) {
      return new ItemStack(ItemRegistry.SWEET_BERRIES);
   }

   @Override
   public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hitResult) {
      boolean flag;
      int i = state.getValue(AGE);
      flag = i == maxAge;
      // Below full age, holding bone meal passes instead of harvesting.
      if(!flag && player.getItemInHand(hand).isItem(ItemRegistry.BONE_MEAL)) {
         return ActionResult.PASS;
      }
      if(i > 1) {
         // Drops 1 or 2 berries plus one more at full age, so age 2 yields 1 to 2 and age 3 yields
         // 2 to 3.
         int j = 1 + level.random.nextInt(2);
         popResource(level, pos, new ItemStack(ItemRegistry.SWEET_BERRIES, j + (flag ? 1 : 0)));
         level.playSoundAt(null, pos, SoundEventKeys.BLOCK_SWEET_BERRY_BUSH_PICK_BERRIES, MobType.BLOCKS, 1.0F, 0.8F + level.random.nextFloat() * 0.4F);
         // Harvesting resets age to 1, not 0, so the bush keeps the tall shape.
         level.setBlock(pos, state.withProperty(AGE, 1), 2);
         return ActionResult.fromBoolean(level.isClientSide);
      }
      return super.onUse(state, level, pos, player, hand, hitResult);
   }

   @Override
   public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {

      int i = state.getValue(AGE);
      // Grows one stage with a 1-in-5 chance when the raw brightness of the block above is at
      // least 9.
      if (i < maxAge && random.nextInt(5) == 0 && level.getRawBrightness(pos.up(), 0) >= 9) {
         level.setBlock(pos, state.withProperty(AGE, i + 1), 2);
      }
      
   }

   @Override
   public boolean hasBlockEntity(BlockState state) {
      // True only while the bush is still below maxAge.
      return state.getValue(AGE) < maxAge;
   }

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      // The withProperty(AGE, ...) calls in this class rely on AGE being registered here.
      builder.add(AGE);
   }

}
