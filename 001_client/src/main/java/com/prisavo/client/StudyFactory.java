package com.prisavo.client;

import java.util.Random;

/**
 * Builds a room two nodes wide, the node and its east neighbour (GatehouseRoomPiece), where the
 * node is linked east to a neighbour no other room has taken. Both nodes are then taken.
 */
public final class StudyFactory implements RoomFactory {
   @Override
   public TiledStructurePiece create(Direction3 direction, RoomNode node, Random random) {
      node.conducting = true;
      node.neighbors[Direction3.EAST.get3DDataValue()].conducting = true;
      return new GatehouseRoomPiece(direction, node);
   }

   @Override
   public boolean canCreate(RoomNode node) {
      // The neighbour is read only after the east link is found.
      return node.connections[Direction3.EAST.get3DDataValue()] && !node.neighbors[Direction3.EAST.get3DDataValue()].conducting;
   }
}
