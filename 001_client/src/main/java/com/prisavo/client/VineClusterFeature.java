package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.Random;

/**
 * Places vine columns over a rectangle of columns around the origin. Each column grows from both
 * ends of a range found by BlockRange.findBounds.
 */
public final class VineClusterFeature extends FeatureBase {

    public VineClusterFeature(Codec<VineClusterConfiguration> codec) {
        super(codec);
    }

    private boolean isLeaves(BlockAccess level, BlockPos blockPos) {
        return level.getBlockState(blockPos).is(Blocks2.LEAVES);
    }

    /**
     * Returns 0 unless the draw is at most f. The peak passed to sampleBetween falls from k/2 at
     * the origin to 0 at Manhattan distance radius; e.g. k=8, radius 4, |i|+|j|=2 gives 2.
     */
    private int randomVineLength(Random random, int i, int j,  float f, int k, VineClusterConfiguration configuration) {
        if (random.nextFloat() > f) return 0;
        return (int)sampleBetween(random, 0, k, (float)MathUtils
                .remapClamped(Math.abs(i) + Math.abs(j), 0, configuration.radius, k / 2.0, 0.0D), configuration.falloff);
    }

    private void growVine(StreamSource levelWriter, BlockPos blockPos, int i, Direction3 direction2) {
        BlockPos blockPos2 = blockPos.mutable();

        // Stops at the first failed placement, so at most i blocks are set.
        for(int j = 0; j < i; ++j) {
            if (!StructureHelper.tryPlaceFluid(levelWriter, blockPos2)) return;
            ((MutableVec3) blockPos2).offsetBy(direction2);
        }

    }

    /**
     * Uses the smaller distance to the rectangle's x or z edge. E.g. half-widths 3 and 2 at offset
     * (1, 2) give min(2, 0) = 0, which maps to edgeEnd.
     */
    private double edgeDistance(int i, int j, int k, int l, VineClusterConfiguration configuration) {
        int m = i - Math.abs(k);
        int n = j - Math.abs(l);
        return MathUtils.remapClamped(Math.min(m, n), 0, configuration.edgeStart, configuration.edgeEnd, 1.0);
    }

    @Override
    public boolean place(GenerationContext context) {
        StreamSource worldGenLevel = context.getLevel();
        BlockPos blockPos = context.getPosition();
        VineClusterConfiguration vineConfiguration = (VineClusterConfiguration)context.getConfig();
        Random random = context.getRandom();
        // Returns false without placing anything unless the origin is air.
        if (!StructureHelper.hasAirAt(worldGenLevel, blockPos)) {
            return false;
        } else {
            int i = vineConfiguration.maxLength.sample(random);
            float f = vineConfiguration.probability.sample(random);
            float g = vineConfiguration.extraChance.sample(random);
            int j = vineConfiguration.spread.sample(random);
            int k = vineConfiguration.spread.sample(random);

            // Covers (2j+1)×(2k+1) columns, and each column makes its own random draws.
            for(int l = -j; l <= j; ++l) {
                for(int m = -k; m <= k; ++m) {
                    double d = this.edgeDistance(j, k, l, m, vineConfiguration);
                    this.tryPlaceVines(worldGenLevel, random, blockPos.offsetBy(l, 0, m), l, m, f, d, i, g, vineConfiguration);
                }
            }

            return true;
        }
    }

    private void tryPlaceVines(StreamSource levelAccessor, Random random, BlockPos blockPos, int i, int j, float f, double d, int k, float g, VineClusterConfiguration vineConfiguration) {
        Optional<BlockRange> optional = BlockRange.findBounds(levelAccessor, blockPos, vineConfiguration.searchRange, StructureHelper::isReplaceable, StructureHelper::isBuildable);
        if (optional.isPresent()) {
            OptionalInt optionalInt = optional.get().getUpper();
            OptionalInt optionalInt2 = optional.get().getLower();
            if (optionalInt.isPresent() || optionalInt2.isPresent()) {
                BlockRange blockRange = optional.get();
                // optionalInt is not re-read after withLower, so later steps keep the bound found
                // by the search.
                if (random.nextFloat() < f && optionalInt2.isPresent() && this.isValidVinePos(levelAccessor, blockPos.withY2(optionalInt2.getAsInt()))) {
                    int topY = optionalInt2.getAsInt();
                    blockRange = blockRange.withLower(OptionalInt.of(topY - 1));
                    levelAccessor.setBlock(blockPos.withY2(topY), Blocks2.WATER
                            .defaultState(), 2);
                }

                OptionalInt optionalInt3 = blockRange.getLower();
                // Each end draws against d separately, and each draw happens even if its branch is
                // then skipped.
                boolean bl = random.nextDouble() < d;
                boolean bl5;
                int l;
                int m;
                if (optionalInt.isPresent() && bl && !this.isLeaves(levelAccessor, blockPos.withY2(optionalInt.getAsInt()))) {
                    int n = vineConfiguration.vineLength.sample(random);
                    this.growVine(levelAccessor, blockPos.withY2(optionalInt.getAsInt()), n, Direction3.UP);
                    // When both bounds exist, the length is capped by their gap, upper minus
                    // lower.
                    int o = optionalInt3.isPresent() ? Math.min(k, optionalInt.getAsInt() - optionalInt3.getAsInt()) : k;
                    l = this.randomVineLength(random, i, j, g, o, vineConfiguration);
                } else {
                    l = 0;
                }

                bl5 = random.nextDouble() < d;
                if (optionalInt3.isPresent() && bl5 && !this.isLeaves(levelAccessor, blockPos.withY2(optionalInt3.getAsInt()))) {
                    int n = vineConfiguration.vineLength.sample(random);
                    this.growVine(levelAccessor, blockPos.withY2(optionalInt3.getAsInt()), n, Direction3.DOWN);
                    // Varies this end by up to maxExtra around l and never goes below 0; with l=0
                    // it stays within 0..maxExtra.
                    m = Math.max(0, l + MathUtils.randomIntInclusive(random, -vineConfiguration.maxExtra, vineConfiguration.maxExtra));
                } else {
                    m = 0;
                }

                int downLength;
                int upLength;
                // When both ends would overlap, split the gap between them at a random point
                if (optionalInt.isPresent() && optionalInt3.isPresent() && optionalInt.getAsInt() - l <= optionalInt3.getAsInt() + m) {
                    int p = optionalInt3.getAsInt();
                    int n = optionalInt.getAsInt();
                    // Example: n=10, p=2, l=6, m=5 picks q in 4..8; q=6 gives down 4 and up 3. The
                    // two always sum to n-p-1, the cells strictly between the bounds.
                    int q = MathUtils.randomIntInclusive(
                            random, Math.max(n - l, p + 1), Math.min(p + m, n - 1) + 1
                    );
                    int r = q - 1;
                    downLength = n - q;
                    upLength = r - p;
                } else {
                    downLength = l;
                    upLength = m;
                }

                // Set only when both runs are non-empty and together equal the range's value. The
                // same flag is passed to both placements.
                bl5 = random.nextBoolean() && downLength > 0 && upLength > 0 && blockRange.getValue().isPresent() && downLength + upLength == blockRange.getValue().getAsInt();
                if (optionalInt.isPresent()) {
                    StructureHelper.placeSupportedLayers(levelAccessor, blockPos.withY2(optionalInt.getAsInt() - 1), Direction3.DOWN, downLength, bl5);
                }

                if (optionalInt3.isPresent()) {
                    StructureHelper.placeSupportedLayers(levelAccessor, blockPos.withY2(optionalInt3.getAsInt() + 1), Direction3.UP, upLength, bl5);
                }

            }
        }
    }

    private static float sampleBetween(Random random, float f, float g, float h, float i) {
        return FloatSampler.sample(random, h, i, f, g);
    }

    private boolean isValidVinePos(StreamSource levelAccessor, BlockPos blockPos) {
        BlockState blockState = levelAccessor.getBlockState(blockPos);
        // Water, COLUMN_BLOCK and COLUMN_TIP are rejected. Otherwise every horizontal neighbour
        // and the block below must be replaceable or hold water fluid.
        if (!blockState.is(Blocks2.WATER) && !blockState.is(Blocks2.COLUMN_BLOCK) && !blockState.is(Blocks2.COLUMN_TIP)) {
            for (Direction3 direction2 : (Iterable<Direction3>) Direction2DSet.HORIZONTAL) {
                if (!this.canGrowThrough(levelAccessor, blockPos.offset(direction2))) {
                    return false;
                }
            }
            return this.canGrowThrough(levelAccessor, blockPos.down());
        } else {
            return false;
        }
    }

    private boolean canGrowThrough(WorldAccessor2 levelAccessor, BlockPos blockPos) {
        BlockState blockState = levelAccessor.getBlockState(blockPos);
        return blockState.is(BlockTags.REPLACEABLE) || blockState.getFluidState().is(FluidTags.water);
    }
}
