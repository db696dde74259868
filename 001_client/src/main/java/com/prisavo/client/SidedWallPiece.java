/*
 * Builds one room tile of a tiled structure, placing blocks at local x and z from 0 to 7 and in
 * layers y 1 to 3. The constructor picks one of three layouts at random, and postProcessChunk
 * draws it. Each layout bands its walls (wall, trim, wall, or wall, mossy, wall for layout 2) and
 * then opens or closes each horizontal side from the RoomNode connection flags. Shared steps
 * around the layout add corner pieces on deep levels, a ceiling when no node lies above, and an
 * optional central pillar.
 */
package com.prisavo.client;

import java.util.Random;

public final class SidedWallPiece extends TiledStructurePiece {

    private int variant;

    public SidedWallPiece(Direction3 d, RoomNode connections, Random random) {
        super(StructurePieceType.SIDED_WALL, 1, d, connections,
                1, 1, 1);
        // nextInt(3) yields 0, 1 or 2. The value is stored once per piece, so every call to
        // postProcessChunk for this piece draws the same layout.
        this.variant = random.nextInt(3);
    }

    @Override
    public boolean postProcessChunk(StreamSource worldView, FeatureLookup structureFeatureManager, ChunkGenerator chunkGenerator, Random random,
                                    BoundingBox2 chunkboundingbox, ColumnPos chunkPos, BlockPos blockpos) {
        // Integer division makes this true exactly when the level is at least 25 (24 / 25 is 0, 25
        // / 25 is 1, and -30 / 25 is -1). The DOWN connection flag is passed on to placeCorners.
        if (connections.level / 25 > 0) {
            this.placeCorners(worldView, chunkboundingbox, 0, 0, connections.connections[Direction3.DOWN.get3DDataValue()]);
        }

        // When there is no neighbor node above, replaceAirBlocks fills the inner 6x6 area at y 4
        // (x and z from 1 to 6) with trimState.
        if(connections.neighbors[Direction3.UP.get3DDataValue()] == null){
            this.replaceAirBlocks(worldView, chunkboundingbox, 1, 4, 1, 6, 4, 6, this.trimState);
        }

        //Do we want to add a pillar as well?
        boolean addPillar = this.variant != 0 && random.nextBoolean() && !connections.connections[Direction3.DOWN.get3DDataValue()] && !connections.connections[Direction3.UP.get3DDataValue()] && connections.countConnections() > 1;
        // addPillar is settled before any drawing. Because && short-circuits, random.nextBoolean
        // is consumed only for layouts 1 and 2, so layout 0 takes one fewer value from the random
        // sequence. A pillar also needs both vertical flags false and more than one connection in
        // total.
        if (this.variant == 0) {
            // Layout 0 starts with four 3x3 corner blocks. Each has a solid wall slab at y 1 and y
            // 3, trim along its two outer faces at y 2, and a pillar block at (1, 2, 1) relative
            // to the corner.
            this.generateBox(worldView, chunkboundingbox, 0, 1, 0, 2, 1, 2, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 0, 3, 0, 2, 3, 2, this.wallState, this.wallState, false);
            // The trim forms an L at y 2 along the x 0 face and the z 0 face; the next box covers
            // x 1 to 2 so the two arms do not overlap at the corner.
            this.generateBox(worldView, chunkboundingbox, 0, 2, 0, 0, 2, 2, this.trimState, this.trimState, false);
            this.generateBox(worldView, chunkboundingbox, 1, 2, 0, 2, 2, 0, this.trimState, this.trimState, false);
            this.placeBlock(worldView, this.pillarState, 1, 2, 1, chunkboundingbox);
            // The same corner pattern mirrored to x 5 to 7. The next two groups repeat it at z 5
            // to 7.
            this.generateBox(worldView, chunkboundingbox, 5, 1, 0, 7, 1, 2, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 5, 3, 0, 7, 3, 2, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 7, 2, 0, 7, 2, 2, this.trimState, this.trimState, false);
            this.generateBox(worldView, chunkboundingbox, 5, 2, 0, 6, 2, 0, this.trimState, this.trimState, false);
            this.placeBlock(worldView, this.pillarState, 6, 2, 1, chunkboundingbox);
            this.generateBox(worldView, chunkboundingbox, 0, 1, 5, 2, 1, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 0, 3, 5, 2, 3, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 0, 2, 5, 0, 2, 7, this.trimState, this.trimState, false);
            this.generateBox(worldView, chunkboundingbox, 1, 2, 7, 2, 2, 7, this.trimState, this.trimState, false);
            this.placeBlock(worldView, this.pillarState, 1, 2, 6, chunkboundingbox);
            this.generateBox(worldView, chunkboundingbox, 5, 1, 5, 7, 1, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 5, 3, 5, 7, 3, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 7, 2, 5, 7, 2, 7, this.trimState, this.trimState, false);
            this.generateBox(worldView, chunkboundingbox, 5, 2, 7, 6, 2, 7, this.trimState, this.trimState, false);
            this.placeBlock(worldView, this.pillarState, 6, 2, 6, chunkboundingbox);
            // Side segments fill the gap from 3 to 4 between corners. A connected side gets only a
            // top-layer lintel on the outer edge, leaving y 1 and 2 open. A closed side gets wall
            // two blocks deep at y 1 and y 3, with trim on its outer face at y 2. SOUTH is the z 0
            // edge, NORTH z 7, WEST x 0 and EAST x 7.
            if (connections.connections[Direction3.SOUTH.get3DDataValue()]) {
                this.generateBox(worldView, chunkboundingbox, 3, 3, 0, 4, 3, 0, this.wallState, this.wallState, false);
            } else {
                this.generateBox(worldView, chunkboundingbox, 3, 3, 0, 4, 3, 1, this.wallState, this.wallState, false);
                this.generateBox(worldView, chunkboundingbox, 3, 2, 0, 4, 2, 0, this.trimState, this.trimState, false);
                this.generateBox(worldView, chunkboundingbox, 3, 1, 0, 4, 1, 1, this.wallState, this.wallState, false);
            }
            // NORTH mirrors SOUTH at the z 7 edge: a lintel at z 7 only, or a closed wall at z 6
            // to 7 with trim at z 7.
            if (connections.connections[Direction3.NORTH.get3DDataValue()]) {
                this.generateBox(worldView, chunkboundingbox, 3, 3, 7, 4, 3, 7, this.wallState, this.wallState, false);
            } else {
                this.generateBox(worldView, chunkboundingbox, 3, 3, 6, 4, 3, 7, this.wallState, this.wallState, false);
                this.generateBox(worldView, chunkboundingbox, 3, 2, 7, 4, 2, 7, this.trimState, this.trimState, false);
                this.generateBox(worldView, chunkboundingbox, 3, 1, 6, 4, 1, 7, this.wallState, this.wallState, false);
            }
            if (connections.connections[Direction3.WEST.get3DDataValue()]) {
                this.generateBox(worldView, chunkboundingbox, 0, 3, 3, 0, 3, 4, this.wallState, this.wallState, false);
            } else {
                this.generateBox(worldView, chunkboundingbox, 0, 3, 3, 1, 3, 4, this.wallState, this.wallState, false);
                this.generateBox(worldView, chunkboundingbox, 0, 2, 3, 0, 2, 4, this.trimState, this.trimState, false);
                this.generateBox(worldView, chunkboundingbox, 0, 1, 3, 1, 1, 4, this.wallState, this.wallState, false);
            }
            // EAST mirrors WEST at x 7, with the closed wall spanning x 6 to 7.
            if (connections.connections[Direction3.EAST.get3DDataValue()]) {
                this.generateBox(worldView, chunkboundingbox, 7, 3, 3, 7, 3, 4, this.wallState, this.wallState, false);
            } else {
                this.generateBox(worldView, chunkboundingbox, 6, 3, 3, 7, 3, 4, this.wallState, this.wallState, false);
                this.generateBox(worldView, chunkboundingbox, 7, 2, 3, 7, 2, 4, this.trimState, this.trimState, false);
                this.generateBox(worldView, chunkboundingbox, 6, 1, 3, 7, 1, 4, this.wallState, this.wallState, false);
            }
        } else if (this.variant == 1) {
            // Layout 1 places four free-standing wall columns from y 1 to 3 at (2,2), (2,5), (5,5)
            // and (5,2). The pillarState blocks placed next overwrite each column's middle block,
            // so this order must stay.
            this.generateBox(worldView, chunkboundingbox, 2, 1, 2, 2, 3, 2, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 2, 1, 5, 2, 3, 5, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 5, 1, 5, 5, 3, 5, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 5, 1, 2, 5, 3, 2, this.wallState, this.wallState, false);
            this.placeBlock(worldView, this.pillarState, 2, 2, 2, chunkboundingbox);
            this.placeBlock(worldView, this.pillarState, 2, 2, 5, chunkboundingbox);
            this.placeBlock(worldView, this.pillarState, 5, 2, 5, chunkboundingbox);
            this.placeBlock(worldView, this.pillarState, 5, 2, 2, chunkboundingbox);
            // Builds a three-high L of wall at each outer corner. The trim placements that follow
            // replace the y 2 block of both arms, which only works because the walls are drawn
            // first.
            this.generateBox(worldView, chunkboundingbox, 0, 1, 0, 1, 3, 0, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 0, 1, 1, 0, 3, 1, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 0, 1, 7, 1, 3, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 0, 1, 6, 0, 3, 6, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 6, 1, 7, 7, 3, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 7, 1, 6, 7, 3, 6, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 6, 1, 0, 7, 3, 0, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 7, 1, 1, 7, 3, 1, this.wallState, this.wallState, false);
            this.placeBlock(worldView, this.trimState, 1, 2, 0, chunkboundingbox);
            this.placeBlock(worldView, this.trimState, 0, 2, 1, chunkboundingbox);
            this.placeBlock(worldView, this.trimState, 1, 2, 7, chunkboundingbox);
            this.placeBlock(worldView, this.trimState, 0, 2, 6, chunkboundingbox);
            this.placeBlock(worldView, this.trimState, 6, 2, 7, chunkboundingbox);
            this.placeBlock(worldView, this.trimState, 7, 2, 6, chunkboundingbox);
            this.placeBlock(worldView, this.trimState, 6, 2, 0, chunkboundingbox);
            this.placeBlock(worldView, this.trimState, 7, 2, 1, chunkboundingbox);
            // Only closed sides are filled, along 1 to 6 with the wall, trim, wall banding. This
            // overlaps the corner L blocks at 1 and 6 and leaves the same states there. An open
            // side keeps a gap from 2 to 5 between its two corner Ls.
            if (!connections.connections[Direction3.SOUTH.get3DDataValue()]) {
                this.generateBox(worldView, chunkboundingbox, 1, 3, 0, 6, 3, 0, this.wallState, this.wallState, false);
                this.generateBox(worldView, chunkboundingbox, 1, 2, 0, 6, 2, 0, this.trimState, this.trimState, false);
                this.generateBox(worldView, chunkboundingbox, 1, 1, 0, 6, 1, 0, this.wallState, this.wallState, false);
            }

            if (!connections.connections[Direction3.NORTH.get3DDataValue()]) {
                this.generateBox(worldView, chunkboundingbox, 1, 3, 7, 6, 3, 7, this.wallState, this.wallState, false);
                this.generateBox(worldView, chunkboundingbox, 1, 2, 7, 6, 2, 7, this.trimState, this.trimState, false);
                this.generateBox(worldView, chunkboundingbox, 1, 1, 7, 6, 1, 7, this.wallState, this.wallState, false);
            }

            if (!connections.connections[Direction3.WEST.get3DDataValue()]) {
                this.generateBox(worldView, chunkboundingbox, 0, 3, 1, 0, 3, 6, this.wallState, this.wallState, false);
                this.generateBox(worldView, chunkboundingbox, 0, 2, 1, 0, 2, 6, this.trimState, this.trimState, false);
                this.generateBox(worldView, chunkboundingbox, 0, 1, 1, 0, 1, 6, this.wallState, this.wallState, false);
            }

            if (!connections.connections[Direction3.EAST.get3DDataValue()]) {
                this.generateBox(worldView, chunkboundingbox, 7, 3, 1, 7, 3, 6, this.wallState, this.wallState, false);
                this.generateBox(worldView, chunkboundingbox, 7, 2, 1, 7, 2, 6, this.trimState, this.trimState, false);
                this.generateBox(worldView, chunkboundingbox, 7, 1, 1, 7, 1, 6, this.wallState, this.wallState, false);
            }
        } else if (this.variant == 2) {
            // Layout 2 draws a ring on the tile edge, with wall at y 1 and y 3 and mossyState at y
            // 2. Two edges span 0 to 7 and the other two span 1 to 6, so each corner is drawn once
            // per layer.
            this.generateBox(worldView, chunkboundingbox, 0, 1, 0, 0, 1, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 7, 1, 0, 7, 1, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 1, 1, 0, 6, 1, 0, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 1, 1, 7, 6, 1, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 0, 2, 0, 0, 2, 7, this.mossyState, this.mossyState, false);
            this.generateBox(worldView, chunkboundingbox, 7, 2, 0, 7, 2, 7, this.mossyState, this.mossyState, false);
            this.generateBox(worldView, chunkboundingbox, 1, 2, 0, 6, 2, 0, this.mossyState, this.mossyState, false);
            this.generateBox(worldView, chunkboundingbox, 1, 2, 7, 6, 2, 7, this.mossyState, this.mossyState, false);
            this.generateBox(worldView, chunkboundingbox, 0, 3, 0, 0, 3, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 7, 3, 0, 7, 3, 7, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 1, 3, 0, 6, 3, 0, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 1, 3, 7, 6, 3, 7, this.wallState, this.wallState, false);
            // Adds a 2x2 mossy patch (y 1 to 2, from 3 to 4 along the edge) at the centre of every
            // side, whether or not that side is connected.
            this.generateBox(worldView, chunkboundingbox, 0, 1, 3, 0, 2, 4, this.mossyState, this.mossyState, false);
            this.generateBox(worldView, chunkboundingbox, 7, 1, 3, 7, 2, 4, this.mossyState, this.mossyState, false);
            this.generateBox(worldView, chunkboundingbox, 3, 1, 0, 4, 2, 0, this.mossyState, this.mossyState, false);
            this.generateBox(worldView, chunkboundingbox, 3, 1, 7, 4, 2, 7, this.mossyState, this.mossyState, false);
            if (connections.connections[Direction3.SOUTH.get3DDataValue()]) {
                // Connected sides pass exactly the mossy patch region to fillUncheckedWalls. These
                // calls come after the mossy boxes, so they act on what those boxes placed.
                this.fillUncheckedWalls(worldView, chunkboundingbox, 3, 1, 0, 4, 2, 0);
            }

            if (connections.connections[Direction3.NORTH.get3DDataValue()]) {
                this.fillUncheckedWalls(worldView, chunkboundingbox, 3, 1, 7, 4, 2, 7);
            }

            if (connections.connections[Direction3.WEST.get3DDataValue()]) {
                this.fillUncheckedWalls(worldView, chunkboundingbox, 0, 1, 3, 0, 2, 4);
            }

            if (connections.connections[Direction3.EAST.get3DDataValue()]) {
                this.fillUncheckedWalls(worldView, chunkboundingbox, 7, 1, 3, 7, 2, 4);
            }
        }

        // The central pillar covers x and z 3 to 4 and uses the same wall, trim, wall banding as
        // the walls. It is drawn after any layout, and it never appears with layout 0 because
        // addPillar requires a non-zero variant.
        if (addPillar) {
            this.generateBox(worldView, chunkboundingbox, 3, 1, 3, 4, 1, 4, this.wallState, this.wallState, false);
            this.generateBox(worldView, chunkboundingbox, 3, 2, 3, 4, 2, 4, this.trimState, this.trimState, false);
            this.generateBox(worldView, chunkboundingbox, 3, 3, 3, 4, 3, 4, this.wallState, this.wallState, false);
        }

        // Always reports success; nothing in this method returns early.
        return true;
    }
    public SidedWallPiece(ServerLevel worldIn, CompoundTag tagCompound) {
        super(StructurePieceType.SIDED_WALL, tagCompound);
    }
}
