package com.prisavo.client;

import java.util.Random;

/**
 * Fits nodes that are linked to no neighbour on the four sides or above, and claims the node.
 */
public final class PlainPlacer implements RoomFactory {
    @Override
    public HousePiece createPlacement(Direction3 facing, ConductorNode node, Random random) {
        // The node is claimed as soon as a room is created for it.
        node.conducting = true;
        HousePiece room = new EnclosedRoomPiece(facing, node);
        return room;
    }

    @Override
    public boolean isEmptyAround(ConductorNode conductorNode) {
        // DOWN is not checked, so a node linked only below still fits.
        return (
                !conductorNode.linked[Direction3.WEST.getIndex()] &&
                        !conductorNode.linked[Direction3.EAST.getIndex()] &&
                        !conductorNode.linked[Direction3.NORTH.getIndex()] &&
                        !conductorNode.linked[Direction3.SOUTH.getIndex()] &&
                        !conductorNode.linked[Direction3.UP.getIndex()]
        );
    }
}
