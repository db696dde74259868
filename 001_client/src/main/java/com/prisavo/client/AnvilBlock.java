/*
 * Defines an anvil as a falling block with a FACING property. Its collision shape depends only on
 * the axis of that facing, and uses one of two unions that are built once. On the server, using it
 * opens a repair menu made by getMenuProvider. When it falls, it sets fall damage on the spawned
 * entity. getDamagedState maps each anvil state to the next worse one.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class AnvilBlock extends FallingBlock {
   /**
    * getShape picks one of these two collision shapes; each is a union of four pieces built in the
    * static block.
    */
   private static final VoxelShape shapeAlongX;
   private static final VoxelShape shapeAlongZ;
   private static final VoxelShape baseTopPiece;
   private static final VoxelShape columnPiece;
   private static final VoxelShape baseLowerPiece;
   private static final VoxelShape topPiece;
   private static final VoxelShape baseFootPiece;
   private static final VoxelShape baseMiddlePiece;
   private static final VoxelShape crossbeamPiece;
   public static final EnumOptionGroup FACING;
   /**
    * These hold the same values as the literals 2.0F and 40 that onParticleSpawned passes to
    * setFallDamage.
    */
   private static final float fallDamageMultiplier = 2.0F;
   private static final int maxFallHeight = 40;
   private static final TextNode menuTitle;

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      builder.add(FACING);
   }

   @Override
   public DamageSource getFallDamageSource() {
      return DamageSource.ANVIL;
   }

   @Override
   public void onParticleSpawned(FallingBlockEntity entity) {
      entity.setFallDamage(2.0F, 40);
   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch getter, BlockPos pos, PredicateHolder context) {
      Direction3 direction = (Direction3)state.getValue(FACING);
      // Any facing whose axis is not X gets shapeAlongZ.
      return direction.getAxis() == Axis.X?shapeAlongX:shapeAlongZ;
   }

   @Override
   public BlockState getCloneItemStack(PositionedState context) {
      // FACING is set to the context's side facing turned by rotateY, not to that side facing
      // itself.
      return this.defaultBlockState().withProperty(FACING, context.getSideFacing().rotateY());
   }

   @Override
   public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
      // On the client this only reports SUCCESS; the server opens the menu, awards the stat and
      // returns CONSUME.
      if(level.isClientSide) {
         return ActionResult.SUCCESS;
      } else {
         player.openMenu(state.getMenuProvider(level, pos));
         player.awardStat(Stat.INTERACT_WITH_ANVIL);
         return ActionResult.CONSUME;
      }
   }

   @Nullable
   public static BlockState getDamagedState(BlockState state) {
      if(state.isBehaviour(Blocks2.ANVIL)) {
         return Blocks2.CHIPPED_ANVIL.defaultBlockState().withProperty(FACING, state.getValue(FACING));
      } else {
         return state.isBehaviour(Blocks2.CHIPPED_ANVIL)?Blocks2.DAMAGED_ANVIL.defaultBlockState().withProperty(FACING, state.getValue(FACING)):null;
      }
   }

   @Override
   public void onNeighborChange(Level level, BlockPos pos, BlockState state, BlockState FallingBlock, FallingBlockEntity entity) {
      // A silent falling entity triggers no level event, here and in onBrokenAfterFall.
      if(!entity.isSilent()) {
         level.levelEvent(1031, pos, 0);
      }

   }

   @Override
   public BlockState mirror(BlockState state, Rotation3 mirror) {
      return state.withProperty(FACING, mirror.rotate(state.getValue(FACING)));
   }

   static {
      // Each union joins pieces whose second and fifth arguments run 0 to 4, 4 to 5, 5 to 10 and
      // 10 to 16, so the pieces stack without gaps.
      baseTopPiece = CustomBlock.box(2.0D, 0.0D, 2.0D, 14.0D, 4.0D, 14.0D);
      baseMiddlePiece = CustomBlock.box(3.0D, 4.0D, 4.0D, 13.0D, 5.0D, 12.0D);
      baseLowerPiece = CustomBlock.box(4.0D, 5.0D, 6.0D, 12.0D, 10.0D, 10.0D);
      baseFootPiece = CustomBlock.box(0.0D, 10.0D, 3.0D, 16.0D, 16.0D, 13.0D);
      columnPiece = CustomBlock.box(4.0D, 4.0D, 3.0D, 12.0D, 5.0D, 13.0D);
      crossbeamPiece = CustomBlock.box(6.0D, 5.0D, 4.0D, 10.0D, 10.0D, 12.0D);
      topPiece = CustomBlock.box(3.0D, 10.0D, 0.0D, 13.0D, 16.0D, 16.0D);
      shapeAlongX = RegionOps.unionAll(baseTopPiece, baseMiddlePiece, baseLowerPiece, baseFootPiece);
      shapeAlongZ = RegionOps.unionAll(baseTopPiece, columnPiece, crossbeamPiece, topPiece);
      FACING = FacingBlockBase.facingProperty;
      menuTitle = new TranslatableComponent("container.repair");
   }

   public AnvilBlock(BehaviorBuilder properties) {
      super(properties);
      // A new anvil defaults to facing NORTH.
      this.setDefaultState(this.stateDefinition.any().withProperty(FACING, Direction3.NORTH));
   }

   @Override
   public int getMapColor(BlockState state, BestPathSearch getter, BlockPos pos) {
      return state.getMapColor(getter, pos).color;
   }

   @Override
   public void onBrokenAfterFall(Level level, BlockPos pos, FallingBlockEntity entity) {
      if(!entity.isSilent()) {
         level.levelEvent(1029, pos, 0);
      }

   }

   @Override
   @Nullable
   public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
      return new SimpleMenuProvider((containerId, inventory, player) -> {
         // The factory builds a new AnvilMenu2 on each call, tied to this level and pos; menuTitle
         // is the translatable text "container.repair".
         return new AnvilMenu2(containerId, inventory, EntityLookup.create(level, pos));
      }, menuTitle);
   }

   @Override
   public boolean isPathfindableBy(BlockState state, BestPathSearch getter, BlockPos pos, TravelMedium type) {
      // This reports the block as not pathfindable for every travel medium.
      return false;
   }
}
