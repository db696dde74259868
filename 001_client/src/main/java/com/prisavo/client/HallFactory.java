/*
 * Claims a two-by-two group of room nodes: the node, its east neighbor, the node above it and the
 * node above that east neighbor. canCreate accepts only when all three neighbors are connected and
 * none is already conducting. create then marks all four conducting and builds the wall piece.
 */
package com.prisavo.client;

import java.util.Random;

public final class HallFactory implements RoomFactory
{
  @Override
  public TiledStructurePiece create(final Direction3 direction, final RoomNode node, final Random random)
  {
    node.conducting = true;
    node.neighbors[Direction3.EAST.get3DDataValue()].conducting = true;
    node.neighbors[Direction3.UP.get3DDataValue()].conducting = true;
    node.neighbors[Direction3.EAST.get3DDataValue()].neighbors[Direction3.UP.get3DDataValue()].conducting = true;
    return new FortressWallPiece(direction, node);
  }

  @Override
  public boolean canCreate(final RoomNode node)
  {
    if (node.connections[Direction3.EAST.get3DDataValue()] && !node.neighbors[Direction3.EAST.get3DDataValue()].conducting
        && node.connections[Direction3.UP.get3DDataValue()] && !node.neighbors[Direction3.UP.get3DDataValue()].conducting)
    {
      final RoomNode neighbor = node.neighbors[Direction3.EAST.get3DDataValue()];
      return neighbor.connections[Direction3.UP.get3DDataValue()] && !neighbor.neighbors[Direction3.UP.get3DDataValue()].conducting;
    }
    return false;
  }
}
