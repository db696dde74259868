/*
 * Structure piece that fills a sloped ramp inside a 3-wide box, then asks the village piece
 * generator for the next piece beyond the face it points toward. createPieceIfClear sizes and
 * moves the box for a direction and rejects it if it hits an existing piece.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class BridgeStructurePiece extends AbstractFaceBlock {
	@Nullable
	public static BoundingBox2 createPieceIfClear(HandlerLookup structurePieces, Random random, int x, int y, int z, Direction3 direction) {
		// Each box is 3 wide, 8 tall (y -5..2) and 9 long toward the direction; NORTH takes the
		// default case. For SOUTH at (10, 64, 20) the moved box spans (10, 59, 20) to (12, 66,
		// 28).
		BoundingBox2 pieceBox;
		switch (direction) {
		case SOUTH:
			pieceBox = new BoundingBox2(0, -5, 0, 2, 2, 8);
			break;
		case WEST:
			pieceBox = new BoundingBox2(-8, -5, 0, 0, 2, 2);
			break;
		case EAST:
			pieceBox = new BoundingBox2(0, -5, 0, 8, 2, 2);
			break;
		default:
			pieceBox = new BoundingBox2(0, -5, -8, 2, 2, 0);
			break;
		}

		pieceBox.move(x, y, z);
		// Null means the box overlaps a piece already in the lookup.
		return structurePieces.lookup(pieceBox) != null ? null : pieceBox;
	}

	@Override
	public boolean postProcessChunk(StreamSource level, FeatureLookup featureLookup, ChunkGenerator chunkGenerator, Random random, BoundingBox2 chunkBB, ColumnPos chunkPos, BlockPos blockPos) {
		if (this.hasAdjacentBlock(level, chunkBB)) {
			return false;
		} else {
			// The code names no block for the bridge: it is built of the variant's filler, as
			// PillarCorridorPiece builds its supports.
			BlockState FILL_STATE = this.variant.getFillerState();
			this.generateBox(level, chunkBB, 0, 5, 0, 2, 7, 1, FILL_STATE, FILL_STATE, false);
			this.generateBox(level, chunkBB, 0, 0, 7, 2, 2, 8, FILL_STATE, FILL_STATE, false);

			// Steps down one block per z: i = 0 fills y 4..7 at z 2, i = 3 fills y 1..4 at z 5,
			// and i = 4 fills y 1..3 at z 6, joining the top slab at z 0..1 to the bottom one at z
			// 7..8.
			for (int i = 0; i < 5; ++i) {
				this.generateBox(level, chunkBB, 0, 5 - i - (i < 4 ? 1 : 0), 2 + i, 2, 7 - i, 2 + i, FILL_STATE, FILL_STATE, false);
			}

			return true;
		}
	}

	public BridgeStructurePiece(int genDepth, BoundingBox2 structurePieceBoundingBox, Direction3 direction, WorldType worldGenType) {
		super(StructurePieceType.BRIDGE, genDepth, worldGenType, structurePieceBoundingBox);
		this.setDirection(direction);
	}

	@Override
	public void postProcess(StructurePiece startPiece, HandlerLookup structurePieces, Random random) {
		int i = getGenDepth();
		Direction3 direction = this.getDirection();
		// Without a direction no neighbour is generated; otherwise the next piece starts one block
		// past the matching face with this piece's generation depth.
		if (direction != null) {
			switch (direction) {
			case NORTH:
			default:
				VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, boundingBox.getMinX(), boundingBox.getMinY(), boundingBox.getMinZ() - 1, Direction3.NORTH, i);
				break;
			case SOUTH:
				VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, boundingBox.getMinX(), boundingBox.getMinY(), boundingBox.getMaxZ() + 1, Direction3.SOUTH, i);
				break;
			case WEST:
				VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, boundingBox.getMinX() - 1, boundingBox.getMinY(), boundingBox.getMinZ(), Direction3.WEST, i);
				break;
			case EAST:
				VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, boundingBox.getMaxX() + 1, boundingBox.getMinY(), boundingBox.getMinZ(), Direction3.EAST, i);
			}
		}

	}

	public BridgeStructurePiece(ServerLevel world, CompoundTag nbt) {
		super(StructurePieceType.BRIDGE, nbt);
	}
}
