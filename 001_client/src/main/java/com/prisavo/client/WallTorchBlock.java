package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

public final class WallTorchBlock extends ParticleBlock {
   public static final float PILLAR_HEIGHT = 2.5F;
   private static final Map SHAPES;
   public static final EnumOptionGroup FACING;

   static {
      // Boxes are in 1/16 block units, 5 wide, 10 tall (y 3 to 13) and 5 deep. Each sits against
      // the face opposite FACING; for example, NORTH spans z 11 to 16.
      SHAPES = Maps.newEnumMap(ImmutableMap.of(Direction3.NORTH, CustomBlock.box(5.5D, 3.0D, 11.0D, 10.5D, 13.0D, 16.0D), Direction3.SOUTH, CustomBlock.box(5.5D, 3.0D, 0.0D, 10.5D, 13.0D, 5.0D), Direction3.WEST, CustomBlock.box(11.0D, 3.0D, 5.5D, 16.0D, 13.0D, 10.5D), Direction3.EAST, CustomBlock.box(0.0D, 3.0D, 5.5D, 5.0D, 13.0D, 10.5D)));
      FACING = FacingBlockBase.facingProperty;
   }

   @Override
   public String getDescriptionId() {
      return this.getBlockType().getDescriptionId();
   }

   @Override
   @Nullable
   public BlockState getCloneItemStack(PositionedState context) {
      // Tries horizontal directions in context order, facing away from each one. The first state
      // allowed at pos wins. Returns null if none fits or only vertical directions are offered.
      BlockState state = this.defaultBlockState();
      Level level = context.getLevel();
      BlockPos pos = context.getBlockPos();
      Direction3[] directions = context.getOrderedDirections();
      int count = directions.length;
      int index = 0;

      while(true) {
         while(true) {
            if (index >= count) {
               return null;
            }

            Direction3 direction = directions[index];
            if (direction.getAxis().isHorizontal()) {
               Direction3 opposite = direction.getOpposite();
               // state is reused across tries, but each withProperty replaces FACING, so a failed
               // try leaves nothing behind.
               state = state.withProperty(FACING, opposite);
               if (state.isCollisionAllowed(level, pos)) {
                  return state;
               }
            }

            ++index;
         }
      }
   }

   public WallTorchBlock(BehaviorBuilder properties, Source particle) {
      super(properties, particle);
      // Default facing is NORTH.
      this.setDefaultState(this.stateDefinition.any().withProperty(FACING, Direction3.NORTH));
   }

   @Override
   public BlockState rotate(BlockState state, Mirror mirror) {
      return state.rotate(mirror.rotationFor((Direction3)state.getValue(FACING)));
   }

   @Override
   public BlockState mirror(BlockState state, Rotation3 rotation) {
      return state.withProperty(FACING, rotation.rotate((Direction3)state.getValue(FACING)));
   }

   @Override
   public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
      Direction3 facing = (Direction3)state.getValue(FACING);
      // Checks that the block behind, which it hangs on, can support it on the facing side.
      pos = pos.offset(facing.getOpposite());
      return level.getState(pos).canPlaceDefault(level, pos, facing);
   }

   public static VoxelShape getShapeForState(BlockState state) {
      // SHAPES holds only horizontal keys, so a vertical facing yields null.
      return (VoxelShape)SHAPES.get(state.getValue(FACING));
   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
      return getShapeForState(state);
   }

   @Override
   public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
      // Turns to air only when the update comes from the supporting side and the position no
      // longer allows it. Other updates keep the state.
      return direction.getOpposite() == state.getValue(FACING) && !state.isCollisionAllowed(level, pos) ? Blocks.AIR.defaultBlockState() : state;
   }

   @Override
   public void animateTick(BlockState state, Level level, BlockPos pos, Random random) {
      Direction3 facing = (Direction3)state.getValue(FACING);
      double x = (double)pos.getX() + 0.5D;
      double y = (double)pos.getY() + 0.7D;
      double z = (double)pos.getZ() + 0.5D;
      double verticalOffset = 0.22D;
      double horizontalOffset = 0.27D;
      Direction3 opposite = facing.getOpposite();
      // Spawn point is 0.92 above the base and shifted 0.27 opposite FACING. For example, NORTH
      // gives z + 0.77. Both particles share this point with zero velocity.
      level.addParticle(ParticleTypes.SMOKE, x + 0.27D * (double)opposite.getStepX(), y + 0.22D, z + 0.27D * (double)opposite.getStepZ(), 0.0D, 0.0D, 0.0D);
      level.addParticle(this.blockType, x + 0.27D * (double)opposite.getStepX(), y + 0.22D, z + 0.27D * (double)opposite.getStepZ(), 0.0D, 0.0D, 0.0D);
   }

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      builder.add(FACING);
   }
}
