/*
 * Builds a random 11 by 11 board in integer grids, drawing every random choice from the one Random
 * passed in, so a given seed always yields the same board. The constructor paints a fixed core and
 * border strips into baseGrid, grows winding paths from the core with carvePath, and runs
 * smoothWalls until nothing changes. fillCorridors then groups baseGrid's cells of value 2 into
 * numbered rooms in layers[0] and layers[1]. placeTarget picks a two-cell room from layers[1] and
 * builds the solution grid around it, and that grid is grouped into layers[2]. The steps must run
 * in this order, because placeTarget reads layers[1] and writes both solution and layers[2].
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public final class BoardGenerator {
   /**
    * The constants name the codes the methods below use as literals: cell values 0 to 5, the room
    * id in the low 16 bits of a layer cell, room shape in the TYPE_MASK bits, and the FLAG_ bits
    * above those.
    */
   private static final int FLAG_CANDIDATE = 2097152;
   private static final int CELL_LOWER_X = 4;
   private static final int GRID_SIZE = 11;
   public final IntGrid solution;
   public final int centerX;
   public final IntGrid[] layers;
   private static final int CELL_WALL = 5;
   private static final int TYPE_MASK = 983040;
   private static final int CELL_O = 3;
   private static final int FLAG_CHOSEN = 1048576;
   private static final int CELL_X = 2;
   public final int centerY;
   private static final int STRAIGHT_LINK = 131072;
   private static final int FLAG_START = 4194304;
   private static final int CELL_EMPTY = 0;
   private final Random random;
   private static final int CORNER_LINK = 262144;
   public final IntGrid baseGrid;
   private static final int LOW_16_MASK = 65535;
   private static final int PLAIN_LINK = 65536;
   private static final int FLAG_PLACED = 8388608;
   private static final int CELL_PLUS = 1;

   /**
    * Only the low 16 bits are compared, where fillCorridors stores the room id, so shape and flag
    * bits do not matter; the lookup goes to this.layers[layer].
    */
   public boolean layerMatches(IntGrid grid, int x, int y, int layer, int value) {
      return (this.layers[layer].get(x, y) & 65535) == value;
   }

   /**
    * Values 1 to 4 count as occupied; free cells (0), walls (5) and any other value do not.
    */
   public static boolean isOccupied(IntGrid grid, int x, int y) {
      int value = grid.get(x, y);
      return value == 1 || value == 2 || value == 3 || value == 4;
   }

   public BoardGenerator(Random rng) {
      this.random = rng;
      this.centerX = 7;
      this.centerY = 4;
      this.baseGrid = new IntGrid(11, 11, 5);
      // Lays out the fixed core before any random step: a block of 3 at the centre, a column of 2
      // to its west, a wall block to its east, short runs of 1 above and below, and single 1 cells
      // at the two west corners.
      this.baseGrid.fillRect(this.centerX, this.centerY, this.centerX + 1, this.centerY + 1, 3);
      this.baseGrid.fillRect(this.centerX - 1, this.centerY, this.centerX - 1, this.centerY + 1, 2);
      this.baseGrid.fillRect(this.centerX + 2, this.centerY - 2, this.centerX + 3, this.centerY + 3, 5);
      this.baseGrid.fillRect(this.centerX + 1, this.centerY - 2, this.centerX + 1, this.centerY - 1, 1);
      this.baseGrid.fillRect(this.centerX + 1, this.centerY + 2, this.centerX + 1, this.centerY + 3, 1);
      this.baseGrid.set(this.centerX - 1, this.centerY - 1, 1);
      this.baseGrid.set(this.centerX - 1, this.centerY + 2, 1);
      // Fills the top and bottom edge strips with walls, so paths stay in the rows between them.
      this.baseGrid.fillRect(0, 0, 11, 1, 5);
      this.baseGrid.fillRect(0, 9, 11, 11, 5);
      // Four paths start westward: two of length 6 from just west of the upper and lower 1 runs,
      // and two of length 3 from just west of the single 1 cells.
      this.carvePath(this.baseGrid, this.centerX, this.centerY - 2, Direction3.WEST, 6);
      this.carvePath(this.baseGrid, this.centerX, this.centerY + 3, Direction3.WEST, 6);
      this.carvePath(this.baseGrid, this.centerX - 2, this.centerY - 1, Direction3.WEST, 3);
      this.carvePath(this.baseGrid, this.centerX - 2, this.centerY + 2, Direction3.WEST, 3);

      // A pass can turn cells into 2 that give later free cells enough occupied neighbours, so
      // passes repeat until one changes nothing. Cells only ever go from 0 to 2, so the loop ends.
      while(this.smoothWalls(this.baseGrid)) {
      }

      this.layers = new IntGrid[3];
      this.layers[0] = new IntGrid(11, 11, 5);
      this.layers[1] = new IntGrid(11, 11, 5);
      this.layers[2] = new IntGrid(11, 11, 5);
      // Both layers are grouped from the same baseGrid, but each call shuffles its start cells
      // anew, so the two layers usually split the cells into rooms differently.
      this.fillCorridors(this.baseGrid, this.layers[0]);
      this.fillCorridors(this.baseGrid, this.layers[1]);
      // These two core cells east of the centre get FLAG_PLACED alone. With no type bits, they
      // never pass the candidate test in placeTarget.
      this.layers[0].fillRect(this.centerX + 1, this.centerY, this.centerX + 1, this.centerY + 1, 8388608);
      this.layers[1].fillRect(this.centerX + 1, this.centerY, this.centerX + 1, this.centerY + 1, 8388608);
      // solution has baseGrid's size. placeTarget fills it, and that must happen before layers[2]
      // is grouped from it.
      this.solution = new IntGrid(this.baseGrid.width, this.baseGrid.height, 5);
      this.placeTarget();
      this.fillCorridors(this.solution, this.layers[2]);
   }

   /**
    * Marks the path head as 1 and the cell ahead as 1 if it is still 0, then tries up to eight
    * random turns for the next head. Recursion stops when length reaches 0, so a call of length 6
    * lays at most six heads.
    */
   private void carvePath(IntGrid grid, int x, int y, Direction3 dir, int length) {
      if (length > 0) {
         grid.set(x, y, 1);
         grid.replaceIf(x + dir.getStepX(), y + dir.getStepZ(), 0, 1);

         for(int attempt = 0; attempt < 8; ++attempt) {
            Direction3 turn = Direction3.fromHorizontalIndex(this.random.nextInt(4));
            // A turn may not reverse dir. EAST is also dropped half the time, which biases paths
            // toward the west.
            if (turn != dir.getOpposite() && (turn != Direction3.EAST || !this.random.nextBoolean())) {
               int dx = x + dir.getStepX();
               int dz = y + dir.getStepZ();
               // The turn needs two free cells beyond the cell ahead. The next head is one step
               // along dir, then one along turn.
               if (grid.get(dx + turn.getStepX(), dz + turn.getStepZ()) == 0 && grid.get(dx + turn.getStepX() * 2, dz + turn.getStepZ() * 2) == 0) {
                  this.carvePath(grid, x + dir.getStepX() + turn.getStepX(), y + dir.getStepZ() + turn.getStepZ(), turn, length - 1);
                  // Only the first accepted turn is followed. If all eight tries fail, the path
                  // ends at this head.
                  break;
               }
            }
         }

         // Walls of 2 go down only after the recursion returns. Placed earlier, the diagonal cell
         // ahead or the cell two ahead would no longer be 0, so every turn test above would fail.
         // Each replaceIf here targets cells still 0, so path cells already at 1 are kept.
         Direction3 side = dir.rotateY();
         Direction3 otherSide = dir.rotateYCounterClockwise();
         grid.replaceIf(x + side.getStepX(), y + side.getStepZ(), 0, 2);
         grid.replaceIf(x + otherSide.getStepX(), y + otherSide.getStepZ(), 0, 2);
         grid.replaceIf(x + dir.getStepX() + side.getStepX(), y + dir.getStepZ() + side.getStepZ(), 0, 2);
         grid.replaceIf(x + dir.getStepX() + otherSide.getStepX(), y + dir.getStepZ() + otherSide.getStepZ(), 0, 2);
         grid.replaceIf(x + dir.getStepX() * 2, y + dir.getStepZ() * 2, 0, 2);
         grid.replaceIf(x + side.getStepX() * 2, y + side.getStepZ() * 2, 0, 2);
         grid.replaceIf(x + otherSide.getStepX() * 2, y + otherSide.getStepZ() * 2, 0, 2);
      }
   }

   /**
    * Returns the first horizontal direction whose neighbour in layers[layer] has room id id in its
    * low 16 bits, or null if no neighbour does. placeTarget uses it to find the other cell of a
    * two-cell room.
    */
   @Nullable
   public Direction3 findDirection(IntGrid cells, int x, int y, int layer, int id) {
      Iterator it = Direction2DSet.HORIZONTAL.iterator();

      Direction3 dir;
      do {
         if (!it.hasNext()) {
            return null;
         }

         dir = (Direction3)it.next();
      } while(!this.layerMatches(cells, x + dir.getStepX(), y + dir.getStepZ(), layer, id));

      return dir;
   }

   /**
    * Picks a random two-cell room in layers[1] that carries FLAG_CANDIDATE and marks it with
    * FLAG_START. It then builds solution: the room's two cells become 3, cells not occupied in
    * baseGrid become 5, and a new path of length 4 is carved from a free side of the partner cell.
    * If no room qualifies, or the partner has no free side, solution becomes all walls; in the
    * second case the start flag is taken back.
    */
   private void placeTarget() {
      List candidates = Lists.newArrayList();
      IntGrid layerC = this.layers[1];

      for(int y = 0; y < this.solution.height; ++y) {
         for(int x = 0; x < this.solution.width; ++x) {
            int v = layerC.get(x, y);
            int type = v & 983040;
            // Only the one cell per room that fillCorridors flagged as a candidate passes, so each
            // qualifying straight room adds a single entry.
            if (type == 131072 && (v & 2097152) == 2097152) {
               candidates.add(new MutablePair(x, y));
            }
         }
      }

      if (candidates.isEmpty()) {
         this.solution.fillRect(0, 0, this.solution.width, this.solution.height, 5);
      } else {
         MutablePair targetCell = (MutablePair)candidates.get(this.random.nextInt(candidates.size()));

         // origValue is kept so the failure branch below can undo the flag. Its low 16 bits are
         // the room id used to find the partner.
         int origValue = layerC.get((Integer)targetCell.getFirst(), (Integer)targetCell.getSecond());
         layerC.set((Integer)targetCell.getFirst(), (Integer)targetCell.getSecond(), origValue | 4194304);
         // The room's other cell is its one neighbour with the same id, and its direction gives
         // startDir; lX, lZ is that partner.
         Direction3 startDir = this.findDirection(this.baseGrid, (Integer)targetCell.getFirst(), (Integer)targetCell.getSecond(), 1, origValue & '\uffff');
         int lX = (Integer)targetCell.getFirst() + startDir.getStepX();
         int lZ = (Integer)targetCell.getSecond() + startDir.getStepZ();

         int newDir;
         // Walks every row (newDir) and column. Cells not occupied in baseGrid become walls, the
         // chosen cell and its partner become 3, and other cells are left as they are.
         for(newDir = 0; newDir < this.solution.height; ++newDir) {
            for(int x = 0; x < this.solution.width; ++x) {
               if (!isOccupied(this.baseGrid, x, newDir)) {
                  this.solution.set(x, newDir, 5);
               } else if (x == (Integer)targetCell.getFirst() && newDir == (Integer)targetCell.getSecond()) {
                  this.solution.set(x, newDir, 3);
               } else if (x == lX && newDir == lZ) {
                  this.solution.set(x, newDir, 3);
                  // The partner also gets FLAG_PLACED alone in layers[2]. That mark survives the
                  // later fillCorridors call, which writes only cells that are 2 in solution.
                  this.layers[2].set(x, newDir, 8388608);
               }
            }
         }

         List emptyDirs = Lists.newArrayList();
         Iterator it = Direction2DSet.HORIZONTAL.iterator();

         Direction3 emptyDir;
         while(it.hasNext()) {
            emptyDir = (Direction3)it.next();
            if (this.solution.get(lX + emptyDir.getStepX(), lZ + emptyDir.getStepZ()) == 0) {
               emptyDirs.add(emptyDir);
            }
         }

         // With no free side, no path can leave the partner. The whole solution is reset to walls,
         // and writing back origValue clears FLAG_START.
         if (emptyDirs.isEmpty()) {
            this.solution.fillRect(0, 0, this.solution.width, this.solution.height, 5);
            layerC.set((Integer)targetCell.getFirst(), (Integer)targetCell.getSecond(), origValue);
         } else {
            emptyDir = (Direction3)emptyDirs.get(this.random.nextInt(emptyDirs.size()));
            // The path starts on the chosen free neighbour and heads away from the partner.
            // Smoothing to a fixed point then settles solution's cells of value 2 before layers[2]
            // is grouped.
            this.carvePath(this.solution, lX + emptyDir.getStepX(), lZ + emptyDir.getStepZ(), emptyDir, 4);

            while(this.smoothWalls(this.solution)) {
            }
         }

      }
   }

   /**
    * Prints baseGrid, then solution, one text row per grid row, with a blank line after each grid.
    */
   public void printBoard() {
      for(int layerId = 0; layerId < 2; ++layerId) {
         IntGrid grid = layerId == 0 ? this.baseGrid : this.solution;

         for(int y = 0; y < grid.height; ++y) {
            for(int x = 0; x < grid.width; ++x) {
               int value = grid.get(x, y);
               if (value == 1) {
                  System.out.print("+");
               } else if (value == 4) {
                  System.out.print("x");
               } else if (value == 2) {
                  System.out.print("X");
               } else if (value == 3) {
                  System.out.print("O");
               } else if (value == 5) {
                  System.out.print("#");
               } else {
                  System.out.print(" ");
               }
            }

            System.out.println("");
         }

         System.out.println("");
      }

   }

   // Groups the free cells of value 2 into numbered rooms of one, two or four cells.
   private void fillCorridors(IntGrid source, IntGrid output) {
      // Every value-2 cell is a possible room start. Shuffling makes the start order, and so the
      // grouping, random.
      List spawnCells = Lists.newArrayList();

      for(int z = 0; z < source.height; ++z) {
         for(int x = 0; x < source.width; ++x) {
            if (source.get(x, z) == 2) {
               spawnCells.add(new MutablePair(x, z));
            }
         }
      }

      Collections.shuffle(spawnCells, this.random);
      // Ids start at 10 and grow by one per room. An 11 by 11 grid has at most 121 cells, so ids
      // stay far below the 16 bits that layerMatches reads.
      int id = 10;

      for(MutablePair pair : (List<MutablePair>)spawnCells) {
         int x = (Integer)pair.getFirst();
         int z = (Integer)pair.getSecond();
         if (output.get(x, z) == 0) {
            int minX = x;
            int maxX = x;
            int minZ = z;
            int maxZ = z;
            int type = 65536;
            // The 2 by 2 tries place the block toward (+x,+z), then (-x,+z), then (-x,-z); there
            // is no (+x,-z) try. Every cell of the block must be 2 in source and still 0 in
            // output.
            if (output.get(x + 1, z) == 0 && output.get(x, z + 1) == 0 && output.get(x + 1, z + 1) == 0 && source.get(x + 1, z) == 2 && source.get(x, z + 1) == 2 && source.get(x + 1, z + 1) == 2) {
               maxX = x + 1;
               maxZ = z + 1;
               type = 262144;
            } else if (output.get(x - 1, z) == 0 && output.get(x, z + 1) == 0 && output.get(x - 1, z + 1) == 0 && source.get(x - 1, z) == 2 && source.get(x, z + 1) == 2 && source.get(x - 1, z + 1) == 2) {
               minX = x - 1;
               maxZ = z + 1;
               type = 262144;
            } else if (output.get(x - 1, z) == 0 && output.get(x, z - 1) == 0 && output.get(x - 1, z - 1) == 0 && source.get(x - 1, z) == 2 && source.get(x, z - 1) == 2 && source.get(x - 1, z - 1) == 2) {
               minX = x - 1;
               minZ = z - 1;
               type = 262144;
            } else if (output.get(x + 1, z) == 0 && source.get(x + 1, z) == 2) {
               maxX = x + 1;
               type = 131072;
            } else if (output.get(x, z + 1) == 0 && source.get(x, z + 1) == 2) {
               maxZ = z + 1;
               type = 131072;
            } else if (output.get(x - 1, z) == 0 && source.get(x - 1, z) == 2) {
               minX = x - 1;
               type = 131072;
            } else if (output.get(x, z - 1) == 0 && source.get(x, z - 1) == 2) {
               minZ = z - 1;
               type = 131072;
            }

            // Starts from a random corner of the room's bounding box. For a single cell all
            // corners are the same cell; for a pair they reduce to two cells.
            int pickedX = this.random.nextBoolean() ? minX : maxX;
            int pickedZ = this.random.nextBoolean() ? minZ : maxZ;
            int specialType = 2097152;
            // Tries the corners of the room until one lies next to a cell of value 1.
            if (!source.isAdjacentTo(pickedX, pickedZ, 1)) {
               // The flips try the corners in this order: start, opposite, then the two mixed
               // ones. From (minX,minZ) the later tries are (maxX,maxZ), (maxX,minZ), then
               // (minX,maxZ).
               pickedX = pickedX == minX ? maxX : minX;
               pickedZ = pickedZ == minZ ? maxZ : minZ;
               if (!source.isAdjacentTo(pickedX, pickedZ, 1)) {
                  pickedZ = pickedZ == minZ ? maxZ : minZ;
                  if (!source.isAdjacentTo(pickedX, pickedZ, 1)) {
                     pickedX = pickedX == minX ? maxX : minX;
                     pickedZ = pickedZ == minZ ? maxZ : minZ;
                     if (!source.isAdjacentTo(pickedX, pickedZ, 1)) {
                        // If no corner lies beside a 1 cell, the room still gets FLAG_CHOSEN on
                        // its min corner, but without FLAG_CANDIDATE placeTarget cannot pick it.
                        specialType = 0;
                        pickedX = minX;
                        pickedZ = minZ;
                     }
                  }
               }
            }

            for(int scanZ = minZ; scanZ <= maxZ; ++scanZ) {
               for(int scanX = minX; scanX <= maxX; ++scanX) {
                  if (scanX == pickedX && scanZ == pickedZ) {
                     // Exactly one cell per room carries FLAG_CHOSEN; all cells of the room share
                     // type and id.
                     output.set(scanX, scanZ, 1048576 | specialType | type | id);
                  } else {
                     output.set(scanX, scanZ, type | id);
                  }
               }
            }

            ++id;
         }
      }
   }

   /**
    * Runs one in-place pass that turns hemmed-in free cells into 2. Three or four occupied
    * orthogonal neighbours always fill a cell; exactly two fill it when at most one diagonal is
    * occupied. Because cells change during the scan, a cell set to 2 already counts for cells
    * visited after it. The result tells callers whether to run another pass.
    */
   private boolean smoothWalls(IntGrid grid) {
      boolean hasChanged = false;

      for(int z = 0; z < grid.height; ++z) {
         for(int x = 0; x < grid.width; ++x) {
            if (grid.get(x, z) == 0) {
               int checksum = 0;
               checksum += (isOccupied(grid, x + 1, z) ? 1 : 0);
               checksum += (isOccupied(grid, x - 1, z) ? 1 : 0);
               checksum += (isOccupied(grid, x, z + 1) ? 1 : 0);
               checksum += (isOccupied(grid, x, z - 1) ? 1 : 0);
               if (checksum >= 3) {
                  grid.set(x, z, 2);
                  hasChanged = true;
               } else if (checksum == 2) {
                  int diagSum = 0;
                  diagSum += (isOccupied(grid, x + 1, z + 1) ? 1 : 0);
                  diagSum += (isOccupied(grid, x - 1, z + 1) ? 1 : 0);
                  diagSum += (isOccupied(grid, x + 1, z - 1) ? 1 : 0);
                  diagSum += (isOccupied(grid, x - 1, z - 1) ? 1 : 0);
                  if (diagSum <= 1) {
                     grid.set(x, z, 2);
                     hasChanged = true;
                  }
               }
            }
         }
      }

      return hasChanged;
   }
}
