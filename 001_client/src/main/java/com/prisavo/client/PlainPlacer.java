package com.prisavo.client;

import java.util.Random;

/**
 * Fits nodes that are linked to no neighbour on the four sides or above, and claims the node.
 */
public final class PlainPlacer implements RoomFactory {
    @Override
    public TiledStructurePiece create(Direction3 facing, RoomNode node, Random random) {
        // The node is claimed as soon as a room is created for it.
        node.conducting = true;
        TiledStructurePiece room = new EnclosedRoomPiece(facing, node);
        return room;
    }

    @Override
    public boolean canCreate(RoomNode conductorNode) {
        // DOWN is not checked, so a node linked only below still fits.
        return (
                !conductorNode.connections[Direction3.WEST.get3DDataValue()] &&
                        !conductorNode.connections[Direction3.EAST.get3DDataValue()] &&
                        !conductorNode.connections[Direction3.NORTH.get3DDataValue()] &&
                        !conductorNode.connections[Direction3.SOUTH.get3DDataValue()] &&
                        !conductorNode.connections[Direction3.UP.get3DDataValue()]
        );
    }
}
