/*
 * Remaps a centre value read from the first Merger, using a value from the second Merger at the
 * same cell and the context. The residue k of the second value picks the path. If k == 1 and the
 * centre is not water, the centre takes its legacyIdMap partner. A nonzero k with
 * context.resolveId(3) nonzero keeps the value. Otherwise a fixed substitution applies, but only
 * when enough neighbours agree.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;

import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public enum LegacyBlockRemapper implements TwoParentLayerStep, BorderedCoordinateTransformer {
	/**
	 * The singleton instance.
	 */
	INSTANCE;

	/**
	 * Keys absent from this map fall back to whatever default each lookup passes.
	 */
	private static final Int2IntMap legacyIdMap = (Int2IntMap) Util.make(new Int2IntOpenHashMap(), (Consumer<Int2IntOpenHashMap>) (map) -> {
		map.put(1, 129);
		map.put(2, 130);
		map.put(3, 131);
		map.put(4, 132);
		map.put(5, 133);
		map.put(6, 134);
		map.put(12, 140);
		map.put(21, 149);
		map.put(23, 151);
		map.put(27, 155);
		map.put(28, 156);
		map.put(29, 157);
		map.put(30, 158);
		map.put(32, 160);
		map.put(33, 161);
		map.put(34, 162);
		map.put(35, 163);
		map.put(36, 164);
		map.put(37, 165);
		map.put(38, 166);
		map.put(39, 167);
	});

	private static final Logger logger = LogManager.getLogger();

	@Override
	public int remapBlock(final IndexedProvider context, final Merger first, final Merger second, int x, int z) {
		final int i = first.merge(this.parentX(x + 1), this.parentZ(z + 1));
		final int j = second.merge(this.parentX(x + 1), this.parentZ(z + 1));
		if (i > 255) {
			LegacyBlockRemapper.logger.debug("old! {}", i);
		}

		// For j = 31, k = (31 - 2) % 29 = 0, and for j = 32, k = 1. Java's % keeps the sign, so
		// any j below 2 yields a negative k.
		final int k = (j - 2) % 29;
		if (!BiomeLayerBuilder.isWaterBiome(i) && j >= 2 && k == 1) {
			return this.legacyIdMap.getOrDefault(i, i);
		} else if (context.resolveId(3) != 0 && k != 0) {
			return i;
		} else {
			int l = i;
			if (i == 2) {
				l = 17;
			} else if (i == 4) {
				l = 18;
			} else if (i == 27) {
				l = 28;
			} else if (i == 29) {
				l = 1;
			} else if (i == 5) {
				l = 19;
			} else if (i == 32) {
				l = 33;
			} else if (i == 30) {
				l = 31;
			} else if (i == 1) {
				l = context.resolveId(3) == 0 ? 18 : 4;
			} else if (i == 12) {
				l = 13;
			} else if (i == 21) {
				l = 22;
			} else if (i == 168) {
				l = 169;
			} else if (i == 0) {
				l = 24;
			} else if (i == 45) {
				l = 48;
			} else if (i == 46) {
				l = 49;
			} else if (i == 10) {
				l = 50;
			} else if (i == 3) {
				l = 34;
			} else if (i == 35) {
				l = 36;
			} else if (BiomeLayerBuilder.isSameBiomeGroup(i, 38)) {
				l = 37;
			} else if ((i == 24 || i == 48 || i == 49 || i == 50) && context.resolveId(3) == 0) {
				l = context.resolveId(2) == 0 ? 1 : 4;
			}

			// With k == 0 the substitute is looked up again, defaulting to i. For example, i = 27
			// gives 28, which maps to 156. But i = 2 gives 17, which is unmapped, so l falls back
			// to 2 and i is kept.
			if (k == 0 && l != i) {
				l = this.legacyIdMap.getOrDefault(l, i);
			}

			if (l != i) {
				// count matching neighbours around the centre
				int i1 = 0;
				// The neighbours sit at offsets (1,0), (2,1), (0,1) and (1,2) around the centre's
				// (1,1).
				if (BiomeLayerBuilder.isSameBiomeGroup(first.merge(this.parentX(x + 1), this.parentZ(z + 0)), i)) {
					++i1;
				}

				if (BiomeLayerBuilder.isSameBiomeGroup(first.merge(this.parentX(x + 2), this.parentZ(z + 1)), i)) {
					++i1;
				}

				if (BiomeLayerBuilder.isSameBiomeGroup(first.merge(this.parentX(x + 0), this.parentZ(z + 1)), i)) {
					++i1;
				}

				if (BiomeLayerBuilder.isSameBiomeGroup(first.merge(this.parentX(x + 1), this.parentZ(z + 2)), i)) {
					++i1;
				}

				if (i1 >= 3) {
					return l;
				}
			}

			return i;
		}
	}
}
