/*
 * A 5x5x5 structure piece with a door and one side slab filled with defaultState, where the side
 * depends on its facing. create builds the rotated box and returns null if the box is too small or
 * a piece already occupies it. postProcess attaches a follow-on piece, and postProcessChunk draws
 * the box, the door and the slab.
 */
package com.prisavo.client;

import java.util.Random;

public final class ShrineFeature extends AbstractTypedFeature {
	
	/**
	 * Restores the piece from structureTag through the superclass.
	 */
	public ShrineFeature(ServerLevel structureContext, CompoundTag structureTag) {
		super(StructurePieceType.SHRINE, structureTag);
	}

	@Override
	public void postProcess(StructurePiece structureStart, HandlerLookup chunkGenerator, Random random) {
		Direction3 direction = getDirection();
		// North and east facings attach a left piece and other facings a front piece.
		// postProcessChunk uses the same split to put the slab at x 0 or x 4.
		if (direction == Direction3.NORTH || direction == Direction3.EAST) {
			createLeftPiece((ComponentHolder) structureStart, chunkGenerator, random, 1, 1);
		} else {
			createFrontPiece((ComponentHolder) structureStart, chunkGenerator, random, 1, 1);
		}
	}
	
	@Override
	public boolean postProcessChunk(StreamSource worldGenLevel, FeatureLookup structureFeatureManager, ChunkGenerator chunkGenerator,
			Random random, BoundingBox2 boundingBox, ColumnPos chunkPos, BlockPos blockPos) {
		generateBox(worldGenLevel, boundingBox, 0, 0, 0, 4, 4, 4, true, random, BlockKind.DEFAULT);
		placeDoorBlocks(worldGenLevel, random, boundingBox, doorType, 1, 1, 0);
		Direction3 direction = getDirection();
		if (direction == Direction3.NORTH || direction == Direction3.EAST) {
			generateBox(worldGenLevel, boundingBox, 0, 1, 1, 0, 3, 3, defaultState, defaultState, false);
		} else {
			generateBox(worldGenLevel, boundingBox, 4, 1, 1, 4, 3, 3, defaultState, defaultState, false);
		}
		return true;
	}

	public static ShrineFeature create(HandlerLookup pieceAccessor, Random random, int i, int j, int k,
			Direction3 direction, int l) {
		// The box is offset by -1 in x and y from (i, j, k), measures 5 on each axis and is
		// rotated by direction.
		BoundingBox2 boundingBox = BoundingBox2.createRotated(i, j, k, -1, -1, 0, 5, 5, 5, direction);
		return isLargeEnough(boundingBox) && pieceAccessor.lookup(boundingBox) == null
				? new ShrineFeature(l, random, boundingBox, direction)
				: null;
	}

	public ShrineFeature(int i, Random random, BoundingBox2 boundingBox, Direction3 direction) {
		super(StructurePieceType.SHRINE, i, boundingBox);
		setDirection(direction);
		this.doorType = randomDoorType(random);
	}
}
