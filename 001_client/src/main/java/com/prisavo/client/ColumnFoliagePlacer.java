/*
 * Places foliage as a stack of layers from the top y down to top minus heightRange. Each layer's
 * spread starts at zero and grows by one per layer up to maxSpread plus the slot index, then drops
 * by one on the second-to-last layer. The sampled height is the offset pickOffset returns, and the
 * codec extends the parent's offset and radius fields with a height bounded from 0 to 24.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiConsumer;

public final class ColumnFoliagePlacer extends SpreadPlacement {
	private final IntProvider height;
	public static final Codec CODEC31;

	@Override
	public FoliagePlacerType getType() {
		return FoliagePlacerType.COLUMN;
	}

	@Override
	public int pickOffset(Random random, int baseHeight, TreeConfig config) {
		return this.height.sample(random);
	}

	public ColumnFoliagePlacer(IntProvider offset, IntProvider radius, IntProvider height) {
		super(offset, radius);
		this.height = height;
	}

	@Override
	public boolean shouldPlace(Random random, int x, int y, int z, int range, boolean flag) {
		// True only at the position where x and z both equal range and range is positive; y and
		// flag do not affect the result.
		return x == range && z == range && range > 0;
	}

	@Override
	public void placeAt(PoiManager level, BiConsumer replacer, Random random, TreeConfig config, int spread, LevelSlot slot, int heightRange, int maxSpread, int top) {
		// The incoming spread argument is ignored, so every column starts at zero. Example with
		// heightRange 3, maxSpread 1 and index 0: spreads are 0, 1, 1, 0 from top to bottom.
		spread = 0;

		for(int y = top; y >= top - heightRange; --y) {
			this.placeInArea(level, replacer, random, config, slot.getLevel(), spread, y, slot.isActive());
			// top - heightRange + 1 is the layer just above the last one, so the bottom layer
			// narrows by one if spread is at least one.
			if (spread >= 1 && y == top - heightRange + 1) {
				--spread;
			} else if (spread < maxSpread + slot.getIndex()) {
				++spread;
			}
		}

	}

	@Override
	public int sampleRadius(Random random, int radius) {
		// Adds 0 to radius extra on top of the parent's sample, so radius 2 adds 0, 1 or 2.
		// Math.max keeps the nextInt bound at least 1 when radius is negative, since nextInt
		// rejects bounds below 1.
		return super.sampleRadius(random, radius) + random.nextInt(Math.max(radius + 1, 1));
	}

	static {
		CODEC31 = RecordCodecBuilder.<ColumnFoliagePlacer>create((instance) ->
				buildCodec(instance).and(IntProvider.createBoundedCodec(0, 24).fieldOf("height").forGetter((cf) -> cf.height))
						.apply(instance, (Function3) (offset, radius, height) -> new ColumnFoliagePlacer((IntProvider) offset, (IntProvider) radius, (IntProvider) height)));
	}
}
