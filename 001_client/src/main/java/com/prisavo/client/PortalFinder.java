/*
 * Finds an existing nether portal near a position in a ServerLevel, or builds a new one.
 * findPortal asks the level's point-of-interest storage for NETHER_PORTAL entries, takes the
 * nearest one whose block has the axis property, adds a ticket there and measures the portal's
 * extent. findOrCreatePortal scans the positions given by BlockPos.withinPlane around the target
 * and prefers spots that are also clear on both sides. If none is found it forces a spot and lays
 * a small platform, then writes the frame and portal blocks. isClearArea is the shared test for a
 * 4-by-5 slice with a solid floor and clear space above it.
 */
package com.prisavo.client;

import java.util.Comparator;
import java.util.Optional;
import java.util.function.Predicate;

public final class PortalFinder {
   private static final int POI_SEARCH_RADIUS = 16;
   private static final int MIN_Y_OFFSET = -1;
   private static final int MIN_WIDTH = 4;
   private static final int FRAME_WIDTH = 4;
   private final ServerLevel level;
   private static final int MIN_X_OFFSET = -1;
   private static final int FRAME_HEIGHT = 3;
   private static final int CORNER_X = 2;
   private static final int MIN_Z_OFFSET = -1;
   private static final int MAX_X_OFFSET = -1;
   private static final int MAX_HEIGHT = 128;
   private static final int FRAME_MIN_Y = 5;
   private static final int PORTAL_HEIGHT = 3;
   private static final int PORTAL_DEPTH = 3;


   public Optional findPortal(BlockPos pos, boolean byId) {
      // byId chooses the search radius: 16 when true, 128 when false.
      int searchType = byId ? 1 : 0;
      PoiStorage dim = this.level.getPoiStorage();
      int range = searchType != 0?16:128;
      dim.sendUpdatesToPlayer(this.level, pos, range);
      return dim.getPoisInBox((Predicate<PoiType>) (poiType) -> {
         return poiType == PoiType.NETHER_PORTAL;
      }, pos, range, SlotFilter.ANY).sorted(Comparator.comparingDouble((TicketHolder entry) -> {
         return entry.getPos().distSqr(pos);
      }).thenComparingInt((entry) -> {
         return entry.getPos().getY();
      })).filter((entry) -> {
         // Entries whose block lacks the axis property are skipped, because the next step reads
         // that axis.
         return this.level.getBlockState(entry.getPos()).hasProperty(BlockStateProperties.AXIS_SUBSET);
      }).findFirst().map((entry) -> {
         BlockPos pos1 = entry.getPos();
         // A ticket of level 3 is added at the chosen column before its block state and neighbours
         // are read.
         this.level.getChunkManager().addTicket(TicketType.portal, new ColumnPos(pos1), 3, pos1);
         BlockState state = this.level.getBlockState(pos1);
         // Grows the largest rectangle of blocks identical to the found one, along the portal's
         // axis and along Y, each capped at 21; the result becomes the Optional's content.
         return LargestRectangleFinder.findLargestRectangle(pos1, (Axis)state.getValue(BlockStateProperties.AXIS_SUBSET), 21, Axis.Y, 21, (Predicate<BlockPos>) (blockPos) -> {
            return this.level.getBlockState(blockPos) == state;
         });
      });
   }

   /**
    * Returns empty only when no spot was found and either the forced height range is empty or the
    * forced spot is not an empty block. Otherwise it builds and returns a BlockEntry at the
    * portal's corner with 2 and 3, the width and height of the portal blocks written below.
    */
   public Optional findOrCreatePortal(BlockPos pos, Axis axis) {
      Direction3 direction = Direction3.findByDirectionAndAxis(Polarity.POSITIVE, axis);
      // -1.0 means nothing has been found yet for either distance; real squared distances are
      // never negative.
      double nearestDistance = -1.0D;
      BlockPos foundFreePos = null;
      double nearestDistance2 = -1.0D;
      BlockPos fallbackPos = null;
      WorldView worldView = this.level.getWorldView();
      // Highest usable Y: the lower of the max build height and min build height plus height,
      // minus one.
      int maxBuildHeight = Math.min(this.level.getMaxBuildHeight(), this.level.getMinBuildHeight() + this.level.getHeight()) - 1;
      MutableVec3 mutable = pos.mutable();

      // look for a free spot around the target, preferring ones with room on both sides
      for (MutableVec3 cursor : BlockPos.withinPlane(pos, 16, Direction3.EAST, Direction3.SOUTH)) {
         int topY = Math.min(maxBuildHeight, this.level.getHeight(Heightmap.MOTION_BLOCKING, cursor.getX(), cursor.getZ()));
         int step = 1;
         // A column is examined only if the cursor and the block one step along direction are both
         // empty. move changes the cursor, so it is moved back before the downward scan.
         if (worldView.isEmptyBlock(cursor) && worldView.isEmptyBlock(cursor.move(direction))) {
            cursor.move(direction.getOpposite());

            // Scans down from the motion-blocking height. airTop records where a run of clear
            // space starts, and the while loop lowers y while clear space continues below.
            for (int y = topY; y >= this.level.getMinBuildHeight(); --y) {
               cursor.withY(y);
               if (this.level.isClearSpace(cursor)) {
                  int airTop = y;

                  while (y > this.level.getMinBuildHeight() && this.level.isClearSpace(cursor.offsetBy(Direction3.DOWN))) {
                     --y;
                  }

                  int length;
                  // Accepts the spot only if four blocks above y fit under maxBuildHeight and the
                  // clear run airTop - y is 0 or at least 3; a run of 1 or 2 is rejected.
                  if (y + 4 <= maxBuildHeight && ((length = airTop - y) <= 0 || length >= 3)) {
                     cursor.withY(y);
                     if (this.isClearArea(cursor, mutable, direction, 0)) {
                        double distance = pos.distSqr(cursor);
                        // A spot counts as best only if the slices one block to each side (index
                        // -1 and 1) are also clear; nearestDistance keeps the closest such spot.
                        if (this.isClearArea(cursor, mutable, direction, -1) && this.isClearArea(cursor, mutable, direction, 1) && (nearestDistance == -1.0D || nearestDistance > distance)) {
                           nearestDistance = distance;
                           foundFreePos = cursor.immutable();
                        }

                        // Until a best spot exists, the closest spot that is clear in its own
                        // slice is kept as a fallback; once nearestDistance is set, the fallback
                        // stops updating.
                        if (nearestDistance == -1.0D && (nearestDistance2 == -1.0D || nearestDistance2 > distance)) {
                           nearestDistance2 = distance;
                           fallbackPos = cursor.immutable();
                        }
                     }
                  }
               }
            }
         }
      }

      // With no two-sided spot, the nearest one-sided fallback is used.
      if (nearestDistance == -1.0D && nearestDistance2 != -1.0D) {
         foundFreePos = fallbackPos;
         nearestDistance = nearestDistance2;
      }

      if (nearestDistance == -1.0D) {
         // Forced Y is clamped between max(minBuildHeight + 1, 70) and maxBuildHeight - 9. If that
         // range is empty there is no room, and nothing is built.
         int x = Math.max(this.level.getMinBuildHeight() - -1, 70);
         byte offset = 9;
         int y = maxBuildHeight - offset;
         if (y < x) {
            return Optional.empty();
         }

         foundFreePos = (new BlockPos(pos.getX(), MathUtils.clampInt(pos.getY(), x, y), pos.getZ())).immutable();
         Direction3 inv = direction.rotateY();
         if (!worldView.isEmptyBlock(foundFreePos)) {
            return Optional.empty();
         }

         // build a platform with air above it
         for(int dz = -1; dz < 2; ++dz) {
            for(int dx = 0; dx < 2; ++dx) {
               for(int cy = -1; cy < 3; ++cy) {
                  BlockState state = cy < 0? Blocks2.FRAME.defaultBlockState() : Blocks2.AIR.defaultBlockState();
                  mutable.addInts(foundFreePos, dx * direction.getStepX() + dz * inv.getStepX(), cy, dx * direction.getStepZ() + dz * inv.getStepZ());
                  this.level.setBlockAndUpdate(mutable, state);
               }
            }
         }
      }

      // frame around the portal
      for(int dx = -1; dx < 3; ++dx) {
         for(int dy = -1; dy < 4; ++dy) {
            if (dx == -1 || dx == 2 || dy == -1 || dy == 3) {
               mutable.addInts(foundFreePos, dx * direction.getStepX(), dy, dx * direction.getStepZ());
               this.level.setBlock(mutable, Blocks2.FRAME.defaultBlockState(), 3);
            }
         }
      }

      // Portal blocks carry the requested axis through ThinWallPlantBlock.AXIS.
      BlockState portalState = Blocks2.PORTAL.defaultBlockState().withProperty(ThinWallPlantBlock.AXIS, axis);

      for(int dx = 0; dx < 2; ++dx) {
         for(int dy = 0; dy < 3; ++dy) {
            mutable.addInts(foundFreePos, dx * direction.getStepX(), dy, dx * direction.getStepZ());
            this.level.setBlock(mutable, portalState, 18);
         }
      }

      return Optional.of(new BlockEntry(foundFreePos.immutable(), 2, 3));
   }

   /**
    * index shifts the slice sideways by that many blocks along dir.rotateY(). Row y = -1 must be
    * solid material and rows 0 to 3 must be clear space; the first cell that fails returns false.
    * mutable is overwritten on each cell.
    */
   private boolean isClearArea(BlockPos pos, MutableVec3 mutable, Direction3 dir, int index) {
      Direction3 inv = dir.rotateY();

      for(int offset = -1; offset < 3; ++offset) {
         for(int y = -1; y < 4; ++y) {
            mutable.addInts(pos, dir.getStepX() * offset + inv.getStepX() * index, y, dir.getStepZ() * offset + inv.getStepZ() * index);
            if (y < 0 && !this.level.getBlockState(mutable).getMaterial().isSolid()) {
               return false;
            }

            if (y >= 0 && !this.level.isClearSpace(mutable)) {
               return false;
            }
         }
      }

      return true;
   }

   public PortalFinder(ServerLevel level) {
      this.level = level;
   }
}
