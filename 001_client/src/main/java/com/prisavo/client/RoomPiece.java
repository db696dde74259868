package com.prisavo.client;

import java.util.Random;

/**
 * A room of the second piece table (StructurePieceTypes.SECOND_PIECES), 5 wide, 7 tall and 5 deep
 * like its neighbours there: wall block all round an empty inside from y 2 to 5, open where it is
 * entered and on the three sides it leads on from. The code gives the room no shape of its own, so
 * this is a plain one.
 */
public final class RoomPiece extends ExitablePiece {
   private static final int WIDTH = 5;
   private static final int HEIGHT = 7;
   private static final int DEPTH = 5;

   public RoomPiece(int genDepth, BoundingBox2 box, Direction3 direction) {
      super(StructurePieceType.ROOM, genDepth, box);
      this.setDirection(direction);
   }

   public RoomPiece(ServerLevel level, CompoundTag tag) {
      super(StructurePieceType.ROOM, tag);
   }

   /**
    * Returns null when the box fails isValidBounds or overlaps a piece that pieces.lookup already
    * finds.
    */
   public static RoomPiece create(HandlerLookup pieces, int x, int y, int z, Direction3 direction, int genDepth) {
      // Shifted one block sideways from the entry point and rotated by direction, as its neighbours.
      BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -1, 0, 0, WIDTH, HEIGHT, DEPTH, direction);
      return isValidBounds(box) && pieces.lookup(box) == null ? new RoomPiece(genDepth, box, direction) : null;
   }

   @Override
   public void postProcess(StructurePiece start, HandlerLookup pieces, Random random) {
      // Ahead and on both sides, with the offsets its neighbours of the same size use.
      this.createSideChild((FeatureLists)start, pieces, random, 1, 0, true);
      this.createNorthWestChild((FeatureLists)start, pieces, random, 0, 1, true);
      this.createNorthEastChild((FeatureLists)start, pieces, random, 0, 1, true);
   }

   @Override
   public boolean postProcessChunk(StreamSource level, FeatureLookup structureFeatureManager, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
      BlockState wall = Blocks2.WALL.defaultBlockState();
      // Floor y 0..1, walls y 2..5 and a ceiling at y 6; then the inside is emptied.
      this.generateBox(level, box, 0, 0, 0, WIDTH - 1, HEIGHT - 1, DEPTH - 1, wall, wall, false);
      this.fillWithAir(level, box, 1, 2, 1, WIDTH - 2, 5, DEPTH - 2);
      // Doorways three wide and three high (plain size) in the middle of each side: the entry
      // (z 0), ahead (z 4) and both sides (x 0 and x 4).
      this.fillWithAir(level, box, 1, 2, 0, 3, 4, 0);
      this.fillWithAir(level, box, 1, 2, DEPTH - 1, 3, 4, DEPTH - 1);
      this.fillWithAir(level, box, 0, 2, 1, 0, 4, 3);
      this.fillWithAir(level, box, WIDTH - 1, 2, 1, WIDTH - 1, 4, 3);

      // Covers all 25 cells of the floor, starting one block below it.
      for(int x = 0; x < WIDTH; ++x) {
         for(int z = 0; z < DEPTH; ++z) {
            this.fillColumnDown(level, wall, x, -1, z, box);
         }
      }

      return true;
   }
}
