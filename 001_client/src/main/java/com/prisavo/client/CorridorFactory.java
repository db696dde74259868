package com.prisavo.client;

import java.util.Random;

/**
 * Builds a one-node room under a roof (HousePiece2), which opens only to its sides, for a node
 * linked neither upwards nor downwards. The node is then taken.
 */
public final class CorridorFactory implements RoomFactory {
   @Override
   public TiledStructurePiece create(Direction3 direction, RoomNode node, Random random) {
      node.conducting = true;
      return new HousePiece2(direction, node);
   }

   @Override
   public boolean canCreate(RoomNode node) {
      return !node.connections[Direction3.UP.get3DDataValue()] && !node.connections[Direction3.DOWN.get3DDataValue()];
   }
}
