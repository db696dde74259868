package com.prisavo.client;

import java.util.Random;

/**
 * Builds a one-node room (SidedWallPiece, whose layout is picked with the random) for a node linked
 * downwards: of the rooms a layout builds, SidedWallPiece is the one that reads the link below
 * (it sets its corners by it), while HousePiece2 (CorridorFactory) takes only nodes with no link up
 * or down. The node is then taken.
 */
public final class GalleryFactory implements RoomFactory {
   @Override
   public TiledStructurePiece create(Direction3 direction, RoomNode node, Random random) {
      node.conducting = true;
      return new SidedWallPiece(direction, node, random);
   }

   @Override
   public boolean canCreate(RoomNode node) {
      return node.connections[Direction3.DOWN.get3DDataValue()];
   }
}
