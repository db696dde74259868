/*
 * A stateless world generator that, for each given position, tries each of the four horizontal
 * neighbours separately with a one-in-four chance. Where the chosen neighbour is air, it hangs a
 * short downward column of entries there, with the side property pointing back toward the original
 * position. Entries reach the world only through the caller's consumer. The codec always yields
 * the shared INSTANCE, so the generator carries no serialized settings.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class FeatureCluster extends WorldGenerator {
	public static final Codec CODEC30;
	public static final FeatureCluster INSTANCE;

	public FeatureCluster() {
	}

	@Override
	public void generate(PoiManager poiManager, BiConsumer consumer, Random random, List features, List positions) {
		positions.forEach((Consumer<BlockPos>) blockPos -> {
						// Each side rolls separately, so one position gets zero to four columns,
						// one on average (4 × 1/4).
						if (random.nextInt(4) == 0) {
				BlockPos blockPos2 = blockPos.west();
				if (FeatureBase.isAir(poiManager, blockPos2)) {
					addRingFeatures(poiManager, blockPos2, VineBlock.EAST, consumer);
				}
			}
			if (random.nextInt(4) == 0) {
				BlockPos blockPos2 = blockPos.east();
				if (FeatureBase.isAir(poiManager, blockPos2)) {
					addRingFeatures(poiManager, blockPos2, VineBlock.WEST, consumer);
				}
			}
			if (random.nextInt(4) == 0) {
				BlockPos blockPos2 = blockPos.adjacentNorth();
				if (FeatureBase.isAir(poiManager, blockPos2)) {
					addRingFeatures(poiManager, blockPos2, VineBlock.SOUTH, consumer);
				}
			}
			if (random.nextInt(4) == 0) {
				BlockPos blockPos2 = blockPos.south();
				if (FeatureBase.isAir(poiManager, blockPos2)) {
					addRingFeatures(poiManager, blockPos2, VineBlock.NORTH, consumer);
				}
			}
		});
	}

	@Override
	public WorldGeneratorType getType() {
				return WorldGeneratorType.CLUSTER;
	}

	// Places an entry at the position, then extends it downward by up to four more free blocks.
	private static void addRingFeatures(PoiManager iWorld, BlockPos blockPos, BooleanProperty booleanProperty, BiConsumer consumer) {
				// The first entry skips the air check because every caller in generate has already
				// made it.
				spawnEntry(consumer, blockPos, booleanProperty);
		// Caps the column at five entries, the first plus four below. With two air blocks and then
		// a solid one below the start, the loop places two more and stops, giving three.
		int n = 4;
		BlockPos blockPos2 = blockPos.down();
		while (FeatureBase.isAir(iWorld, blockPos2) && n > 0) {
			--n;
			spawnEntry(consumer, blockPos2, booleanProperty);
			blockPos2 = blockPos2.down();
		}
	}

	static {
		INSTANCE = new FeatureCluster();
		// Codec.unit encodes nothing and always decodes to the same INSTANCE.
		CODEC30 = Codec.unit(() -> FeatureCluster.INSTANCE);
	}
}
