/*
 * Places a fixed block layout for a piece that spans two room nodes. This piece's own node owns
 * the half from z 0 to 7, and that node's north neighbour owns the half from z 8 to 15.
 * postProcessChunk reads each node's connection flags and neighbour links. It then places, in
 * order, optional corner work, optional ceilings, framed perimeter walls, a central four-post
 * frame with pillars, and finally the doorways. Every inherited placement helper gets the same box
 * argument.
 */
package com.prisavo.client;

import java.util.Random;

public final class ConnectedWallPiece extends TiledStructurePiece {
	private static final BlockState FRAME = frameState;
	private static final BlockState WALL = wallState;
	private static final BlockState PILLAR = pillarState;

	public ConnectedWallPiece(ServerLevel level, CompoundTag tag) {
		super(StructurePieceType.WALL, tag);
	}

	@Override
	public boolean postProcessChunk(StreamSource level, FeatureLookup featureLookup, ChunkGenerator chunkGenerator, Random random, BoundingBox2 box, ColumnPos columnPos, BlockPos blockPos) {
		// The north neighbour is used without a null check, so this piece needs its node to have
		// one; that neighbour drives everything in the z 8 to 15 half.
		RoomNode connectedwallpiece = this.connections.neighbors[Direction3.NORTH.get3DDataValue()];
		RoomNode connectedwallpiece1 = this.connections;

		// Integer division makes this true only for level 25 or above; for example, level 24 gives
		// 0 and skips both corner placements.
		if (this.connections.level / 25 > 0) {
			// Offsets (0, 8) and (0, 0) give one call per half, and each call is driven by the
			// DOWN flag of the node that owns that half.
			this.placeCorners(level, box, 0, 8, connectedwallpiece.connections[Direction3.DOWN.get3DDataValue()]);
			this.placeCorners(level, box, 0, 0, connectedwallpiece1.connections[Direction3.DOWN.get3DDataValue()]);
		}

		// A WALL ceiling at y 4 over the interior of the south half is added only when no node is
		// linked above; the north half is checked on its own below, so the two halves can differ.
		if (connectedwallpiece1.neighbors[Direction3.UP.get3DDataValue()] == null) {
            this.replaceAirBlocks(level, box, 1, 4, 1, 6, 4, 7, WALL);
        }
		if (connectedwallpiece.neighbors[Direction3.UP.get3DDataValue()] == null) {
            this.replaceAirBlocks(level, box, 1, 4, 8, 6, 4, 14, WALL);
        }

		// Perimeter rings at x 0 and 7 and at z 0 and 15 stack FRAME at y 1 and 3 around a WALL
		// band at y 2.
		this.generateBox(level, box, 0, 3, 0, 0, 3, 15, FRAME, FRAME, false);
		this.generateBox(level, box, 7, 3, 0, 7, 3, 15, FRAME, FRAME, false);
		this.generateBox(level, box, 1, 3, 0, 7, 3, 0, FRAME, FRAME, false);
		this.generateBox(level, box, 1, 3, 15, 6, 3, 15, FRAME, FRAME, false);
		this.generateBox(level, box, 0, 2, 0, 0, 2, 15, WALL, WALL, false);
		this.generateBox(level, box, 7, 2, 0, 7, 2, 15, WALL, WALL, false);
		this.generateBox(level, box, 1, 2, 0, 7, 2, 0, WALL, WALL, false);
		this.generateBox(level, box, 1, 2, 15, 6, 2, 15, WALL, WALL, false);
		this.generateBox(level, box, 0, 1, 0, 0, 1, 15, FRAME, FRAME, false);
		this.generateBox(level, box, 7, 1, 0, 7, 1, 15, FRAME, FRAME, false);
		this.generateBox(level, box, 1, 1, 0, 7, 1, 0, FRAME, FRAME, false);
		this.generateBox(level, box, 1, 1, 15, 6, 1, 15, FRAME, FRAME, false);
		// Short FRAME stubs one block in from each corner, at y 1 and 3, each two blocks long
		// along z.
		this.generateBox(level, box, 1, 1, 1, 1, 1, 2, FRAME, FRAME, false);
		this.generateBox(level, box, 6, 1, 1, 6, 1, 2, FRAME, FRAME, false);
		this.generateBox(level, box, 1, 3, 1, 1, 3, 2, FRAME, FRAME, false);
		this.generateBox(level, box, 6, 3, 1, 6, 3, 2, FRAME, FRAME, false);
		this.generateBox(level, box, 1, 1, 13, 1, 1, 14, FRAME, FRAME, false);
		this.generateBox(level, box, 6, 1, 13, 6, 1, 14, FRAME, FRAME, false);
		this.generateBox(level, box, 1, 3, 13, 1, 3, 14, FRAME, FRAME, false);
		this.generateBox(level, box, 6, 3, 13, 6, 3, 14, FRAME, FRAME, false);

		// A central frame around z 6 to 9 has four FRAME posts from y 1 to 3 at x 2 and 5, joined
		// by a ring at y 2.
		this.generateBox(level, box, 2, 1, 6, 2, 3, 6, FRAME, FRAME, false);
		this.generateBox(level, box, 5, 1, 6, 5, 3, 6, FRAME, FRAME, false);
		this.generateBox(level, box, 2, 1, 9, 2, 3, 9, FRAME, FRAME, false);
		this.generateBox(level, box, 5, 1, 9, 5, 3, 9, FRAME, FRAME, false);
		this.generateBox(level, box, 3, 2, 6, 4, 2, 6, FRAME, FRAME, false);
		this.generateBox(level, box, 3, 2, 9, 4, 2, 9, FRAME, FRAME, false);
		this.generateBox(level, box, 2, 2, 7, 2, 2, 8, FRAME, FRAME, false);
		this.generateBox(level, box, 5, 2, 7, 5, 2, 8, FRAME, FRAME, false);

		// PILLAR blocks at y 2, with FRAME placed above them, sit one block outside the central
		// posts at z 5 and z 10.
		this.placeBlock(level, PILLAR, 2, 2, 5, box);
		this.placeBlock(level, PILLAR, 5, 2, 5, box);
		this.placeBlock(level, PILLAR, 2, 2, 10, box);
		this.placeBlock(level, PILLAR, 5, 2, 10, box);

		this.placeBlock(level, FRAME, 2, 3, 5, box);
		this.placeBlock(level, FRAME, 5, 3, 5, box);
		this.placeBlock(level, FRAME, 2, 3, 10, box);
		this.placeBlock(level, FRAME, 5, 3, 10, box);

		// Doorways are handled after all wall boxes, so they act on cells the perimeter already
		// filled. Each opening is two blocks wide, spans y 1 to 2, and follows the flag of the
		// node owning that half: south, east and west for z 0 to 7; north, west and east for z 8
		// to 15.
		if (connectedwallpiece1.connections[Direction3.SOUTH.get3DDataValue()]) {
            this.fillUncheckedWalls(level, box, 3, 1, 0, 4, 2, 0);
        }
		if (connectedwallpiece1.connections[Direction3.EAST.get3DDataValue()]) {
            this.fillUncheckedWalls(level, box, 7, 1, 3, 7, 2, 4);
        }
		if (connectedwallpiece1.connections[Direction3.WEST.get3DDataValue()]) {
            this.fillUncheckedWalls(level, box, 0, 1, 3, 0, 2, 4);
        }
		if (connectedwallpiece.connections[Direction3.NORTH.get3DDataValue()]) {
            this.fillUncheckedWalls(level, box, 3, 1, 15, 4, 2, 15);
        }
		if (connectedwallpiece.connections[Direction3.WEST.get3DDataValue()]) {
            this.fillUncheckedWalls(level, box, 0, 1, 11, 0, 2, 12);
        }
		if (connectedwallpiece.connections[Direction3.EAST.get3DDataValue()]) {
            this.fillUncheckedWalls(level, box, 7, 1, 11, 7, 2, 12);
        }

		return true;
	}

	public ConnectedWallPiece(Direction3 direction, RoomNode node) {
		super(StructurePieceType.WALL, 1, direction, node, 1, 1, 2);
	}
}
