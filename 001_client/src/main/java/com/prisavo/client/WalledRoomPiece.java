/*
 * Builds one room of a tiled structure: an 8 by 8 footprint (local x and z from 0 to 7) with two
 * storeys, taken from the RoomNode this piece was created for and the node directly above it.
 * postProcessChunk places optional corners, and a ceiling of floor blocks when the node above has
 * nothing over it. It then adds a wall ring with inner corner stubs at y 4. For each storey and
 * each of the four sides, it builds either a doorway or a solid wall, chosen by that node's
 * connection flags. Every block goes through generateBox or replaceAirBlocks with the given box,
 * and the method always returns true.
 */
package com.prisavo.client;

import java.util.Random;

public final class WalledRoomPiece extends TiledStructurePiece
{
    public WalledRoomPiece(final Direction3 orientation, final RoomNode node)
    {
        super(StructurePieceType.STANDING_HEIGHT, 1, orientation, node, 1, 2, 1);
    }

    @Override
    public boolean postProcessChunk(final StreamSource world, final FeatureLookup features, final ChunkGenerator generator, final Random random, final BoundingBox2 box, final ColumnPos chunkPos, final BlockPos pos)
    {
        RoomNode topNode = null;
        // Integer division: a level of 24 gives 0 and skips the corners, while 25 to 49 give 1;
        // only whether i is above zero is used.
        final int i = this.connections.level / 25;
        if (i > 0) {
            // Passes the flag for this node's downward connection.
            placeCorners(world, box, 0, 0, this.connections.connections[Direction3.DOWN.get3DDataValue()]);
        }
        // The node above must exist, since a null UP neighbour makes the next line throw
        // NullPointerException.
        final RoomNode aboveNode = this.connections.neighbors[Direction3.UP.get3DDataValue()];
        // topNode is set only when the node above has no node over it. Then the box at y 8 over x
        // and z 1 to 6 goes through replaceAirBlocks with floorState.
        if (aboveNode.neighbors[Direction3.UP.get3DDataValue()] == null) {
            topNode = aboveNode;
        }
        if (topNode != null) {
            this.replaceAirBlocks(world, box, 1, 8, 1, 6, 8, 6, this.floorState);
        }
        // Outer ring at y 4: full walls at x = 0 and x = 7, then z = 0 and z = 7 for x 1 to 6
        // only, so no corner is placed twice.
        this.generateBox(world, box, 0, 4, 0, 0, 4, 7, this.wallState, this.wallState, false);
        this.generateBox(world, box, 7, 4, 0, 7, 4, 7, this.wallState, this.wallState, false);
        this.generateBox(world, box, 1, 4, 0, 6, 4, 0, this.wallState, this.wallState, false);
        this.generateBox(world, box, 1, 4, 7, 6, 4, 7, this.wallState, this.wallState, false);
        // Inner L-shaped stubs near each corner at y 4, e.g. (2,4,1) to (2,4,2) plus (1,4,2)
        // beside the corner at x = 0, z = 0.
        this.generateBox(world, box, 2, 4, 1, 2, 4, 2, this.wallState, this.wallState, false);
        this.generateBox(world, box, 1, 4, 2, 1, 4, 2, this.wallState, this.wallState, false);
        this.generateBox(world, box, 5, 4, 1, 5, 4, 2, this.wallState, this.wallState, false);
        this.generateBox(world, box, 6, 4, 2, 6, 4, 2, this.wallState, this.wallState, false);
        this.generateBox(world, box, 2, 4, 5, 2, 4, 6, this.wallState, this.wallState, false);
        this.generateBox(world, box, 1, 4, 5, 1, 4, 5, this.wallState, this.wallState, false);
        this.generateBox(world, box, 5, 4, 5, 5, 4, 6, this.wallState, this.wallState, false);
        this.generateBox(world, box, 6, 4, 5, 6, 4, 5, this.wallState, this.wallState, false);
        // Lower floor uses this node's openings, upper floor those of the node above
        RoomNode node = this.connections;
        // Runs twice: first with j = 1 for the lower storey, using this node. The update then sets
        // node to aboveNode and j = 5 for the upper storey, and j = 9 ends the loop. Each storey's
        // walls span rows j to j + 2.
        for (int j = 1; j <= 5; j += 4, node = aboveNode) {
            final int southZ = 0;
            // A connected side gets pillars at x = 2 and x = 5 and a lintel over x 3 to 4 at row j
            // + 2. This leaves x 3 to 4, rows j and j + 1, untouched as the opening; on the lower
            // storey those are rows 1 and 2.
            if (node.connections[Direction3.SOUTH.get3DDataValue()]) {
                this.generateBox(world, box, 2, j, southZ, 2, j + 2, southZ, this.wallState, this.wallState, false);
                this.generateBox(world, box, 5, j, southZ, 5, j + 2, southZ, this.wallState, this.wallState, false);
                this.generateBox(world, box, 3, j + 2, southZ, 4, j + 2, southZ, this.wallState, this.wallState, false);
            }
            else {
                // A closed side gets a full wall, x 0 to 7 and rows j to j + 2, and then its
                // middle row j + 1 is redrawn in floorState. The order matters: swapping the two
                // calls would cover the stripe with wall.
                this.generateBox(world, box, 0, j, southZ, 7, j + 2, southZ, this.wallState, this.wallState, false);
                this.generateBox(world, box, 0, j + 1, southZ, 7, j + 1, southZ, this.floorState, this.floorState, false);
            }
            final int northZ = 7;
            // The same doorway rule on the north side, at z = 7.
            if (node.connections[Direction3.NORTH.get3DDataValue()]) {
                this.generateBox(world, box, 2, j, northZ, 2, j + 2, northZ, this.wallState, this.wallState, false);
                this.generateBox(world, box, 5, j, northZ, 5, j + 2, northZ, this.wallState, this.wallState, false);
                this.generateBox(world, box, 3, j + 2, northZ, 4, j + 2, northZ, this.wallState, this.wallState, false);
            }
            else {
                this.generateBox(world, box, 0, j, northZ, 7, j + 2, northZ, this.wallState, this.wallState, false);
                this.generateBox(world, box, 0, j + 1, northZ, 7, j + 1, northZ, this.floorState, this.floorState, false);
            }
            final int westX = 0;
            // West side at x = 0, running along z, with the pillars at z = 2 and z = 5.
            if (node.connections[Direction3.WEST.get3DDataValue()]) {
                this.generateBox(world, box, westX, j, 2, westX, j + 2, 2, this.wallState, this.wallState, false);
                this.generateBox(world, box, westX, j, 5, westX, j + 2, 5, this.wallState, this.wallState, false);
                this.generateBox(world, box, westX, j + 2, 3, westX, j + 2, 4, this.wallState, this.wallState, false);
            }
            else {
                this.generateBox(world, box, westX, j, 0, westX, j + 2, 7, this.wallState, this.wallState, false);
                this.generateBox(world, box, westX, j + 1, 0, westX, j + 1, 7, this.floorState, this.floorState, false);
            }
            final int eastX = 7;
            // East side at x = 7, using the same layout as the west side.
            if (node.connections[Direction3.EAST.get3DDataValue()]) {
                this.generateBox(world, box, eastX, j, 2, eastX, j + 2, 2, this.wallState, this.wallState, false);
                this.generateBox(world, box, eastX, j, 5, eastX, j + 2, 5, this.wallState, this.wallState, false);
                this.generateBox(world, box, eastX, j + 2, 3, eastX, j + 2, 4, this.wallState, this.wallState, false);
            }
            else {
                this.generateBox(world, box, eastX, j, 0, eastX, j + 2, 7, this.wallState, this.wallState, false);
                this.generateBox(world, box, eastX, j + 1, 0, eastX, j + 1, 7, this.floorState, this.floorState, false);
            }
        }
        return true;
    }

    /**
     * Rebuilds the piece from a saved tag, with the same piece type as the node constructor.
     */
    public WalledRoomPiece(final ServerLevel level, final CompoundTag tag)
    {
        super(StructurePieceType.STANDING_HEIGHT, tag);
    }
}
