package com.prisavo.client;

import java.util.Random;

/**
 * Builds a room two nodes deep and two storeys high (FortPiece): the node, its north neighbour
 * and the node above each, where the node is linked north and upwards and the north neighbour
 * upwards, to nodes no other room has taken. All four nodes are then taken.
 */
public final class ConnectedRoomRule implements RoomFactory {
   @Override
   public TiledStructurePiece create(Direction3 direction, RoomNode node, Random random) {
      RoomNode north = node.neighbors[Direction3.NORTH.get3DDataValue()];
      node.conducting = true;
      north.conducting = true;
      node.neighbors[Direction3.UP.get3DDataValue()].conducting = true;
      north.neighbors[Direction3.UP.get3DDataValue()].conducting = true;
      return new FortPiece(direction, node);
   }

   @Override
   public boolean canCreate(RoomNode node) {
      // Each neighbour is read only after its link is found.
      if (node.connections[Direction3.NORTH.get3DDataValue()] && !node.neighbors[Direction3.NORTH.get3DDataValue()].conducting
            && node.connections[Direction3.UP.get3DDataValue()] && !node.neighbors[Direction3.UP.get3DDataValue()].conducting) {
         RoomNode north = node.neighbors[Direction3.NORTH.get3DDataValue()];
         return north.connections[Direction3.UP.get3DDataValue()] && !north.neighbors[Direction3.UP.get3DDataValue()].conducting;
      }
      return false;
   }
}
