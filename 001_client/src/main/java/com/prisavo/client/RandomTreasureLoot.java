/*
 * Supplies treasure features. sampleFeature picks one of two entries with even odds from a single
 * nextBoolean, while sampleFeatureOrNull ignores both arguments and returns the default entry.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class RandomTreasureLoot extends FeatureSupplier {

	@Override
	@Nullable
	public PlacedFeatureEntry sampleFeature(Random random) { return random.nextBoolean() ? Features.TREASURE_FIRST : Features.TREASURE_SECOND; }

	@Override
	@Nullable
	public PlacedFeatureEntry sampleFeatureOrNull(Random rand, boolean flag) { return Features.TREASURE_DEFAULT; }
	
}
