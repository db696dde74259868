/*
 * Works out the shape of a rail block from its horizontal neighbours and writes the result back to
 * the level. Each instance keeps the rail's position, its state and the list of positions its
 * current shape points to. getWireAt builds a fresh instance for any rail found at, above or below
 * a position. updateShape asks the four neighbours whether they will accept a link and picks a
 * straight, curved or ascending shape. After a change, each accepting neighbour adds this rail and
 * reshapes itself through linkFrom.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

public final class WireShapeCalculator {
   private final Level level;
   private final BlockPos pos;
   private final boolean isDot;
   /**
    * Holds the positions the current shape points at, one block up on the raised side of an
    * ascending shape; after pruneConnections they hold the actual positions of rails that point
    * back.
    */
   private final List connections = Lists.newArrayList();
   private final RailBlock wireBlock;
   private BlockState state;

   public WireShapeCalculator(Level world, BlockPos pos, BlockState state) {
      level = world;
      this.pos = pos;
      this.state = state;
      wireBlock = (RailBlock)state.getBehaviour();
      RailShape mType = (RailShape) state.getValue(wireBlock.getConnectionProperty());
      // When true, every curve branch below is skipped, so only straight and ascending shapes
      // result.
      isDot = wireBlock.isWired();
      setConnectionsFor(mType);
   }

   public List getConnections() {
      return connections;
   }

   /**
    * A neighbour accepts a link when, after dropping its dead links, it already points at this
    * rail or has fewer or more than two links left.
    */
   private boolean tryConnect(BlockPos pos) {
      WireShapeCalculator wire = getWireAt(pos);
      if (wire == null) {
         return false;
      }

      wire.pruneConnections();
      return wire.isValidConnection(this);
   }

   private void setConnectionsFor(RailShape shape) {
      connections.clear();
      switch (shape) {
         case NORTH_SOUTH:
            connections.add(pos.north());
            connections.add(pos.south());
            break;
         case EAST_WEST:
            connections.add(pos.west());
            connections.add(pos.east());
            break;
         case ASCENDING_EAST:
            connections.add(pos.west());
            connections.add(pos.east().up());
            break;
         case ASCENDING_WEST:
            connections.add(pos.west().up());
            connections.add(pos.east());
            break;
         case ASCENDING_NORTH:
            connections.add(pos.north().up());
            connections.add(pos.south());
            break;
         case ASCENDING_SOUTH:
            connections.add(pos.north());
            connections.add(pos.south().up());
            break;
         case SOUTH_EAST:
            connections.add(pos.east());
            connections.add(pos.south());
            break;
         case SOUTH_WEST:
            connections.add(pos.west());
            connections.add(pos.south());
            break;
         case NORTH_WEST:
            connections.add(pos.west());
            connections.add(pos.north());
            break;
         case NORTH_EAST:
            connections.add(pos.east());
            connections.add(pos.north());
      }

   }

   private void pruneConnections() {
      for(int i = 0; i < connections.size(); ++i) {
         WireShapeCalculator redstoneWire = getWireAt((BlockPos)connections.get(i));
         if (redstoneWire != null && redstoneWire.isConnectedTo(this)) {
            connections.set(i, redstoneWire.pos);
         } else {
            // Removing shifts the next entry into slot i, so i is decremented to check that entry
            // too.
            connections.remove(i--);
         }
      }

   }

   private boolean isValidConnection(WireShapeCalculator wire) {
      return isConnectedTo(wire) || connections.size() != 2;
   }

   private boolean isConnectedTo(WireShapeCalculator neighbor) {
      return containsConnection(neighbor.pos);
   }

   private boolean containsConnection(BlockPos pos) {
      for(int i = 0; i < connections.size(); ++i) {
         BlockPos blockPos = (BlockPos)connections.get(i);
         // Only X and Z are compared, so a link to a rail one block up or down still counts as a
         // match.
         if (blockPos.getX() == pos.getX() && blockPos.getZ() == pos.getZ()) {
            return true;
         }
      }

      return false;
   }

   private boolean isConnectable(BlockPos pos) {
      return RailBlock.isRailAt(level, pos) || RailBlock.isRailAt(level, pos.up()) || RailBlock.isRailAt(level, pos.down());
   }

   // Counts the horizontal neighbours that hold a rail at, above or below their level.
   public int countPotentialConnections() {
      int count = 0;
      for (Direction3 direction : Direction2DSet.HORIZONTAL) {
         if (isConnectable(pos.relative(direction))) {
            count++;
         }
      }

      return count;
   }

   /**
    * Checks the position, then one block above, then one block below, and returns a new calculator
    * for the first rail found, or null.
    */
   @Nullable
   private WireShapeCalculator getWireAt(BlockPos pos) {
      BlockState blockState = level.getState(pos);
      if (RailBlock.isRailState(blockState)) {
         return new WireShapeCalculator(level, pos, blockState);
      } else {
         BlockPos blockPos2 = pos.up();
         blockState = level.getState(blockPos2);
         if (RailBlock.isRailState(blockState)) {
            return new WireShapeCalculator(level, blockPos2, blockState);
         } else {
            blockPos2 = pos.down();
            blockState = level.getState(blockPos2);
            return RailBlock.isRailState(blockState) ? new WireShapeCalculator(level, blockPos2, blockState) : null;
         }
      }
   }

   public WireShapeCalculator updateShape(boolean force, boolean brandNew, RailShape railShape) {
      boolean onlyNorth = force;
      BlockPos blockPos = pos.north();
      BlockPos blockPos2 = pos.south();
      BlockPos blockPos3 = pos.west();
      BlockPos blockPos4 = pos.east();
      boolean bl = tryConnect(blockPos);
      boolean bl2 = tryConnect(blockPos2);
      boolean bl3 = tryConnect(blockPos3);
      boolean bl4 = tryConnect(blockPos4);
      RailShape direction = null;
      boolean bl5 = bl || bl2;
      boolean bl6 = bl3 || bl4;
      // A single axis picks a straight shape; a corner is picked only when exactly the two sides
      // of that corner connect, for example south and east alone give SOUTH_EAST.
      if (bl5 && !bl6) {
         direction = RailShape.NORTH_SOUTH;
      }

      if (bl6 && !bl5) {
         direction = RailShape.EAST_WEST;
      }

      boolean bl7 = bl2 && bl4;
      boolean bl8 = bl2 && bl3;
      boolean bl9 = bl && bl4;
      boolean bl10 = bl && bl3;
      if (!isDot) {
         if (bl7 && !bl && !bl3) {
            direction = RailShape.SOUTH_EAST;
         }

         if (bl8 && !bl && !bl4) {
            direction = RailShape.SOUTH_WEST;
         }

         if (bl10 && !bl2 && !bl4) {
            direction = RailShape.NORTH_WEST;
         }

         if (bl9 && !bl2 && !bl3) {
            direction = RailShape.NORTH_EAST;
         }
      }

      // Reached when links exist on both axes or on none. The caller's railShape is the fallback,
      // then any connecting corner overrides it, and the later check wins: with force the order
      // favours NORTH_WEST, then NORTH_EAST, SOUTH_WEST, SOUTH_EAST, and without force the
      // reverse. For example, north, south and east give NORTH_EAST with force and SOUTH_EAST
      // without.
      if (direction == null) {
         if (bl5 && bl6) {
            direction = railShape;
         } else if (bl5) {
            direction = RailShape.NORTH_SOUTH;
         } else if (bl6) {
            direction = RailShape.EAST_WEST;
         }

         if (!isDot) {
            if (onlyNorth) {
               if (bl7) {
                  direction = RailShape.SOUTH_EAST;
               }

               if (bl8) {
                  direction = RailShape.SOUTH_WEST;
               }

               if (bl9) {
                  direction = RailShape.NORTH_EAST;
               }

               if (bl10) {
                  direction = RailShape.NORTH_WEST;
               }
            } else {
               if (bl10) {
                  direction = RailShape.NORTH_WEST;
               }

               if (bl9) {
                  direction = RailShape.NORTH_EAST;
               }

               if (bl8) {
                  direction = RailShape.SOUTH_WEST;
               }

               if (bl7) {
                  direction = RailShape.SOUTH_EAST;
               }
            }
         }
      }

      // A straight shape turns into a slope toward a side that has a rail one block higher; when
      // both ends do, the later check wins, giving ASCENDING_SOUTH or ASCENDING_WEST.
      if (direction == RailShape.NORTH_SOUTH) {
         if (RailBlock.isRailAt(level, blockPos.up())) {
            direction = RailShape.ASCENDING_NORTH;
         }

         if (RailBlock.isRailAt(level, blockPos2.up())) {
            direction = RailShape.ASCENDING_SOUTH;
         }
      }

      if (direction == RailShape.EAST_WEST) {
         if (RailBlock.isRailAt(level, blockPos4.up())) {
            direction = RailShape.ASCENDING_EAST;
         }

         if (RailBlock.isRailAt(level, blockPos3.up())) {
            direction = RailShape.ASCENDING_WEST;
         }
      }

      // With no neighbour links at all, the caller's railShape is kept.
      if (direction == null) {
         direction = railShape;
      }

      setConnectionsFor(direction);
      state = state.withProperty(wireBlock.getConnectionProperty(), direction);
      // The block and its neighbours are written only for a new rail or a changed state; each
      // neighbour listed by the new shape that accepts is then linked back through linkFrom.
      if (brandNew || level.getState(pos) != state) {
         level.setBlock(pos, state, 3);

         for(int i = 0; i < connections.size(); ++i) {
            WireShapeCalculator redstoneWire = getWireAt((BlockPos)connections.get(i));
            if (redstoneWire != null) {
               redstoneWire.pruneConnections();
               if (redstoneWire.isValidConnection(this)) {
                  redstoneWire.linkFrom(this);
               }
            }
         }
      }

      return this;
   }

   private void linkFrom(WireShapeCalculator neighbor) {
      // The new link is added without removing others, so the shape below comes from every link
      // left after pruning. Links on both axes give EAST_WEST because that check runs second, and
      // a fallback of NORTH_SOUTH covers the case where no link matches a side.
      connections.add(neighbor.pos);
      BlockPos blockPos = pos.north();
      BlockPos blockPos2 = pos.south();
      BlockPos blockPos3 = pos.west();
      BlockPos blockPos4 = pos.east();
      boolean bl = containsConnection(blockPos);
      boolean bl2 = containsConnection(blockPos2);
      boolean bl3 = containsConnection(blockPos3);
      boolean bl4 = containsConnection(blockPos4);
      RailShape direction = null;
      if (bl || bl2) {
         direction = RailShape.NORTH_SOUTH;
      }

      if (bl3 || bl4) {
         direction = RailShape.EAST_WEST;
      }

      if (!isDot) {
         if (bl2 && bl4 && !bl && !bl3) {
            direction = RailShape.SOUTH_EAST;
         }

         if (bl2 && bl3 && !bl && !bl4) {
            direction = RailShape.SOUTH_WEST;
         }

         if (bl && bl3 && !bl2 && !bl4) {
            direction = RailShape.NORTH_WEST;
         }

         if (bl && bl4 && !bl2 && !bl3) {
            direction = RailShape.NORTH_EAST;
         }
      }

      if (direction == RailShape.NORTH_SOUTH) {
         if (RailBlock.isRailAt(level, blockPos.up())) {
            direction = RailShape.ASCENDING_NORTH;
         }

         if (RailBlock.isRailAt(level, blockPos2.up())) {
            direction = RailShape.ASCENDING_SOUTH;
         }
      }

      if (direction == RailShape.EAST_WEST) {
         if (RailBlock.isRailAt(level, blockPos4.up())) {
            direction = RailShape.ASCENDING_EAST;
         }

         if (RailBlock.isRailAt(level, blockPos3.up())) {
            direction = RailShape.ASCENDING_WEST;
         }
      }

      if (direction == null) {
         direction = RailShape.NORTH_SOUTH;
      }

      state = state.withProperty(wireBlock.getConnectionProperty(), direction);
      // Unlike updateShape, this writes the block every time, even when the shape is unchanged.
      level.setBlock(pos, state, 3);
   }

   public BlockState getState() {
      return state;
   }
}
