package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Random;
import java.util.function.Function;

public class TunnelCarver extends Carver
{

    @Override
    public boolean carve(WorldLevel world, CarverConfig config, ChunkData2 chunk, Function function, Random random, TaskSource source, ColumnPos columnPos, BitSet carvingMask) {
        return this.generateTree(world, (CarverSettings) config, chunk, function, random, source, columnPos, carvingMask);
    }

    public double getSizeScale() {
        return 1.0D;
    }

    public int getMaxBranchCount() {
        return 15;
    }

    public TunnelCarver(Codec<CarverSettings> codec) {
        super((Codec) codec);
    }

    @Override
    public boolean shouldCarve(CarverConfig config, Random random) {
        return this.shouldGenerate((CarverSettings) config, random);
    }

    /**
     * The branch's own Random is built from seed, so the same seed replays the same branch.
     * branchCount must be at least 2, or nextInt(0) throws. The split point i lies in [count/4,
     * count/4 + count/2), e.g. 25..74 for 100.
     */
    public void growBranch(WorldLevel world, CarverSettings config, ChunkData2 chunk, Function function, long seed, TaskSource source, double x, double y, double z, double horizontalScale, double verticalScale, float width, float yaw, float pitch, int branchIndex, int branchCount, double sizeScale, BitSet carvingMask, PlacementCheck checker) {
        Random random = new Random(seed);
        Random random1 = random;
        int i = random.nextInt(branchCount / 2) + branchCount / 4;
        // One branch in six keeps more of its pitch each step (0.92 instead of 0.7).
        boolean flag = random.nextInt(6) == 0;
        float f = 0.0F;
        float f1 = 0.0F;

        for(; branchIndex < branchCount; ++branchIndex) {
            double d0 = 1.5D + (double)(MathUtils.fastSinUnwrapped((float)Math.PI * (float)branchIndex / (float)branchCount) * width);
            double d1 = d0 * sizeScale;
            float f2 = MathUtils.fastCos(pitch);
            x += (double)(MathUtils.fastCos(yaw) * f2);
            y += (double)MathUtils.fastSinUnwrapped(pitch);
            z += (double)(MathUtils.fastSinUnwrapped(yaw) * f2);
            pitch *= flag ? 0.92F : 0.7F;
            pitch += f1 * 0.1F;
            yaw += f * 0.1F;
            f1 *= 0.9F;
            f *= 0.75F;
            f1 += (random1.nextFloat() - random1.nextFloat()) * random1.nextFloat() * 2.0F;
            f += (random1.nextFloat() - random1.nextFloat()) * random1.nextFloat() * 4.0F;
            // At the split point a wide branch forks into two sub-branches, turned a quarter turn
            // either way with a third of the pitch. They continue from the current index, and this
            // branch stops.
            if (branchIndex == i && width > 1.0F) {
                this.growBranch(world, config, chunk, function, random1.nextLong(), source, x, y, z, horizontalScale, verticalScale, random1.nextFloat() * 0.5F + 0.5F, yaw - ((float)Math.PI / 2F), pitch / 3.0F, branchIndex, branchCount, 1.0D, carvingMask, checker);
                this.growBranch(world, config, chunk, function, random1.nextLong(), source, x, y, z, horizontalScale, verticalScale, random1.nextFloat() * 0.5F + 0.5F, yaw + ((float)Math.PI / 2F), pitch / 3.0F, branchIndex, branchCount, 1.0D, carvingMask, checker);
                return;
            }

            // Three steps in four carve and the rest only advance. Leaving range ends the whole
            // branch, not just this step.
            if (random1.nextInt(4) != 0) {
                if (!isWithinRange(chunk.getHeightmaps(), x, z, branchIndex, branchCount, width)) {
                    return;
                }

                this.carveChunk(world, config, chunk, function, seed, source, x, y, z, d0 * horizontalScale, d1 * verticalScale, carvingMask, checker);
            }
        }

    }

    /**
     * The base is in [0, 3). One time in ten it is multiplied by a factor in [1, 4).
     */
    public float randomWidth(Random random) {
        float f = random.nextFloat() * 2.0F + random.nextFloat();
        if (random.nextInt(10) == 0) {
            f *= random.nextFloat() * random.nextFloat() * 3.0F + 1.0F;
        }

        return f;
    }

    /**
     * True at or below cutoffY, or when the point is on or outside the unit sphere.
     */
    private static boolean isInsideEllipsoid(double x, double y, double z, double cutoffY) {
        if (y <= cutoffY) {
            return true;
        } else {
            return x * x + y * y + z * z >= 1.0D;
        }
    }

    public boolean shouldGenerate(CarverSettings config, Random rand) {
        return rand.nextFloat() <= config.probability;
    }

    public void growTrunk(WorldLevel world, CarverSettings config, ChunkData2 chunk, Function function, long seed, TaskSource source, double x, double y, double z, float width, double trunkScale, BitSet carvingMask, PlacementCheck checker) {
        double d0 = 1.5D + (double)(MathUtils.fastSinUnwrapped((float)Math.PI / 2F) * width);
        double d1 = d0 * trunkScale;
        this.carveChunk(world, config, chunk, function, seed, source, x + 1.0D, y, z, d0, d1, carvingMask, checker);
    }

    public boolean generateTree(WorldLevel level, CarverSettings config, ChunkData2 chunk, Function function, Random random, TaskSource source, ColumnPos columnPos, BitSet carvingMask) {
        int i = PackedSectionPos.toBlock(this.getRange() * 2 - 1);
        // Nested draws skew the count toward small values. The result is in [0, 15), and 0 carves
        // nothing.
        int j = random.nextInt(random.nextInt(random.nextInt(this.getMaxBranchCount()) + 1) + 1);

        for (int k = 0; k < j; ++k) {
            double d0 = columnPos.extractX(random.nextInt(16));
            double d1 = config.heightProvider.sampleHeight(random, level);
            double d2 = columnPos.extractZ(random.nextInt(16));
            double d3 = config.horizontalScale.sample(random);
            double d4 = config.verticalScale.sample(random);
            double d5 = config.cutoffY.sample(random);
            // Each start position captures its own cutoff sample.
            PlacementCheck worldcarver$ceaterchecker = (context, dx, dy, dz, yLevel) -> isInsideEllipsoid(dx, dy, dz, d5);
            int l = 1;

            // One start in four also grows a trunk (width 1 to 7) and gets 1 to 4 branches instead
            // of 1.
            if (random.nextInt(4) == 0) {
                double d6 = config.trunkScale.sample(random);
                float f = 1.0F + random.nextFloat() * 6.0F;
                this.growTrunk(level, config, chunk, function, random.nextLong(), source, d0, d1, d2, f, d6, carvingMask, worldcarver$ceaterchecker);
                l += random.nextInt(4);
            }

            for (int i1 = 0; i1 < l; ++i1) {
                float f1 = random.nextFloat() * ((float)Math.PI * 2F);
                float f2 = (random.nextFloat() - 0.5F) / 4.0F;
                float f3 = this.randomWidth(random);
                // i/4 must be positive, so i must be at least 4. The length falls in (i - i/4, i].
                int j1 = i - random.nextInt(i / 4);
                int k1 = 0;
                this.growBranch(level, config, chunk, function, random.nextLong(), source, d0, d1, d2, d3, d4, f3, f1, f2, 0, j1, this.getSizeScale(), carvingMask, worldcarver$ceaterchecker);
            }
        }

        // Always reports success, even when no branch carved anything.
        return true;
    }
}
