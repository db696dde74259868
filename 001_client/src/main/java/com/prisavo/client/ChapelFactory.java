/*
 * Reserves two nodes for one room: canCreate needs an open north link to a neighbour that is not
 * conducting, and create marks a node and its north neighbour conducting, then returns a
 * ConnectedWallPiece.
 */
package com.prisavo.client;

import java.util.Random;

public final class ChapelFactory implements RoomFactory {

   @Override
   public TiledStructurePiece create(Direction3 direction, RoomNode node, Random random) {
      RoomNode c = node;
      // When the north pair is not free, the south neighbour becomes the anchor, so it and its own
      // north neighbour are the pair marked.
      if (!node.connections[Direction3.NORTH.get3DDataValue()] || node.neighbors[Direction3.NORTH.get3DDataValue()].conducting) {
         c = node.neighbors[Direction3.SOUTH.get3DDataValue()];
      }

      c.conducting = true;
      c.neighbors[Direction3.NORTH.get3DDataValue()].conducting = true;
      return new ConnectedWallPiece(direction, c);
   }

   @Override
   public boolean canCreate(RoomNode connections) {
      return connections.connections[Direction3.NORTH.get3DDataValue()] && !connections.neighbors[Direction3.NORTH.get3DDataValue()].conducting;
   }
}
