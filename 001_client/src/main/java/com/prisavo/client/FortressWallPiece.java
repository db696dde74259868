/*
 * Draws one room spanning four nodes: this piece's node, its east neighbour, the node above it and
 * the node above that neighbour, split into a west half at x 0 to 7 and an east half at x 8 to 15.
 * postProcessChunk lays a fixed shell and interior, then passes wall patches to fillUncheckedWalls
 * where a node links outward.
 */
package com.prisavo.client;

import java.util.Random;

public final class FortressWallPiece extends TiledStructurePiece {

   public FortressWallPiece(ServerLevel level, CompoundTag tag) {
      super(StructurePieceType.TYPE, tag);
   }

   public FortressWallPiece(Direction3 direction, RoomNode connections) {
      super(StructurePieceType.TYPE, 1, direction, connections, 2, 2, 1);
   }

   @Override
   public boolean postProcessChunk(StreamSource level, FeatureLookup manager, ChunkGenerator generator, Random randomSource, BoundingBox2 boundingBox, ColumnPos chunkPos, BlockPos blockPos) {
      // All four nodes are used without null checks, so the node needs an east and an upper
      // neighbour, and the east one an upper neighbour; connectionRight is the upper-west node and
      // connectionUp the upper-east one.
      RoomNode neighbor0 = this.connections.neighbors[Direction3.EAST.get3DDataValue()];
      RoomNode connectionRight = this.connections.neighbors[Direction3.UP.get3DDataValue()];
      RoomNode connectionLeft = this.connections;
      RoomNode connectionUp = neighbor0.neighbors[Direction3.UP.get3DDataValue()];
      // Integer division truncates toward zero, so corners go in only from level 25 up: level 30
      // gives 1, level 24 gives 0, negatives give 0 or less. Offsets 0 and 8 pick the west and
      // east halves, each keyed on that lower node's downward link.
      if (this.connections.level / 25 > 0) {
         this.placeCorners(level, boundingBox, 8, 0, neighbor0.connections[Direction3.DOWN.get3DDataValue()]);
         this.placeCorners(level, boundingBox, 0, 0, connectionLeft.connections[Direction3.DOWN.get3DDataValue()]);
      }

      // With no node above the upper-west node, layer y 8 over x 1 to 7 is filled with mossyState.
      if (connectionRight.neighbors[Direction3.UP.get3DDataValue()] == null) {
         replaceAirBlocks(level, boundingBox, 1, 8, 1, 7, 8, 6, mossyState);
      }

      // Same cap for the upper-east node, over x 8 to 14.
      if (connectionUp.neighbors[Direction3.UP.get3DDataValue()] == null) {
         replaceAirBlocks(level, boundingBox, 8, 8, 1, 14, 8, 6, mossyState);
      }

      BlockState wall;
      // Outer shell: x 0 and 15, z 0 and 7, heights 1 to 7. Layers 2 and 6 use mossyState instead
      // of wallState.
      for(int i = 1; i <= 7; ++i) {
         wall = wallState;
         if (i == 2 || i == 6) {
            wall = mossyState;
         }

         generateBox(level, boundingBox, 0, i, 0, 0, i, 7, wall, wall, false);
         generateBox(level, boundingBox, 15, i, 0, 15, i, 7, wall, wall, false);
         generateBox(level, boundingBox, 1, i, 0, 15, i, 0, wall, wall, false);
         generateBox(level, boundingBox, 1, i, 7, 14, i, 7, wall, wall, false);
      }

      // Walls from y 1 to 7 form a U at each end, x 2 to 4 on the west and x 11 to 13 on the east,
      // each around z 3 to 4 and open toward the middle.
      generateBox(level, boundingBox, 2, 1, 3, 2, 7, 4, wallState, wallState, false);
      generateBox(level, boundingBox, 3, 1, 2, 4, 7, 2, wallState, wallState, false);
      generateBox(level, boundingBox, 3, 1, 5, 4, 7, 5, wallState, wallState, false);
      generateBox(level, boundingBox, 13, 1, 3, 13, 7, 4, wallState, wallState, false);
      generateBox(level, boundingBox, 11, 1, 2, 12, 7, 2, wallState, wallState, false);
      generateBox(level, boundingBox, 11, 1, 5, 12, 7, 5, wallState, wallState, false);
      // Middle structure: low walls at x 5 and 10 up to y 3, slabs at y 4, posts from y 5 to 7 at
      // the corners (x 5 or 10, z 2 or 5), and a y 7 roof over x 5 to 10, z 2 to 5.
      generateBox(level, boundingBox, 5, 1, 3, 5, 3, 4, wallState, wallState, false);
      generateBox(level, boundingBox, 10, 1, 3, 10, 3, 4, wallState, wallState, false);
      generateBox(level, boundingBox, 5, 7, 2, 10, 7, 5, wallState, wallState, false);
      generateBox(level, boundingBox, 5, 5, 2, 5, 7, 2, wallState, wallState, false);
      generateBox(level, boundingBox, 10, 5, 2, 10, 7, 2, wallState, wallState, false);
      generateBox(level, boundingBox, 5, 5, 5, 5, 7, 5, wallState, wallState, false);
      generateBox(level, boundingBox, 10, 5, 5, 10, 7, 5, wallState, wallState, false);
      this.placeBlock(level, wallState, 6, 6, 2, boundingBox);
      this.placeBlock(level, wallState, 9, 6, 2, boundingBox);
      this.placeBlock(level, wallState, 6, 6, 5, boundingBox);
      this.placeBlock(level, wallState, 9, 6, 5, boundingBox);
      generateBox(level, boundingBox, 5, 4, 3, 6, 4, 4, wallState, wallState, false);
      generateBox(level, boundingBox, 9, 4, 3, 10, 4, 4, wallState, wallState, false);
      // The y 4 corners of the middle structure get pillarState in place of wallState.
      this.placeBlock(level, pillarState, 5, 4, 2, boundingBox);
      this.placeBlock(level, pillarState, 5, 4, 5, boundingBox);
      this.placeBlock(level, pillarState, 10, 4, 2, boundingBox);
      this.placeBlock(level, pillarState, 10, 4, 5, boundingBox);
      // Each outward link gets a 2-by-2 patch of its face: south is z 0, north z 7, west x 0, east
      // x 15; lower nodes use y 1 to 2, upper nodes y 5 to 6. West nodes check only south, north
      // and west, east nodes only south, north and east.
      if (connectionLeft.connections[Direction3.SOUTH.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 3, 1, 0, 4, 2, 0);
      }

      if (connectionLeft.connections[Direction3.NORTH.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 3, 1, 7, 4, 2, 7);
      }

      if (connectionLeft.connections[Direction3.WEST.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 0, 1, 3, 0, 2, 4);
      }

      if (neighbor0.connections[Direction3.SOUTH.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 11, 1, 0, 12, 2, 0);
      }

      if (neighbor0.connections[Direction3.NORTH.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 11, 1, 7, 12, 2, 7);
      }

      if (neighbor0.connections[Direction3.EAST.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 15, 1, 3, 15, 2, 4);
      }

      if (connectionRight.connections[Direction3.SOUTH.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 3, 5, 0, 4, 6, 0);
      }

      if (connectionRight.connections[Direction3.NORTH.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 3, 5, 7, 4, 6, 7);
      }

      if (connectionRight.connections[Direction3.WEST.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 0, 5, 3, 0, 6, 4);
      }

      if (connectionUp.connections[Direction3.SOUTH.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 11, 5, 0, 12, 6, 0);
      }

      if (connectionUp.connections[Direction3.NORTH.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 11, 5, 7, 12, 6, 7);
      }

      if (connectionUp.connections[Direction3.EAST.get3DDataValue()]) {
         this.fillUncheckedWalls(level, boundingBox, 15, 5, 3, 15, 6, 4);
      }

      return true;
   }
}
