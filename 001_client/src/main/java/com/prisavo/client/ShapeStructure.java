/*
 * Places vegetation on the six faces of a random box, leaving out its edges and corners, with
 * about 10% of spots skipped at random. Each box size runs from 3 to 5, so each side spans 4 to 6
 * blocks, and the whole box is moved down 1 to 3 blocks. The method returns true whatever
 * placeVegetation reports.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class ShapeStructure extends VegetationFeature {
	@Override
	public boolean doPlace(WorldAccessor2 level, Random random, BlockPos pos, BlockState state) {
		int sizeY = random.nextInt(3) + 3;
		int sizeX = random.nextInt(3) + 3;
		int sizeZ = random.nextInt(3) + 3;
		int step = random.nextInt(3) + 1;
		MutableVec3 buffer = pos.mutable();

		for(int x = 0; x <= sizeX; ++x) {
			for(int y = 0; y <= sizeY; ++y) {
				for(int z = 0; z <= sizeZ; ++z) {
					buffer.setComponents(x + pos.getX(), y + pos.getY(), z + pos.getZ());
					buffer.offsetScaled(Direction3.DOWN, step);
					// The first three tests allow at most one coordinate on its min or max, and
					// the fourth needs at least one, so exactly one coordinate is on a face.
					// Example with sizeX 3: x is 0 or 3 while y and z stay strictly inside.
					if (((x != 0 && x != sizeX) || (y != 0 && y != sizeY)) && ((z != 0 && z != sizeZ) || (y != 0 && y != sizeY)) && ((x != 0 && x != sizeX) || (z != 0 && z != sizeZ)) && (x == 0 || x == sizeX || y == 0 || y == sizeY || z == 0 || z == sizeZ) && !(random.nextFloat() < 0.1F) && !this.placeVegetation(level, random, buffer, state)) {
					}
				}
			}
		}

		return true;
	}

	public ShapeStructure(Codec codec) {
		super(codec);
	}
}
