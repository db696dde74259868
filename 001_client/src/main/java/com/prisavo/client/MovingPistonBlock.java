package com.prisavo.client;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * newBlockEntity never creates an entity. Shape, drops and ticking come from a MovingPistonEntity
 * at the position, made through createRailLogic, when one is present.
 */
public final class MovingPistonBlock extends AbstractTileBlock {
   public static final EnumProperty FACING;
   public static final EnumProperty HALF;

   @Override
   public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
      if (!level.isClientSide) {
         // On the server, using this block with no entity behind it removes the block and consumes
         // the interaction.
         if (level.findEntry(pos) == null) {
            level.removeBlock(pos, false);
            return ActionResult.CONSUME;
         }
      }

      return ActionResult.PASS;
   }

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      builder.add(FACING, HALF);
   }

   @Override
   public VoxelShape getOcclusionShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
      MovingPistonEntity entity;
      // With no entity there, the occlusion shape is empty.
      return (entity = this.findRailLogic(world, pos)) != null ? entity.getRenderShape(world, pos) : RegionOps.zero();
   }

   @Override
   @Nullable
   public QuadAction getTicker(Level level, BlockState state, BlockEntityType type) {
      // A ticker is returned only for the PISTON entity type.
      return getBlockEntityIfSide(type, BlockEntityType.PISTON, (tickLevel, tickPos, tickState, blockEntity) -> {
         MovingPistonEntity.tickPiston(tickLevel, tickPos, tickState, (MovingPistonEntity)blockEntity);
      });
   }

   @Override
   @Nullable
   public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
      return null;
   }

   @Override
   public BlockState rotate(BlockState state, Mirror mirror) {
      return state.rotate(mirror.rotationFor((Direction3)state.getValue(FACING)));
   }

   @Override
   public ItemStack getCloneItem(BestPathSearch world, BlockPos pos, BlockState state) {
      // Picking this block gives no item.
      return ItemStack.EMPTY;
   }

   @Override
   public BlockState mirror(BlockState state, Rotation3 rotation) {
      return state.withProperty(FACING, rotation.rotate((Direction3)state.getValue(FACING)));
   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
      return RegionOps.zero();
   }

   @Override
   public boolean isPathfindableBy(BlockState state, BestPathSearch world, BlockPos pos, TravelMedium medium) {
      return false;
   }

   @Override
   public void onPlace(WorldAccessor2 world, BlockPos pos, BlockState state) {
      // This checks the block behind FACING. An extended piston found there is removed once
      // this block has been broken (the hook runs after a successful removal).
      pos = pos.offset(((Direction3)state.getValue(FACING)).getOpposite());
      if ((state = world.getBlockState(pos)).getBlock() instanceof PistonBlock && (Boolean)state.getValue(PistonBlock.EXTENDED)) {
         world.removeBlock(pos, false);
      }

   }

   public static BlockEntity createRailLogic(BlockPos pos, BlockState state, BlockState movedState, Direction3 direction, boolean extending, boolean isSourcePiston) {
      return new MovingPistonEntity(pos, state, movedState, direction, extending, isSourcePiston);
   }

   @Override
   public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
      // Only runs when the block is replaced by a different block. State changes of this same
      // block leave the entity alone.
      if (!state.isOf(newState.getBlock())) {
         BlockEntity blockEntity;
         if ((blockEntity = level.findEntry(pos)) instanceof MovingPistonEntity) {
            ((MovingPistonEntity)blockEntity).tickMovement();
         }

      }
   }

   @Nullable
   private MovingPistonEntity findRailLogic(BestPathSearch world, BlockPos pos) {
      BlockEntity blockEntity;
      return (blockEntity = world.findEntry(pos)) instanceof MovingPistonEntity ? (MovingPistonEntity)blockEntity : null;
   }

   public MovingPistonBlock(BehaviorBuilder properties) {
      super(properties);
      // The default state faces north with type DEFAULT.
      this.setDefaultState(this.stateDefinition.getBaseState().withProperty(FACING, Direction3.NORTH).withProperty(HALF, PistonType.DEFAULT));
   }

   @Override
   public List getDropsFor(BlockState state, LootContextBuilder context) {
      MovingPistonEntity entity;
      // Drops are those of the block state held by the entity at the loot origin. With no entity
      // there, nothing drops.
      return (entity = this.findRailLogic(context.getLevel(), new BlockPos((Vector3)context.getParameter(ComponentKeys.ORIGIN)))) == null ? Collections.emptyList() : entity.getBlockState().getDrops(context);
   }

   static {
      // These are the same property objects PistonHeadBlock uses, not copies.
      FACING = PistonHeadBlock.FACING;
      HALF = PistonHeadBlock.HALF;
   }
}
