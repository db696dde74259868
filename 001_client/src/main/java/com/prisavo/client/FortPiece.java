/*
 * Draws one fort piece spanning a 2×2 group of room nodes: its own node (east), that node's NORTH
 * neighbour (westUp), and the UP neighbour of each (westSouth above east, westNorth above westUp).
 * Outer walls 16 blocks long and a central pillar are laid with mossy bands. Then each node's
 * connection flags pick patches on its own half of the walls: z 0–7 for east and westSouth, z 8–15
 * for westUp and westNorth, at y 1–2 for the lower nodes and y 5–6 for the upper ones. Corner
 * placement depends on the node's level, and top-layer fills depend on missing UP neighbours.
 */
package com.prisavo.client;

import java.util.Random;

/**
 * A fort structure piece.
 */
public final class FortPiece extends TiledStructurePiece
{
    public FortPiece(Direction3 dir, RoomNode conductorNode)
    {
        super(StructurePieceType.FORT, 1, dir, conductorNode, 1, 2, 2);
    }

    public FortPiece(Level level, CompoundTag tag)
    {
        super(StructurePieceType.FORT, tag);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup structures, ChunkGenerator generator,
                                    Random random, BoundingBox2 box, ColumnPos chunk, BlockPos pos)
    {
        BlockState testState;
        RoomNode westUp, east, westNorth, westSouth;

        // The NORTH neighbour and both UP neighbours are dereferenced without checks, so all three
        // must exist or the method throws a NullPointerException.
        westUp = this.connections.neighbors[Direction3.NORTH.get3DDataValue()];
        east = this.connections;
        westNorth = westUp.neighbors[Direction3.UP.get3DDataValue()];
        westSouth = east.neighbors[Direction3.UP.get3DDataValue()];

        // This uses integer division: a level of 24 gives 0 and skips the corners, while 25 to 49
        // give 1.
        int levelNum = this.connections.level / 25;

        // only above the lowest level
        if (levelNum > 0)
        {
            // Each call gets that node's DOWN connection flag, at z offset 8 for the westUp half
            // and 0 for the east half.
            placeCorners(level, box, 0, 8, westUp.connections[Direction3.DOWN.get3DDataValue()]);
            placeCorners(level, box, 0, 0, east.connections[Direction3.DOWN.get3DDataValue()]);
        }

        // When nothing sits above westSouth, air in the y=8 layer over x 1–6, z 1–7 becomes
        // mossyState. The next check does the same for z 8–14 above westNorth.
        if(westSouth.neighbors[Direction3.UP.get3DDataValue()] == null)
        {
            replaceAirBlocks(level, box, 1, 8, 1, 6, 8, 7, mossyState);
        }

        if(westNorth.neighbors[Direction3.UP.get3DDataValue()] == null)
        {
            replaceAirBlocks(level, box, 1, 8, 8, 6, 8, 14, mossyState);
        }

        int i;
        // For each y from 1 to 7, the outer walls are laid: x=0 and x=7 across z 0–15, and z=0 and
        // z=15 across x 1–6. For example, i=2 and i=6 give mossy bands, while i=3 gives plain
        // wallState.
        for(i = 1; i <= 7; ++i)
        {
            testState = FortPiece.wallState;
            if(i == 2 || i == 6)
            {
                testState = mossyState;
            }

            this.generateBox(level, box, 0, i, 0, 0, i, 15, testState, testState, false);
            this.generateBox(level, box, 7, i, 0, 7, i, 15, testState, testState, false);
            this.generateBox(level, box, 1, i, 0, 6, i, 0, testState, testState, false);
            this.generateBox(level, box, 1, i, 15, 6, i, 15, testState, testState, false);
        }

        for(i = 1; i <= 7; ++i)
        {
            testState = FortPiece.pillarState;
            if(i == 2 || i == 6)
            {
                testState = mossyState;
            }

            // The central 2×2 pillar at x 3–4, z 7–8 uses the same banding as the walls.
            this.generateBox(level, box, 3, i, 7, 4, i, 8, testState, testState, false);
        }

        // The patches come after the wall loops, so each one is applied to wall that already
        // stands. East's SOUTH flag targets x 3–4, y 1–2 of the z=0 wall.
        if (east.connections[Direction3.SOUTH.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 3, 1, 0, 4, 2, 0);
        }

        if (east.connections[Direction3.EAST.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 7, 1, 3, 7, 2, 4);
        }

        if (east.connections[Direction3.WEST.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 0, 1, 3, 0, 2, 4);
        }

        if (westUp.connections[Direction3.NORTH.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 3, 1, 15, 4, 2, 15);
        }

        if (westUp.connections[Direction3.WEST.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 0, 1, 11, 0, 2, 12);
        }

        if (westUp.connections[Direction3.EAST.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 7, 1, 11, 7, 2, 12);
        }

        if (westSouth.connections[Direction3.SOUTH.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 3, 5, 0, 4, 6, 0);
        }

        if (westSouth.connections[Direction3.EAST.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 7, 5, 3, 7, 6, 4);
            // An upper EAST connection also adds a y=4 ledge at x 5–6, z 2–5 and three-high posts
            // on x=6 at z=2 and z=5. The WEST and westNorth cases repeat this at x 1–2 or at z
            // 10–13.
            this.generateBox(level, box, 5, 4, 2, 6, 4, 5, FortPiece.wallState, FortPiece.wallState, false);
            generateBox(level, box, 6, 1, 2, 6, 3, 2, FortPiece.wallState, FortPiece.wallState, false);
            generateBox(level, box, 6, 1, 5, 6, 3, 5, FortPiece.wallState, FortPiece.wallState, false);
        }

        if (westSouth.connections[Direction3.WEST.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 0, 5, 3, 0, 6, 4);
            generateBox(level, box, 1, 4, 2, 2, 4, 5, FortPiece.wallState, FortPiece.wallState, false);
            generateBox(level, box, 1, 1, 2, 1, 3, 2, FortPiece.wallState, FortPiece.wallState, false);
            generateBox(level, box, 1, 1, 5, 1, 3, 5, FortPiece.wallState, FortPiece.wallState, false);
        }

        if (westNorth.connections[Direction3.NORTH.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 3, 5, 15, 4, 6, 15);
        }

        if (westNorth.connections[Direction3.WEST.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 0, 5, 11, 0, 6, 12);
            generateBox(level, box, 1, 4, 10, 2, 4, 13, FortPiece.wallState, FortPiece.wallState, false);
            generateBox(level, box, 1, 1, 10, 1, 3, 10, FortPiece.wallState, FortPiece.wallState, false);
            generateBox(level, box, 1, 1, 13, 1, 3, 13, FortPiece.wallState, FortPiece.wallState, false);
        }

        if (westNorth.connections[Direction3.EAST.get3DDataValue()])
        {
            this.fillUncheckedWalls(level, box, 7, 5, 11, 7, 6, 12);
            generateBox(level, box, 5, 4, 10, 6, 4, 13, FortPiece.wallState, FortPiece.wallState, false);
            generateBox(level, box, 6, 1, 10, 6, 3, 10, FortPiece.wallState, FortPiece.wallState, false);
            generateBox(level, box, 6, 1, 13, 6, 3, 13, FortPiece.wallState, FortPiece.wallState, false);
        }

        // Always reports success.
        return true;
    }
}
