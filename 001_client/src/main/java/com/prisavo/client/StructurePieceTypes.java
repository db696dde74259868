/*
 * Defines two tables of UseLimit entries for structure pieces. It builds a piece for a given entry
 * by matching the entry's class against each known piece kind and calling that kind's factory with
 * position, direction and depth.
 */
package com.prisavo.client;

import java.util.Random;

public final class StructurePieceTypes {
   private static final int MAX_TRIES = 30;
   private static final int MAX_CHANCE = 10;
   public static final UseLimit[] FIRST_PIECES;
   public static final UseLimit[] SECOND_PIECES;

   public StructurePieceTypes() {
      super();
   }

   /**
    * Dispatch is by exact class identity, so a subclass or an unlisted class returns null. Only
    * some factories take the Random, and ChapelPiece and BarracksPiece take depth before
    * direction.
    */
   public static ExitablePiece createPiece(UseLimit limit, HandlerLookup lookup, Random random, int x, int y, int z, Direction3 direction, int depth) {
      Class pieceType = limit.itemType;
      if (pieceType == RoomPiece2.class) {
         return RoomPiece2.createPiece(lookup, random, x, y, z, direction, depth);
      } else if (pieceType == OceanRoomPiece.class) {
         return OceanRoomPiece.create(lookup, x, y, z, direction, depth);
      } else if (pieceType == StructurePiece2.class) {
         return StructurePiece2.createPiece(lookup, x, y, z, direction, depth);
      } else if (pieceType == ChapelPiece.class) {
         return ChapelPiece.createAt(lookup, x, y, z, depth, direction);
      } else if (pieceType == BarracksPiece.class) {
         return BarracksPiece.createAt(lookup, x, y, z, depth, direction);
      } else if (pieceType == WatchtowerPiece.class) {
         return WatchtowerPiece.createAt(lookup, random, x, y, z, direction, depth);
      } else if (pieceType == TowerPiece.class) {
         return TowerPiece.create(lookup, x, y, z, direction, depth);
      } else if (pieceType == ChestStructurePiece.class) {
         return ChestStructurePiece.createIfSpace(lookup, random, x, y, z, direction, depth);
      } else if (pieceType == ChestRoomPiece.class) {
         return ChestRoomPiece.create(lookup, random, x, y, z, direction, depth);
      } else if (pieceType == RoomPiece.class) {
         return RoomPiece.create(lookup, x, y, z, direction, depth);
      } else if (pieceType == HousePiece3.class) {
         return HousePiece3.create(lookup, x, y, z, direction, depth);
      } else if (pieceType == GroundPatch.class) {
         return GroundPatch.create(lookup, x, y, z, direction, depth);
      } else {
         return pieceType == DesertTemplePiece.class ? DesertTemplePiece.create(lookup, x, y, z, direction, depth) : null;
      }
   }

   static {
      // Each of the 13 classes in these two tables has a branch in createPiece. A new entry needs
      // a matching branch there, or building it returns null.
      FIRST_PIECES = new UseLimit[]{new UseLimit(RoomPiece2.class, 30, 0, true), new UseLimit(OceanRoomPiece.class, 10, 4), new UseLimit(StructurePiece2.class, 10, 4), new UseLimit(ChapelPiece.class, 10, 3), new UseLimit(BarracksPiece.class, 5, 2), new UseLimit(WatchtowerPiece.class, 5, 1)};
      SECOND_PIECES = new UseLimit[]{new UseLimit(TowerPiece.class, 25, 0, true), new UseLimit(GroundPatch.class, 15, 5), new UseLimit(ChestStructurePiece.class, 5, 10), new UseLimit(ChestRoomPiece.class, 5, 10), new UseLimit(RoomPiece.class, 10, 3, true), new UseLimit(HousePiece3.class, 7, 2), new UseLimit(DesertTemplePiece.class, 5, 2)};
   }
}
