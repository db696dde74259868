/*
 * Generates a 16 by 16 library room in local coordinates 0 to 15 on x and z. postProcessChunk lays
 * it out in fixed boxes: a ceiling fill, a wall ring at the top, layered outer walls, a central
 * pillar with bookshelf corners, posts and beams around it, and low corner fixtures.
 */
package com.prisavo.client;

import java.util.Random;

public final class LibraryPiece extends TiledStructurePiece
{
  private static final BlockState WALL = WALL_BLOCK;
  private static final BlockState BOOKSHELF = Blocks2.BOOKSHELF.defaultBlockState();
  // The code names no block for the ceiling and the central block: they take the piece set's trim and accent.
  private static final BlockState CEILING = TRIM_BLOCK;
  private static final BlockState CENTRAL_BLOCK = ACCENT_BLOCK;

  public LibraryPiece(Direction3 direction, RoomNode boundingBox) {
    super(StructurePieceType.LIBRARY, 1, direction, boundingBox, 2, 2, 2);
  }
  
  /**
   * Rebuilds the piece from a saved tag; the level argument is not used.
   */
  public LibraryPiece(ServerLevel level2, CompoundTag tag) {
    super(StructurePieceType.LIBRARY, tag);
  }
  
  @Override
  public boolean postProcessChunk(StreamSource level, FeatureLookup features, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
    // Uses the ceiling block over the inner x and z range 1..14 at y 8.
    replaceAirBlocks(level, box, 1, 8, 0, 14, 8, 14, CEILING);
    BlockState wall = LibraryPiece.WALL;
    // Y 7 gets a full wall ring: the west and east edges x 0 and 15, then the north and south
    // edges z 0 and 15.
    generateBox(level, box, 0, 7, 0, 0, 7, 15, wall, wall, false);
    generateBox(level, box, 15, 7, 0, 15, 7, 15, wall, wall, false);
    generateBox(level, box, 1, 7, 0, 15, 7, 0, wall, wall, false);
    generateBox(level, box, 1, 7, 15, 14, 7, 15, wall, wall, false);
    int y = 1;
    // Layers 1 to 6 build the outer walls, using the ceiling block instead of wall on layers 2 and
    // 6, which gives two horizontal bands.
    while (y <= 6) {
      BlockState layerState = LibraryPiece.WALL;
      if (y == 2 || y == 6) {
        layerState = CEILING;
      }
      int x = 0;
      // x takes only 0 and 15, the two side walls, where segments at z 0..1, 6..9 and 14..15 are
      // placed.
      while (x <= 15) {
        generateBox(level, box, x, y, 0, x, y, 1, layerState, layerState, false);
        generateBox(level, box, x, y, 6, x, y, 9, layerState, layerState, false);
        generateBox(level, box, x, y, 14, x, y, 15, layerState, layerState, false);
        x += 15;
      }
      // The north wall at z 0 gets x 1, 6..9 and 14, while the south wall at z 15 is filled over x
      // 1..14.
      generateBox(level, box, 1, y, 0, 1, y, 0, layerState, layerState, false);
      generateBox(level, box, 6, y, 0, 9, y, 0, layerState, layerState, false);
      generateBox(level, box, 14, y, 0, 14, y, 0, layerState, layerState, false);
      generateBox(level, box, 1, y, 15, 14, y, 15, layerState, layerState, false);
      y++;
    }
    // Central pillar over x and z 6..9 and y 3..6, with a 2 by 2 by 2 core of CENTER_BLOCK at x
    // and z 7..8, y 4..5.
    generateBox(level, box, 6, 3, 6, 9, 6, 9, CENTRAL_BLOCK, CENTRAL_BLOCK, false);
    generateBox(level, box, 7, 4, 7, 8, 5, 8, Blocks2.CENTER_BLOCK.defaultBlockState(), Blocks2.CENTER_BLOCK.defaultBlockState(), false);
    int shelfY = 3;
    // shelfY takes 3 and 6, shelfX takes 6 and 9, so eight bookshelves replace the pillar's corner
    // blocks on its top and bottom layers.
    while (shelfY <= 6) {
      int shelfX = 6;
      while (shelfX <= 9) {
        placeBlock(level, LibraryPiece.BOOKSHELF, shelfX, shelfY, 6, box);
        placeBlock(level, LibraryPiece.BOOKSHELF, shelfX, shelfY, 9, box);
        shelfX += 3;
      }
      shelfY += 3;
    }
    // Two-high posts at y 1..2 stand one block out from each pillar face, beside its corners, such
    // as x 5, z 6.
    generateBox(level, box, 5, 1, 6, 5, 2, 6, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 5, 1, 9, 5, 2, 9, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 10, 1, 6, 10, 2, 6, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 10, 1, 9, 10, 2, 9, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 6, 1, 5, 6, 2, 5, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 9, 1, 5, 9, 2, 5, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 6, 1, 10, 6, 2, 10, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 9, 1, 10, 9, 2, 10, LibraryPiece.WALL, LibraryPiece.WALL, false);
    // Corner columns at (5,5), (5,10), (10,5) and (10,10) rise from y 2 to 6.
    generateBox(level, box, 5, 2, 5, 5, 6, 5, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 5, 2, 10, 5, 6, 10, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 10, 2, 5, 10, 6, 5, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 10, 2, 10, 10, 6, 10, LibraryPiece.WALL, LibraryPiece.WALL, false);
    // At y 7, beams along x 5 and 10 and along z 5 and 10 run inward from the outer ring, each
    // split by the gap at 7..8 over the pillar.
    generateBox(level, box, 5, 7, 1, 5, 7, 6, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 10, 7, 1, 10, 7, 6, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 5, 7, 9, 5, 7, 14, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 10, 7, 9, 10, 7, 14, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 1, 7, 5, 6, 7, 5, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 1, 7, 10, 6, 7, 10, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 9, 7, 5, 14, 7, 5, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 9, 7, 10, 14, 7, 10, LibraryPiece.WALL, LibraryPiece.WALL, false);
    // At floor level y 1, each corner gets a small L of three wall blocks, such as (2,2), (2,3)
    // and (3,2).
    generateBox(level, box, 2, 1, 2, 2, 1, 3, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 3, 1, 2, 3, 1, 2, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 13, 1, 2, 13, 1, 3, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 12, 1, 2, 12, 1, 2, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 2, 1, 12, 2, 1, 13, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 3, 1, 13, 3, 1, 13, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 13, 1, 12, 13, 1, 13, LibraryPiece.WALL, LibraryPiece.WALL, false);
    generateBox(level, box, 12, 1, 13, 12, 1, 13, LibraryPiece.WALL, LibraryPiece.WALL, false);
    return true;
  }
}
