/*
 * Generates a blob of replaced blocks along a short random line segment through the origin. place
 * picks the segment's ends and a bounding box around them, and calls placeBlob only if some column
 * in the box has a world-surface height at or above the box floor. placeBlob lines up config.size
 * spheres along the segment, drops spheres lying inside larger ones, then visits the blocks inside
 * the rest. It uses a BitSet over the box so no block is tested twice, and a SectionCache to read
 * and write chunk sections. canPlaceBlobAt decides each block from a target and the config's
 * air-exposure discard chance.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Random;
import java.util.function.Function;

public final class BlobFeature4 extends FeatureBase {
    public BlobFeature4(final Codec codec) {
        super(codec);
    }

    /**
     * Returns true to keep a placement: always at a chance of 0 or below, never at 1 or above, and
     * otherwise when a random float is at least the chance. So a chance of 0.3 with a roll of 0.5
     * keeps, and a roll of 0.2 discards. The random is only consumed in the middle range.
     */
    public static boolean rollChance(final Random random, final float chanceToDiscard) {
        if (chanceToDiscard <= 0.0f) {
            return true;
        }
        if (chanceToDiscard >= 1.0f) {
            return false;
        }
        final float rolledChance = random.nextFloat();
        if (rolledChance >= chanceToDiscard) {
            return true;
        }
        return false;
    }

    @Override
    public boolean place(final GenerationContext context) {
        final Random random = context.getRandom();
        final BlockPos origin = context.getPosition();
        final StreamSource level = context.getLevel();
        final OreConfig config = (OreConfig)context.getConfig();
        // The angle lies in [0, π), and the segment runs spread blocks to each side of the origin
        // along it, so its total length is size / 4.
        final float angle = random.nextFloat() * MathUtils.PI_F;
        final float spread = config.size / 8.0f;
        // For size 16: spread is 2 and padding is ceil((1 * 2 + 1) / 2) = ceil(1.5) = 2.
        final int padding = MathUtils.ceilToInt((config.size / 16.0f * 2.0f + 1.0f) / 2.0f);
        final double startX = origin.getX() + Math.sin(angle) * spread;
        final double endX = origin.getX() - Math.sin(angle) * spread;
        final double startZ = origin.getZ() + Math.cos(angle) * spread;
        final double endZ = origin.getZ() - Math.cos(angle) * spread;
        final int yOffset = 2;
        final double startY = origin.getY() + random.nextInt(3) - 2;
        final double endY = origin.getY() + random.nextInt(3) - 2;
        final int minX = origin.getX() - MathUtils.ceilToInt(spread) - padding;
        final int minY = origin.getY() - 2 - padding;
        final int minZ = origin.getZ() - MathUtils.ceilToInt(spread) - padding;
        // With spread 2 and padding 2 both sizes are 8; the loops below run from min to min + size
        // inclusive, so they cover 9 columns per axis.
        final int horizontalSize = 2 * (MathUtils.ceilToInt(spread) + padding);
        final int verticalSize = 2 * (2 + padding);
        for (int x = minX; x <= minX + horizontalSize; ++x) {
            for (int z = minZ; z <= minZ + horizontalSize; ++z) {
                final int surfaceY = level.getHeightAt(Heightmap.WORLD_SURFACE, x, z);
                // Returns as soon as one column's surface reaches the box floor; if none does,
                // nothing is placed and false is returned.
                if (minY <= surfaceY) {
                    return this.placeBlob(level, random, config, startX, endX, startZ, endZ, startY, endY, minX, minY, minZ, horizontalSize, verticalSize);
                }
            }
        }
        return false;
    }

    /**
     * xStart, xEnd and zStart receive the box minimum x, y and z from place, and xStartXEnd and
     * yStartYEnd receive its horizontal and vertical size.
     */
    public boolean placeBlob(final StreamSource generationReader, final Random random, final OreConfig featureConfig, final double startX, final double endX, final double startZ, final double endZ, final double startY, final double endY, final int xStart, final int xEnd, final int zStart, final int xStartXEnd, final int yStartYEnd) {
        int placed = 0;
        // One bit per box cell, indexed x first, then y, then z, records cells already visited by
        // any sphere.
        final BitSet bitSet = new BitSet(xStartXEnd * yStartYEnd * xStartXEnd);
        final MutableVec3 mutableVec3d = new MutableVec3();
        int size = featureConfig.size;
        // Four doubles per sphere: center x, y, z and radius; a radius of -1 later marks a dropped
        // sphere.
        final double[] ds = new double[size * 4];
        for (int index = 0; index < size; ++index) {
            final float progress = index / (float)size;
            final double centerX = MathUtils.lerp(progress, startX, endX);
            final double centerY = MathUtils.lerp(progress, startY, endY);
            final double centerZ = MathUtils.lerp(progress, startZ, endZ);
            final double scale = random.nextDouble() * size / 16.0;
            // The radius grows toward the middle of the segment: at progress 0.5 the sine is 1, so
            // a scale of 0.5 gives ((1 + 1) * 0.5 + 1) / 2 = 1.0, while at progress 0 the same
            // scale gives (0.5 + 1) / 2 = 0.75.
            final double radius = ((MathUtils.fastSinUnwrapped(MathUtils.PI_F * progress) + 1.0f) * scale + 1.0) / 2.0;
            ds[index * 4 + 0] = centerX;
            ds[index * 4 + 1] = centerY;
            ds[index * 4 + 2] = centerZ;
            ds[index * 4 + 3] = radius;
        }
        // Discard spheres that lie completely inside a bigger one
        for (int index = 0; index < size - 1; ++index) {
            if (ds[index * 4 + 3] > 0.0) {
                for (int other = index + 1; other < size; ++other) {
                    if (ds[other * 4 + 3] > 0.0) {
                        final double dx = ds[index * 4 + 0] - ds[other * 4 + 0];
                        final double dy = ds[index * 4 + 1] - ds[other * 4 + 1];
                        final double dz = ds[index * 4 + 2] - ds[other * 4 + 2];
                        final double dr = ds[index * 4 + 3] - ds[other * 4 + 3];
                        // When the radius difference exceeds the center distance, the smaller
                        // sphere lies wholly inside the larger; the larger is kept and the smaller
                        // gets -1, which the checks above and the placing loop skip.
                        if (dr * dr > dx * dx + dy * dy + dz * dz) {
                            if (dr > 0.0) {
                                ds[other * 4 + 3] = -1.0;
                            }
                            else {
                                ds[index * 4 + 3] = -1.0;
                            }
                        }
                    }
                }
            }
        }
        try (final SectionCache chunkSectionCache = new SectionCache(generationReader)) {
            for (int index = 0; index < size; ++index) {
                final double radius = ds[index * 4 + 3];
                if (radius < 0.0) {
                    continue;
                }
                final double centerX = ds[index * 4 + 0];
                final double centerY = ds[index * 4 + 1];
                final double centerZ = ds[index * 4 + 2];
                // Lower bounds are clamped to the box minimum, and each upper bound is raised to
                // at least its lower bound, so every loop runs at least once.
                final int fromX = Math.max(MathUtils.floorToInt(centerX - radius), xStart);
                final int fromY = Math.max(MathUtils.floorToInt(centerY - radius), xEnd);
                final int fromZ = Math.max(MathUtils.floorToInt(centerZ - radius), zStart);
                final int toX = Math.max(MathUtils.floorToInt(centerX + radius), fromX);
                final int toY = Math.max(MathUtils.floorToInt(centerY + radius), fromY);
                final int toZ = Math.max(MathUtils.floorToInt(centerZ + radius), fromZ);
                for (int blockX = fromX; blockX <= toX; ++blockX) {
                    // Distances are taken from the block's center (+0.5) and divided by the
                    // radius, so a block is inside when the squared sum is below 1; the partial x
                    // and xy sums are checked first to skip whole rows.
                    final double dx = (blockX + 0.5 - centerX) / radius;
                    if (dx * dx < 1.0) {
                        for (int blockY = fromY; blockY <= toY; ++blockY) {
                            final double dy = (blockY + 0.5 - centerY) / radius;
                            if (dx * dx + dy * dy < 1.0) {
                                for (int blockZ = fromZ; blockZ <= toZ; ++blockZ) {
                                    final double dz = (blockZ + 0.5 - centerZ) / radius;
                                    if (dx * dx + dy * dy + dz * dz < 1.0) {
                                        if (generationReader.isOutsideBounds(blockY)) {
                                            continue;
                                        }
                                        final int bitIndex = blockX - xStart + (blockY - xEnd) * xStartXEnd + (blockZ - zStart) * xStartXEnd * yStartYEnd;
                                        if (bitSet.get(bitIndex)) {
                                            continue;
                                        }
                                        // The bit is set before the compatibility, section and
                                        // target checks, so a block rejected here is not tried
                                        // again by a later overlapping sphere.
                                        bitSet.set(bitIndex);
                                        mutableVec3d.setComponents(blockX, blockY, blockZ);
                                        if (!generationReader.isCompatible(mutableVec3d)) {
                                            continue;
                                        }
                                        final ChunkSection chunkSection = chunkSectionCache.getSection(mutableVec3d);
                                        if (chunkSection == WorldChunk.EMPTY_SECTION) {
                                            continue;
                                        }
                                        final int localX = PackedSectionPos.toLocal(blockX);
                                        final int localY = PackedSectionPos.toLocal(blockY);
                                        final int localZ = PackedSectionPos.toLocal(blockZ);
                                        final BlockState blockState = chunkSection.getState(localX, localY, localZ);
                                        // Targets are tried in order and the first that accepts
                                        // the block is placed; later targets are not tried.
                                        for (final StateTarget target : featureConfig.targets) {
                                            if (canPlaceBlobAt(blockState, chunkSectionCache::getBlockState, random, featureConfig, target, mutableVec3d)) {
                                                ++placed;
                                                chunkSection.setBlockState(localX, localY, localZ, target.state, false);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (placed > 0) {
            return true;
        }
        return false;
    }

    /**
     * The block must first pass the target's test. If rollChance keeps it, it is placed whatever
     * its surroundings; otherwise it is placed only when isExposed reports it as not exposed. At a
     * discard chance of 0 every matching block is placed, and at 1 only unexposed ones are.
     */
    public static boolean canPlaceBlobAt(final BlockState banana, final Function<BlockPos, BlockState> getBlockState, final Random random, final OreConfig config, final StateTarget target, final MutableVec3 mutable) {
        if (!target.target.test(banana, random)) {
            return false;
        }
        if (rollChance(random, config.discardChanceOnAirExposure)) {
            return true;
        }
        if (!isExposed(getBlockState, mutable)) {
            return true;
        }
        return false;
    }
}
