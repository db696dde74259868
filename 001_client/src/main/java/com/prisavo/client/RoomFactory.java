package com.prisavo.client;

import java.util.Random;

/**
 * Makes the piece for one room of a mansion layout. MansionLayout asks each factory in turn and
 * the first one whose canCreate accepts the room builds it.
 */
public interface RoomFactory {
   TiledStructurePiece create(Direction3 direction, RoomNode node, Random random);

   boolean canCreate(RoomNode node);
}
