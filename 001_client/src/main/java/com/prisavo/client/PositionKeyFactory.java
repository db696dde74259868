/*
 * Bundles a noise source, a seed and a generator to look up Biome values by block position, column
 * or cell coordinates. Block and double coordinates go through BlockPosPacking.shiftRightTwo
 * before reaching the source's valueAt, while noiseAt passes raw coordinates and the seed to the
 * generator.
 */
package com.prisavo.client;

import com.google.common.hash.Hashing;

public final class PositionKeyFactory {
	public static final int CELL_SIZE = BlockPosPacking.shiftRightTwo(8);
	private final NoiseSource noiseSource;
	private final long seed;
	private final WorldGenFactory generator;

	public PositionKeyFactory(NoiseSource noiseSource, long l, WorldGenFactory worldGenFactory) {
		this.noiseSource = noiseSource;
		this.seed = l;
		this.generator = worldGenFactory;
	}

	public static long hashSeed(long l) {
		// Takes the first eight bytes of the SHA-256 digest of l as a long.
		return Hashing.sha256().hashLong(l).asLong();
	}

	public Biome noiseAt(BlockPos blockPos) {
		return generator.createFeature(this.seed, blockPos.getX(), blockPos.getY(), blockPos.getZ(), this.noiseSource);
	}

	public Biome sampleAt(ColumnPos columnPos) {
		return this.noiseSource.lookup(columnPos);
	}

	public PositionKeyFactory withSource(AbstractBiomeSource biomeSource) {
		// Keeps seed and generator and leaves the receiver unchanged; only the source differs.
		return new PositionKeyFactory(biomeSource, this.seed, this.generator);
	}

	public Biome cellAtPosition(double d, double e, double f) {
		// Floors first so negatives round down, e.g. -0.5 becomes -1, not 0.
		return this.valueAt(BlockPosPacking.shiftRightTwo(MathUtils.floorToInt(d)),
				BlockPosPacking.shiftRightTwo(MathUtils.floorToInt(e)),
				BlockPosPacking.shiftRightTwo(MathUtils.floorToInt(f)));
	}

	public Biome cellAt(BlockPos blockPos) {
		return this.valueAt(BlockPosPacking.shiftRightTwo(blockPos.getX()), BlockPosPacking.shiftRightTwo(blockPos.getY()),
				BlockPosPacking.shiftRightTwo(blockPos.getZ()));
	}

	public Biome valueAt(int i, int j, int k) {
		return this.noiseSource.valueAt(i, j, k);
	}
}
