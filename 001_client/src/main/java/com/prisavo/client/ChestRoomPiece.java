/*
 * Builds one room of a larger rotated structure: a 5 by 7 by 5 walled room with fence windows and
 * a one-in-three chance of a loot chest. The static create builds the box and returns null when
 * the box fails isValidBounds or overlaps a piece already in the list. postProcess then requests a
 * further piece from the room's exit, and postProcessChunk places blocks one chunk at a time,
 * clipped to the passed box. The chest flag is the only state carried between chunks, and it is
 * saved and restored under "Chest".
 */
package com.prisavo.client;

import java.util.Random;

public final class ChestRoomPiece extends ExitablePiece {
   private static final int WIDTH = 5;
   private static final int HEIGHT = 7;
   private static final int DEPTH = 5;
   /**
    * Stays true until the chest is placed, then is cleared so later chunks and a reloaded piece
    * skip it.
    */
   private boolean hasChest;

   public ChestRoomPiece(int genDepth, Random random, BoundingBox2 box, Direction3 direction) {
      super(StructurePieceType.CHEST_ROOM, genDepth, box);
      this.setDirection(direction);
      this.hasChest = random.nextInt(3) == 0;
   }

   @Override
   public void postProcess(StructurePiece start, HandlerLookup piecesList, Random random) {
      this.createNorthWestChild((FeatureLists)start, piecesList, random, 0, 1, true);
   }

   public static ChestRoomPiece create(HandlerLookup piecesList, Random random, int x, int y, int z, Direction3 direction, int genDepth) {
      // Shifts the start one block back along local x from the given point, then sizes the box 5
      // wide, 7 high and 5 deep before rotating it by the direction.
      BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -1, 0, 0, 5, 7, 5, direction);
      return isValidBounds(box) && piecesList.lookup(box) == null ? new ChestRoomPiece(genDepth, random, box, direction) : null;
   }

   @Override
   public boolean postProcessChunk(StreamSource level, FeatureLookup structureFeatureManager, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
      this.generateBox(level, box, 0, 0, 0, 4, 1, 4, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);
      this.generateBox(level, box, 0, 2, 0, 4, 5, 4, Blocks2.AIR.defaultBlockState(), Blocks2.AIR.defaultBlockState(), false);
      // This fence joins west and east and is used for the windows in the wall at z = 4; the next
      // state joins north and south for the wall at x = 4.
      BlockState blockstate = Blocks2.FENCE.defaultBlockState().withProperty(SideConnectingBlock.WEST, true).withProperty(SideConnectingBlock.EAST, true);
      BlockState blockstate1 = Blocks2.FENCE.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.SOUTH, true);
      this.generateBox(level, box, 4, 2, 0, 4, 5, 4, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);
      this.generateBox(level, box, 4, 3, 1, 4, 4, 1, blockstate1, blockstate1, false);
      this.generateBox(level, box, 4, 3, 3, 4, 4, 3, blockstate1, blockstate1, false);
      this.generateBox(level, box, 0, 2, 0, 0, 5, 0, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);
      this.generateBox(level, box, 0, 2, 4, 3, 5, 4, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);
      this.generateBox(level, box, 1, 3, 4, 1, 4, 4, blockstate, blockstate, false);
      this.generateBox(level, box, 3, 3, 4, 3, 4, 4, blockstate, blockstate, false);
      // The chest is placed only once, in the chunk that contains its position
      if (this.hasChest && box.isInside(this.getWorldPos(3, 2, 3))) {
         this.hasChest = false;
         this.placeChestAtRandom(level, box, random, 3, 2, 3, LootTableIds.CHEST_LOOT);
      }

      this.generateBox(level, box, 0, 6, 0, 4, 6, 4, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);

      // Calls fillColumnDown for each of the 25 positions where x and z run from 0 to 4, starting
      // at local y = -1, just below the floor.
      for(int i = 0; i <= 4; ++i) {
         for(int j = 0; j <= 4; ++j) {
            this.fillColumnDown(level, Blocks2.WALL.defaultBlockState(), i, -1, j, box);
         }
      }

      return true;
   }

   @Override
   public void addAdditionalData(ServerLevel level, CompoundTag data) {
      super.addAdditionalData(level, data);
      data.putBoolean("Chest", this.hasChest);
   }

   public ChestRoomPiece(ServerLevel level, CompoundTag data) {
      super(StructurePieceType.CHEST_ROOM, data);
      this.hasChest = data.getBoolean("Chest");
   }
}
