package com.prisavo.client;

import java.util.Random;

/**
 * Builds a room over two storeys, the node and the node above it (WalledRoomPiece), where the
 * node is linked upwards to a node no other room has taken. Both nodes are then taken.
 */
public final class StairFactory implements RoomFactory {
   @Override
   public TiledStructurePiece create(Direction3 direction, RoomNode node, Random random) {
      node.conducting = true;
      node.neighbors[Direction3.UP.get3DDataValue()].conducting = true;
      return new WalledRoomPiece(direction, node);
   }

   @Override
   public boolean canCreate(RoomNode node) {
      // The node above is read only after the upward link is found.
      return node.connections[Direction3.UP.get3DDataValue()] && !node.neighbors[Direction3.UP.get3DDataValue()].conducting;
   }
}
