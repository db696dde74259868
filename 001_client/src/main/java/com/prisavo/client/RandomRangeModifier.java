/*
 * Decorator that reads the heightmap at the given column and yields at most one position at a
 * random height measured from the context size.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.Stream;

public final class RandomRangeModifier extends Feature2 {
	public Stream<BlockPos> applyRange(DecorationContext storage, Random random, HeightmapHolder alpha, BlockPos bravo) {
		int x = bravo.getX();
		int z = bravo.getZ();
		int range = storage.lookup(alpha.heightmap, x, z);
		// With size 0 and a heightmap value of 10, y falls between 0 and 19, covering twice the
		// gap. When the heightmap equals the size, the stream is empty.
		return range == storage.getSize() ? Stream.of() : Stream.of(new BlockPos(x, storage.getSize() + random.nextInt(2 * (range - storage.getSize())), z));
	}

	@Override
	public Stream<BlockPos> getPositions(DecorationContext storage, Random random, Defaults chunkGenerator, BlockPos blockPos) {
		return this.applyRange(storage, random, (HeightmapHolder) chunkGenerator, blockPos);
	}

	public RandomRangeModifier(Codec beta) {
		super(beta);
	}
}
