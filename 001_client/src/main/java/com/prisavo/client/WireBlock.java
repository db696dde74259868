/*
 * Block that lies as thin layers on the faces of neighboring blocks, with one boolean property per
 * direction recording which faces it covers. getConnectedState accepts a face only when the block
 * beyond it offers a full face back toward the wire. findConnectionPath and connectDirection
 * extend an existing wire across the same surface or around edges, and tryRandomConnect and
 * tryConnectInOrder choose directions at random. updateShape and disconnect clear faces that lose
 * support and turn the block into air when none remain. Shapes are computed once per state into
 * shapeCache.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public class WireBlock extends CustomBlock {
   private static final Map<Direction3, BooleanProperty> directionProperties = ConnectingShapeBlock.directionProperties;
   private static final float fullWidth = 1.0F;
   /**
    * Each face shape is a slab one unit thick on that side of the 0 to 16 block grid; UP, for
    * example, spans y from 15 to 16.
    */
   private static final VoxelShape upShape = CustomBlock.box(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D);
   private static final VoxelShape downShape = CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);
   private static final VoxelShape westShape = CustomBlock.box(0.0D, 0.0D, 0.0D, 1.0D, 16.0D, 16.0D);
   private static final VoxelShape eastShape = CustomBlock.box(15.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
   private static final VoxelShape northShape = CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 1.0D);
   private static final VoxelShape southShape = CustomBlock.box(0.0D, 0.0D, 15.0D, 16.0D, 16.0D, 16.0D);
   private static final Map<Direction3, VoxelShape> shapesByDirection = Util.make(Maps.newEnumMap(Direction3.class), (map) -> {
      map.put(Direction3.NORTH, northShape);
      map.put(Direction3.EAST, eastShape);
      map.put(Direction3.SOUTH, southShape);
      map.put(Direction3.WEST, westShape);
      map.put(Direction3.UP, upShape);
      map.put(Direction3.DOWN, downShape);
   });
   public static final Direction3[] DIRECTIONS = Direction3.values();
   private final ImmutableMap<BlockState, VoxelShape> shapeCache;
   /**
    * These three flags are fixed in the constructor from isAllowed and decide whether rotate and
    * mirror may remap faces at all.
    */
   private final boolean connectsFrontBack;
   private final boolean connectsLeftRight;
   private final boolean allConnected;

   public WireBlock(BehaviorBuilder properties) {
      super(properties);
      this.setDefaultState(defaultState(this.stateDefinition));
      // Computes one shape per block state up front, so getShape is a single map lookup.
      this.shapeCache = this.propertyMap(state -> WireBlock.computeShape((BlockState) state));
      this.allConnected = Direction2DSet.HORIZONTAL.stream().allMatch(this::isAllowed);
      // Counts the allowed X-axis directions (EAST and WEST). With isAllowed returning true, the
      // count is 2, which is even, so the flag is true; a count of 1 would make it false.
      this.connectsFrontBack = Direction2DSet.HORIZONTAL.stream().filter(direction -> direction.getAxis() == Axis.X).filter(this::isAllowed).count() % 2L == 0L;
      this.connectsLeftRight = Direction2DSet.HORIZONTAL.stream().filter(direction -> direction.getAxis() == Axis.Z).filter(this::isAllowed).count() % 2L == 0L;
   }

   public static boolean hasConnection(BlockState state) {
      return Arrays.stream(DIRECTIONS).anyMatch((facing) -> {
         return isConnected(state, facing);
      });
   }

   /**
    * Uses every facing in random order as the second direction for connectDirection and stops at
    * the first one that places a wire.
    */
   public boolean tryConnectInOrder(BlockState selectedState, WorldAccessor2 world, BlockPos targetPos, Direction3 direction, Random rand, boolean tryUpdate) {
      // the list is backed by DIRECTIONS, so the shared array itself is shuffled
      List<Direction3> directions = Arrays.asList(DIRECTIONS);
      Collections.shuffle(directions, rand);
      return directions.stream().anyMatch((facing) -> {
         return this.connectDirection(selectedState, world, targetPos, direction, facing, tryUpdate);
      });
   }

   /**
    * Shuffles its own copy with Collections' default randomness and keeps only faces the selected
    * state is connected on. It then tries to spread along each one with tryUpdate set to false, so
    * rand is used only by the inner shuffle.
    */
   public boolean tryRandomConnect(BlockState selectedState, ServerLevel world, BlockPos targetPos, Random rand) {
      List<Direction3> directions = Lists.newArrayList(DIRECTIONS);
      Collections.shuffle(directions);
      return directions.stream().filter((facing) -> {
         return isConnected(selectedState, facing);
      }).anyMatch((d) -> {
         return tryConnectInOrder(selectedState, world, targetPos, d, rand, false);
      });
   }

   @Override
   public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
      return this.shapeCache.get(state);
   }

   /**
    * A face is supported when the neighbor's collision shape is full on the side facing the wire.
    * For direction DOWN, for example, the block below needs a full UP face.
    */
   private static boolean canSupport(BestPathSearch world, Direction3 direction, BlockPos wirePos, BlockState wireState) {
      return CustomBlock.isFaceFull(wireState.getCollisionShape(world, wirePos), direction.getOpposite());
   }

   /**
    * Returns the state a wire at neighborPos would have after gaining the face toward direction.
    * It returns null when the direction is not allowed, the wire already has that face, or the
    * block beyond gives no support.
    */
   @Nullable
   public BlockState getConnectedState(BlockState state, BestPathSearch world, BlockPos neighborPos, Direction3 direction) {
      if (!this.isAllowed(direction)) {
         return null;
      } else {
         BlockState newState;
         BlockPos offsetPos;
         // An existing wire keeps its other faces. Any other block starts from the default state,
         // which is waterlogged when the block has that property and the spot holds water.
         if (state.isOf(this)) {
            if (isConnected(state, direction)) {
               return null;
            }

            newState = state;
            offsetPos = neighborPos;
         } else if (this.hasSpecialConnection() && state.getFluidState().isFluid(Fluids.water)) {
            newState = this.defaultBlockState().withProperty(BlockStateProperties.WATERLOGGED, Boolean.valueOf(true));
            offsetPos = neighborPos;
         } else {
            newState = this.defaultBlockState();
            offsetPos = neighborPos;
         }

         BlockPos offsetPos2 = offsetPos.offset(direction);
         BlockState offset = world.getState(offsetPos2);
         return canSupport(world, direction, offsetPos2, offset) ? newState.withProperty(getProperty(direction), true) : null;
      }
   }

   private boolean connectTo(WorldAccessor2 world, BlockPos targetPos, Direction3 direction, boolean tryUpdate) {
      BlockState blockState;

      // Leaves the world untouched and returns false when no connected state exists. Otherwise it
      // marks the chunk for postprocessing only if tryUpdate is set, then calls setBlock with flag
      // 2.
      if ((blockState = this.getConnectedState(world.getState(targetPos), world, targetPos, direction)) != null) {
         if (tryUpdate) {
            world.getChunk(targetPos).markForPostprocessing(targetPos);
         }

         return world.setBlock(targetPos, blockState, 2);
      } else {
         return false;
      }
   }

   /**
    * Only checks whether some second direction gives findConnectionPath a target; it places
    * nothing.
    */
   public boolean canConnectAny(BlockState selectedState, BestPathSearch world, BlockPos neighborPos, Direction3 direction) {
      return Stream.of(DIRECTIONS).anyMatch((facing) -> {
         return this.findConnectionPath(selectedState, world, neighborPos, direction, facing).isPresent();
      });
   }

   public boolean connectDirection(BlockState selectedState, WorldAccessor2 world, BlockPos neighborPos, Direction3 direction, Direction3 direction2, boolean tryUpdate) {
      Optional<Pair<BlockPos, Direction3>> optional;
      if ((optional = this.findConnectionPath(selectedState, world, neighborPos, direction, direction2)).isPresent()) {
         Pair<BlockPos, Direction3> pair = optional.get();
         return this.connectTo(world, pair.getFirst(), pair.getSecond(), tryUpdate);
      }
      return false;
   }

   @Override
   public void createBlockStateDefinition(StateBuilder builder) {
      Direction3[] directions;
      int count = (directions = DIRECTIONS).length;

      for (int i = 0; i < count; ++i) {
         Direction3 direction = directions[i];
         if (this.isAllowed(direction)) {
            builder.add(getProperty(direction));
         }
      }

   }

   private static boolean hasDisconnected(BlockState state) {
      return Arrays.stream(DIRECTIONS).anyMatch((facing) -> {
         return !isConnected(state, facing);
      });
   }

   @Override
   public boolean isPathfindable(BlockState state, BlockAccess world, BlockPos pos) {
      BlockPos otherPos;
      boolean hasConnection = false;
      Direction3[] directions;
      int count = (directions = DIRECTIONS).length;

      for (int i = 0; i < count; ++i) {
         Direction3 direction = directions[i];
         if (isConnected(state, direction)) {
            otherPos = pos.offset(direction);
            if (!canSupport(world, direction, otherPos, world.getState(otherPos))) {
               return false;
            }
            hasConnection = true;
         }
      }

      return hasConnection;
   }

   private boolean hasSpecialConnection() {
      return this.stateDefinition.getProperties().contains(BlockStateProperties.WATERLOGGED);
   }

   /**
    * Sets to false each direction property the definition contains. Properties skipped by
    * isAllowed are left out, so withProperty never receives an unknown property.
    */
   private static BlockState defaultState(StateDefinition<CustomBlock, BlockState> stateList) {
      BlockState defaultState = stateList.getDefaultState();
      Iterator iterator = directionProperties.values().iterator();

      while (iterator.hasNext()) {
         BooleanProperty property = (BooleanProperty) iterator.next();
         if (defaultState.hasProperty(property)) {
            defaultState = defaultState.withProperty(property, false);
         }
      }

      return defaultState;
   }

   @Override
   @Nullable
   public BlockState getCloneItemStack(PositionedState context) {
      Level blockReader = context.getLevel();
      BlockPos blockPos = context.getBlockPos();
      // Starts from the state already at the position, which may be this wire, and tries the
      // context's directions in order. It returns the first supported result, or null if there is
      // none.
      BlockState stateAtPlacement = blockReader.getState(blockPos);
      return Arrays.stream(context.getOrderedDirections()).map((direction) -> {
         return this.getConnectedState(stateAtPlacement, blockReader, blockPos, direction);
      }).filter(Objects::nonNull).findFirst().orElse((BlockState) null);
   }

   @Override
   public BlockState updateShape(BlockState state, Direction3 facing, BlockState facingState, WorldAccessor2 world, BlockPos wirePos, BlockPos offsetPos) {
      if (!hasConnection(state)) {
         return Blocks2.AIR.defaultBlockState();
      } else {
         // Only the face toward the changed neighbor is checked again. If that face loses support
         // it is cleared, and disconnect turns the block into air when it was the last face.
         return isConnected(state, facing) && !canSupport(world, facing, offsetPos, facingState) ? disconnect(state, getProperty(facing)) : state;
      }
   }

   private static BlockState disconnect(BlockState state, BooleanProperty property) {
      BlockState disconnectedState = state.withProperty(property, Boolean.valueOf(false));
      return hasConnection(disconnectedState) ? disconnectedState : Blocks2.AIR.defaultBlockState();
   }

   private boolean isValidNeighbor(BlockState blockState) {
      // Air, this wire or a water source block can take a wire; flowing water cannot.
      return blockState.isAir() || blockState.isOf(this) || blockState.isOf(Blocks2.WATER) && blockState.getFluidState().isSource();
   }

   private Optional<Pair<BlockPos, Direction3>> findConnectionPath(BlockState state, BestPathSearch world, BlockPos neighborPos, Direction3 facing, Direction3 offsetFacing) {
      // Needs offsetFacing on a different axis from facing, and a wire that has a face toward
      // facing but none toward offsetFacing. It tries three targets in turn: the same block
      // gaining offsetFacing, the block one step toward offsetFacing gaining facing, then the
      // diagonal block gaining the opposite of offsetFacing.
      if (offsetFacing.getAxis() != facing.getAxis() && isConnected(state, facing) && !isConnected(state, offsetFacing)) {
         if (this.canConnectTo(world, neighborPos, offsetFacing)) {
            return Optional.of(Pair.of(neighborPos, offsetFacing));
         } else {
            // Example with facing DOWN and offsetFacing NORTH for a wire at p: first p gains
            // NORTH, then p.north() gains DOWN, then p.north().down() gains SOUTH.
            BlockPos offsetPos = neighborPos.offset(offsetFacing);
            if (this.canConnectTo(world, offsetPos, facing)) {
               return Optional.of(Pair.of(offsetPos, facing));
            } else {
               BlockPos wirePos = offsetPos.offset(facing);
               Direction3 oppositeFacing = offsetFacing.getOpposite();
               return this.canConnectTo(world, wirePos, oppositeFacing) ? Optional.of(Pair.of(wirePos, oppositeFacing)) : Optional.empty();
            }
         }
      } else {
         return Optional.empty();
      }
   }

   private boolean canConnectTo(BestPathSearch world, BlockPos blockPos, Direction3 side) {
      BlockState blockState = world.getState(blockPos);
      return this.isValidNeighbor(blockState) ? this.getConnectedState(blockState, world, blockPos, side) != null : false;
   }

   public static BooleanProperty getProperty(Direction3 facing) {
      return directionProperties.get(facing);
   }

   /**
    * Allows every direction, so every isAllowed filter in this class passes; subclasses may
    * override this.
    */
   public boolean isAllowed(Direction3 facing) {
      return true;
   }

   private static boolean isConnected(BlockState state, Direction3 direction) {
      BooleanProperty booleanproperty = getProperty(direction);
      return state.hasProperty(booleanproperty) && (Boolean) state.getValue(booleanproperty);
   }

   /**
    * Reads each value from the original state while writing into the copy, so pairs swap
    * correctly. Mapping EAST to WEST sets WEST from the old EAST and EAST from the old WEST, and
    * neither is overwritten before it is read.
    */
   private BlockState updateConnections(BlockState state, Function<Direction3, Direction3> directionMapper) {
      BlockState blockstate = state;
      Direction3[] directions;
      int count = (directions = DIRECTIONS).length;

      for (int i = 0; i < count; ++i) {
         Direction3 direction = directions[i];
         if (this.isAllowed(direction)) {
            blockstate = blockstate.withProperty(getProperty(directionMapper.apply(direction)), (Boolean) state.getValue(getProperty(direction)));
         }
      }

      return blockstate;
   }

   @Override
   public BlockState rotate(BlockState state, Mirror mirrorIn) {
      // Applies a Mirror only when the flag for its axis is true; otherwise the state is returned
      // unchanged.
      if (mirrorIn == Mirror.FRONT_BACK && !this.connectsFrontBack) {
         return state;
      } else {
         return mirrorIn == Mirror.LEFT_RIGHT && !this.connectsLeftRight ? state : this.updateConnections(state, mirrorIn::mirrorFace);
      }
   }

   @Override
   public BlockState mirror(BlockState state, Rotation3 rot) {
      // Remaps faces for a Rotation3 only when all four horizontal directions are allowed.
      return !this.allConnected ? state : this.updateConnections(state, rot::rotate);
   }

   /**
    * Unions the slabs of the connected faces, so a wire on DOWN and NORTH gets the floor slab plus
    * the north wall slab.
    */
   private static VoxelShape computeShape(BlockState state) {
      VoxelShape voxelshape = RegionOps.zero();
      Direction3[] directions;
      int count = (directions = DIRECTIONS).length;

      for (int i = 0; i < count; ++i) {
         Direction3 direction = directions[i];
         if (isConnected(state, direction)) {
            voxelshape = RegionOps.union(voxelshape, shapesByDirection.get(direction));
         }
      }

      // A state with no faces falls back to RegionOps.one() instead of an empty shape.
      if (voxelshape.isEmpty()) {
         return RegionOps.one();
      } else {
         return voxelshape;
      }
   }

   @Override
   public boolean canEntitySpawn(BlockState state, PositionedState context) {
      // True whenever at least one face is uncovered, including faces whose property is absent.
      return hasDisconnected(state);
   }
}
