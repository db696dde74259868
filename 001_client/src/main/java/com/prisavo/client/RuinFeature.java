package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class RuinFeature extends FeatureBase {
	private final BlockState sideBlock = Blocks2.SIDE.defaultBlockState();
	private final BlockState fillBlock = Blocks2.FILL.defaultBlockState();
	private final BlockState baseBlock = Blocks2.BASE.defaultBlockState();
	// check ground blocks
	private static final BlockStatePredicate groundTest = BlockStatePredicate.of(Blocks2.GROUND);
	
	@Override
	public boolean place(GenerationContext context) {
		StreamSource level = context.getLevel();
		BlockPos origin = context.getPosition(); // start checking one above the origin
		// Starts one block above the origin.
		BlockPos floor = origin.up();
		// go down, but not below the minimum build height + 2
		while (level.isAirAt(floor) && floor.getY() > level.getMinBuildHeight() + 2) {
			floor = floor.down();
		}
		// check ground
		if (groundTest.matches(level.getBlockState(floor))) {
			// 5x5 area below the floor
			for (int x = -2; x <= 2; x++) {
				for (int z = -2; z <= 2; z++) {
					// check area below us
					if (
						level.isAirAt(floor.offsetBy(x, -1, z))
						&& level.isAirAt(floor.offsetBy(x, -2, z))
					) {
						// fail
						return false;
					}
				}
			}
		} else {
			// fail
			return false;
		}
		// generate structure
		for (int y = -1; y <= 0; y++) {
			// two layers, five wide
			for (int x = -2; x <= 2; x++) {
				for (int z = -2; z <= 2; z++) {
					BlockPos offset = floor.offsetBy(x, y, z);
					level.setBlock(offset, fillBlock, 2);
				}
			}
		}
		// base block in the middle and on each horizontal side
		level.setBlock(floor, baseBlock, 2);
		// Runs after the fill layers, so these base blocks replace fill at the centre and its four
		// horizontal neighbours.
		for (Direction3 side : Direction2DSet.HORIZONTAL) {
			level.setBlock(floor.offset(side), baseBlock, 2);
		}
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				// if we're on the extreme edge
				if (x == -2 || x == 2 || z == -2 || z == 2) {
					// The 16 edge positions one block up; the four middle ones are replaced by
					// side blocks next.
					level.setBlock(floor.offsetBy(x, 1, z), fillBlock, 2);
				}
			}
		}
		// outer middle flank
		level.setBlock(floor.offsetBy(2, 1, 0), sideBlock, 2);
		level.setBlock(floor.offsetBy(-2, 1, 0), sideBlock, 2);
		level.setBlock(floor.offsetBy(0, 1, 2), sideBlock, 2);
		level.setBlock(floor.offsetBy(0, 1, -2), sideBlock, 2);
		// roof: 3x3
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				// middle: fill block
				if (x == 0 && z == 0) {
					// Roof sits at y+4, directly on the corner pillars that reach y+3.
					level.setBlock(floor.offsetBy(x, 4, z), fillBlock, 2);
				} else {
					level.setBlock(floor.offsetBy(x, 4, z), sideBlock, 2);
				}
			}	
		}
		// corner pillars
		for (int y = 1; y <= 3; y++) {
			level.setBlock(floor.offsetBy(-1, y, -1), fillBlock, 2);
			level.setBlock(floor.offsetBy(-1, y, 1), fillBlock, 2);
			level.setBlock(floor.offsetBy(1, y, -1), fillBlock, 2);
			level.setBlock(floor.offsetBy(1, y, 1), fillBlock, 2);
		}
		return true;
	}

	public RuinFeature(Codec<SegmentRange> codec) {
		super(codec);
	}
}
