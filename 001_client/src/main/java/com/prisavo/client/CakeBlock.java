/*
 * Models a cake block whose BITES value, 0 to 6, picks both its collision shape and its analog
 * signal. Using a seed item on an uneaten cake swaps the block for a state built from the seed's
 * crop block. Any other use goes through bite, which feeds the player and either advances BITES or
 * removes the block after the last slice. A neighbour update from below turns the block into air
 * once canSurvive fails.
 */
package com.prisavo.client;

public final class CakeBlock extends CustomBlock {
   public static final IntegerProperty BITES = BlockStateProperties.BITES;
   public static final float BOX_SIZE = 2.0F;
   public static final float BOX_HEIGHT = 1.0F;
   /**
    * Indexed by BITES, so it needs exactly seven entries; each bite moves the minimum x edge by 2,
    * from 1 at BITES 0 to 13 at BITES 6, while the other bounds stay 15 by 8 by 15.
    */
   public static final VoxelShape[] SHAPES = new VoxelShape[]{CustomBlock.box(1.0D, 0.0D, 1.0D, 15.0D, 8.0D, 15.0D), CustomBlock.box(3.0D, 0.0D, 1.0D, 15.0D, 8.0D, 15.0D), CustomBlock.box(5.0D, 0.0D, 1.0D, 15.0D, 8.0D, 15.0D), CustomBlock.box(7.0D, 0.0D, 1.0D, 15.0D, 8.0D, 15.0D), CustomBlock.box(9.0D, 0.0D, 1.0D, 15.0D, 8.0D, 15.0D), CustomBlock.box(11.0D, 0.0D, 1.0D, 15.0D, 8.0D, 15.0D), CustomBlock.box(13.0D, 0.0D, 1.0D, 15.0D, 8.0D, 15.0D)};
   public static final int MAX_BITES = 6;
   public static final int FULL_POWER = getSignalForBites(0);

   /**
    * Falls by 2 per bite: 0 bites gives 14, which is FULL_POWER, and 6 bites gives 2.
    */
   public static int getSignalForBites(int bites) {
      return (7 - bites) * 2;
   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
      return SHAPES[state.getValue(BITES)];
   }

   public CakeBlock(BehaviorBuilder settings) {
      super(settings);
      setDefaultState(stateDefinition.any().withProperty(BITES, 0));
   }

   @Override
   public boolean isPathfindableBy(BlockState state, BestPathSearch world, BlockPos pos, TravelMedium type) {
      return false;
   }

   @Override
   public ActionResult onUse(BlockState state, Level world, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
      ItemStack itemStack = player.getItemInHand(hand);
      Item item = itemStack.getItem();
      CustomBlock plantBlock;
      // Seeding applies only to a cake with no bites taken and only when the seed's block is a
      // CropBlock4; the assignment inside the condition captures that block for the replacement
      // state.
      if (itemStack.isInTag(ItemTags.SEEDS) && state.getValue(BITES) == 0 && (plantBlock = CustomBlock.fromItem(item)) instanceof CropBlock4) {
         if (!player.isCreative()) {
            itemStack.shrink(1);
         }

         world.playSoundAt((Player) null, pos, SoundEventKeys.BLOCK_CAKE_ADD_CANDLE, MobType.BLOCKS, 1.0F, 1.0F);
         world.setBlockAndUpdate(pos, ToggleBlock2.getStateFor(plantBlock));
         world.sendToPlayer(player, Hand.PLANT_CROP, pos);
         player.addStat(Stat.ITEM_USED.get(item));
         return ActionResult.SUCCESS;
      } else {
         // On the client a bite is tried first; a successful bite reports SUCCESS, an empty hand
         // reports CONSUME, and otherwise bite runs again and its result is returned.
         if (world.isClientSide) {
            ActionResult actionResult = bite(world, pos, state, player);
            if (actionResult.isAccepted()) {
               return ActionResult.SUCCESS;
            }

            if (itemStack.isEmpty6()) {
               return ActionResult.CONSUME;
            }
         }

         return bite(world, pos, state, player);
      }
   }

   @Override
   public BlockState updateShape(BlockState state, Direction3 direction, BlockState newState, WorldAccessor2 world, BlockPos pos, BlockPos posFrom) {
      return direction == Direction3.DOWN && !state.canSurvive(world, pos) ? Blocks2.AIR.defaultBlockState() : super.updateShape(state, direction, newState, world, pos, posFrom);
   }

   @Override
   public boolean isPathfindable(BlockState state, BlockAccess world, BlockPos pos) {
      return world.getState(pos.down()).getMaterial().isSolid();
   }

   @Override
   public int getSignal(BlockState state, Level world, BlockPos pos) {
      return getSignalForBites(state.getValue(BITES));
   }

   @Override
   public boolean hasAnalogOutputSignal(BlockState state) {
      return true;
   }

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      builder.add(BITES);
   }

   public static ActionResult bite(WorldAccessor2 world, BlockPos pos, BlockState state, Player player) {
      if (!player.canEat(false)) {
         return ActionResult.PASS;
      } else {
         player.awardStat(Stat.EAT_CAKE_SLICE);
         player.getFoodData().addNutrition(2, 0.1F);
         int i;
         world.sendToPlayer(player, Hand.CAKE_BITE, pos);
         // BITES grows by one per call until it reaches 6, and the next bite removes the block, so
         // a cake gives seven slices, each adding 2 nutrition with a 0.1 saturation factor.
         if ((i = state.getValue(BITES)) < 6) {
            world.setBlock(pos, state.withProperty(BITES, i + 1), 3);
         } else {
            world.removeBlock(pos, false);
            world.sendToPlayer(player, Hand.CAKE_EATEN, pos);
         }

         return ActionResult.SUCCESS;
      }
   }
}
