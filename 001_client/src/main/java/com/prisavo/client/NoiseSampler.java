/*
 * Picks a biome with a jittered nearest-corner search. The position is shifted down by PADDING and
 * split into 4-wide cells plus a fractional offset. Each of the eight surrounding cell corners is
 * displaced by offsets derived from the seed. The biome at the nearest corner's cell coordinates
 * is then fetched from the BiomeLookup.
 */
package com.prisavo.client;

public enum NoiseSampler implements WorldGenFactory {
	
	INSTANCE;

	private static final int CELL_WIDTH = 4;
	
	private static final int PADDING = 2;
	
	private static final int SUB_CELL_SHIFT = 3;
	
	/**
	 * Generates a random offset amount from a seed value, which is added to the local coordinates of a cell corner.
	 */
	private static double gradientOffset(long seed) {
		// floorMod gives 0 to 1023, so the result spans -0.45 to about 0.449.
		double d0 = ((double)(Math.floorMod(seed >> 24, 1024)) / 1024d - 0.5d) * 0.9d;
		return d0;
	}
	
	private static double square(double value) {
		return value * value;
	}

	@Override
	public Biome createFeature(long seed, int x, int y, int z, BiomeLookup biomes) {
		int i = x - PADDING;
		int j = y - PADDING;
		int k = z - PADDING;
		// For example, x = 7 gives i = 5, cell l = 1 and fraction d0 = 0.25. x = 1 gives i = -1, l
		// = -1 and d0 = 0.75, because >> and & round toward negative values.
		int l = i >> 2;
		int i1 = j >> 2;
		int j1 = k >> 2;
		double d0 = (i & 0x3) / 4d;
		double d1 = (j & 0x3) / 4d;
		double d2 = (k & 0x3) / 4d;
		int k3 = 0;
		double d3 = Double.POSITIVE_INFINITY;
		// pick the nearest of the eight surrounding cell corners
		for (int k2 = 0; k2 < 8; ++k2) {
			// Bit 4 chooses the x corner, bit 2 the y corner and bit 1 the z corner. A clear bit
			// keeps the lower corner with local offset d; a set bit uses the next cell with offset
			// d - 1.
			boolean flag = (k2 & 4) == 0;
			boolean flag1 = (k2 & 2) == 0;
			boolean flag2 = (k2 & 1) == 0;
			int l2 = flag ? l : l + 1;
			int k9 = flag1 ? i1 : i1 + 1;
			int i3 = flag2 ? j1 : j1 + 1;
			double d4 = cellDistance(seed, l2, k9, i3, flag ? d0 : d0 - 1d, flag1 ? d1 : d1 - 1d, flag2 ? d2 : d2 - 1d);
			// The strict comparison keeps the earliest corner when two are equally near.
			if (d3 > d4) {
				k3 = k2;
				d3 = d4;
			}
		}
		x = (k3 & 4) == 0 ? l : l + 1;
		y = (k3 & 2) == 0 ? i1 : i1 + 1;
		z = (k3 & 1) == 0 ? j1 : j1 + 1;
		return biomes.getBiome(x, y, z);
	}

	private static double cellDistance(long seed, int x, int y, int z, double lx, double ly, double lz) {
		// The cell coordinates are mixed into the seed twice. Three further steps with the seed
		// then give the x, y and z offsets. The result is the squared distance from the point to
		// the displaced corner, which is enough for comparing corners.
		long l1 = LcgRandom.lcgStep(seed, x);
		l1 = LcgRandom.lcgStep(l1, y);
		l1 = LcgRandom.lcgStep(l1, z);
		l1 = LcgRandom.lcgStep(l1, x);
		l1 = LcgRandom.lcgStep(l1, y);
		l1 = LcgRandom.lcgStep(l1, z);
		double d0 = gradientOffset(l1);
		l1 = LcgRandom.lcgStep(l1, seed);
		double d1 = gradientOffset(l1);
		l1 = LcgRandom.lcgStep(l1, seed);
		double d2 = gradientOffset(l1);

		return square(lz + d2) + square(ly + d1) + square(lx + d0);
	}

}
