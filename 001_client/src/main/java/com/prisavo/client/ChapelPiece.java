package com.prisavo.client;

import java.util.Random;

/**
 * A chapel of the first piece table (StructurePieceTypes.FIRST_PIECES): a closed hall of wall
 * block, entered at its front (z 0), with a row of panes high on each long wall and a raised step
 * at the back. Like the barracks beside it in the table it leads on nowhere. The code gives the
 * chapel no shape of its own, so this is a plain one, with plain sizes.
 */
public final class ChapelPiece extends ExitablePiece {
   private static final int WIDTH = 7;
   private static final int HEIGHT = 9;
   private static final int DEPTH = 11;

   public ChapelPiece(int genDepth, BoundingBox2 box, Direction3 direction) {
      super(StructurePieceType.ROOM, genDepth, box);
      this.setDirection(direction);
   }

   public ChapelPiece(ServerLevel level, CompoundTag tag) {
      super(StructurePieceType.ROOM, tag);
   }

   /**
    * Returns null when the box fails isValidBounds or overlaps a piece that pieces.lookup already
    * finds.
    */
   public static ChapelPiece createAt(HandlerLookup pieces, int x, int y, int z, int genDepth, Direction3 direction) {
      // Shifted to centre the hall on the entry point and rotated by direction, as its neighbours.
      BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -3, 0, 0, WIDTH, HEIGHT, DEPTH, direction);
      return isValidBounds(box) && pieces.lookup(box) == null ? new ChapelPiece(genDepth, box, direction) : null;
   }

   @Override
   public boolean postProcessChunk(StreamSource level, FeatureLookup structureFeatureManager, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
      BlockState wall = Blocks2.WALL.defaultBlockState();
      // Panes along the x = 0 and x = 6 walls run along z, so they connect north and south.
      BlockState pane = Blocks2.PANE.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.SOUTH, true);
      // Floor y 0..1, walls up to a ceiling at the top; then the inside is emptied.
      this.generateBox(level, box, 0, 0, 0, WIDTH - 1, HEIGHT - 1, DEPTH - 1, wall, wall, false);
      this.fillWithAir(level, box, 1, 2, 1, WIDTH - 2, HEIGHT - 2, DEPTH - 2);
      // The doorway: three wide and three high in the middle of the front.
      this.fillWithAir(level, box, 2, 2, 0, 4, 4, 0);
      // A row of panes at y 5..6 along each long wall, between the first and last block.
      this.generateBox(level, box, 0, 5, 2, 0, 6, DEPTH - 3, pane, pane, false);
      this.generateBox(level, box, WIDTH - 1, 5, 2, WIDTH - 1, 6, DEPTH - 3, pane, pane, false);
      // The raised step across the back.
      this.generateBox(level, box, 1, 2, DEPTH - 3, WIDTH - 2, 2, DEPTH - 2, wall, wall, false);

      // Every floor column is filled downward from y -1, so no gap is left under the hall.
      for(int x = 0; x < WIDTH; ++x) {
         for(int z = 0; z < DEPTH; ++z) {
            this.fillColumnDown(level, wall, x, -1, z, box);
         }
      }

      return true;
   }
}
