/*
 * For each point at the first point's height, places blocks from a FeatureType provider on dirt,
 * in rings. Four rings sit at fixed offsets, and up to five more sit at random border cells of an
 * 8x8 grid around the point. Each ring is a 5x5 square minus its corners, so 21 cells. Each cell
 * lands on the first dirt found in a short vertical scan. The codec stores the feature as its
 * provider under "provider".
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

public final class ProviderRingFeature extends WorldGenerator {
    public static final Codec<ProviderRingFeature> CODEC2 = FeatureType.CODEC.fieldOf("provider").xmap(ProviderRingFeature::new, feature -> feature.provider).codec();
    private final FeatureType provider;

    @Override
    public void generate(final PoiManager level, final BiConsumer<BlockPos, BlockState> blockSetter, final Random random, final List<BlockPos> points, final List<BlockPos> edges) {
        // get(0) below needs a point, so an empty list places nothing.
        if (points.isEmpty()) {
            return;
        }
        int y = points.get(0).getY();
        points.stream().filter((pos) -> {
            return pos.getY() == y;
        }).forEach((pos) -> {
            int i = 0;
            placeRing(level, blockSetter, random, pos.west().adjacentNorth());
            placeRing(level, blockSetter, random, pos.east(2).adjacentNorth());
            placeRing(level, blockSetter, random, pos.west().south(2));
            placeRing(level, blockSetter, random, pos.east(2).south(2));

            // a few extra rings on random border cells of an 8x8 grid
            for (int j = 0; j < 5; ++j) {
                // l in 0..63 splits into column i and row m. For example, l = 15 gives i 7 and m
                // 1, a border cell at offset (4, 0, -2).
                int l = random.nextInt(64);
                i = l % 8;
                int m = l / 8;
                if (i == 0 || i == 7 || m == 0 || m == 7) {
                    placeRing(level, blockSetter, random, pos.offsetBy(-3 + i, 0, -3 + m));
                }
            }

        });
    }

    @Override
    public WorldGeneratorType getType() {
        return WorldGeneratorType.RING;
    }

    private void placeRing(PoiManager level, BiConsumer<BlockPos, BlockState> blockSetter, Random random, BlockPos pos) {
        for (int i = -2; i <= 2; ++i) {
            for (int j = -2; j <= 2; ++j) {
                if (Math.abs(i) != 2 || Math.abs(j) != 2) {
                    placeOnSurface(level, blockSetter, random, pos.offsetBy(i, 0, j));
                }
            }
        }
    }

    public ProviderRingFeature(FeatureType provider) {
        this.provider = provider;
    }

    // scans from two above down to three below for the first dirt block
    private void placeOnSurface(PoiManager level, BiConsumer<BlockPos, BlockState> blockSetter, Random random, BlockPos pos) {
        for (int i = 2; i >= -3; --i) {
            BlockPos blockPos = pos.up(i);
            if (level.hasPoiInRange(blockPos, (Predicate<BlockState>) FeatureBase::isDirt)) {
                // The provider gets the ring cell, not the position that was found.
                blockSetter.accept(blockPos, provider.getState(random, pos));
                break;
            }

            // At or above the start, non-air blocks are passed over; below the start, a non-air
            // block ends the scan.
            if (!FeatureBase.isAir(level, blockPos) && i < 0) {
                break;
            }
        }

    }
}
