/*
 * Holds a centre, a direction, a radius, a falloff and a density for spreading scatter blocks in a
 * disc of columns. findSurface moves the centre to a spot where the disc is clear, halving the
 * radius on each failed search. scatter then fills columns using the updated centre and radius, so
 * it should follow findSurface. fitsWithin checks the current, possibly shrunk, radius against a
 * config's minimums.
 */
package com.prisavo.client;

import java.util.Random;

public final class Scatterer {

    public boolean findSurface(StreamSource level, RandomOffset offset) {
        // Each pass tries a smaller radius. Integer halving ends the loop once the radius reaches
        // 1; for example, 5 goes to 2 and then to 1.
        while (radius > 1) {
            final MutableVec3 cursor = position.mutable();
            int j = 0;
            // The depth comes from countFor at the centre and so shrinks with the radius, but it
            // is capped at ten steps.
            for (final int limit = Math.min(10, this.getMaxDepth()); j < limit; ++j) {
                if (level.getState(cursor).isBehaviour(Blocks2.SEARCH_BLOCKER)) {
                    return false;
                }
                // A clear disc moves the stored centre to the cursor, so scatter later starts
                // there.
                if (StructureHelper.isCircleClear(level, offset.applyOffset(cursor), radius)) {
                    position = cursor;
                    return true;
                }
                // The search moves against the scatter direction: down for upward scattering, up
                // otherwise.
                cursor.move(upward ? Direction3.DOWN : Direction3.UP);
            }
            this.radius /= 2;
        }
        return false;
    }

    public boolean fitsWithin(final RuinConfig limits) {
        return radius >= limits.minRadius && falloff >= limits.minFalloff;
    }

    private int getMaxDepth() {
        return countFor(0.0f);
    }

    private int getBottomY() {
        return upward ? position.getY() : position.getY() - this.getMaxDepth();
    }

    private int getTopY() {
        return upward ? position.getY() + this.getMaxDepth() : position.getY();
    }

    public void scatter(final StreamSource level, final Random random, final RandomOffset offset) {
        for (int i = -radius, end = radius; i <= end; ++i) {
            for (int j = -radius, endJ = radius; j <= endJ; ++j) {
                final float dist = MathUtils.sqrtFloat(i * i + j * j);
                // Only columns within the circle are filled.
                if (!(dist > radius)) {
                    int count = this.countFor(dist);
                    if (count <= 0) {
                        continue;
                    }
                    // One column in five is randomly shortened to 80–100% of its count, with the
                    // result truncated.
                    if (random.nextFloat() < 0.2) {
                        count = (int) (count * MathUtils.randomFloatRange(random, 0.8f, 1.0f));
                    }
                    final MutableVec3 cursor = position.offsetBy(i, 0, j).mutable();
                    boolean supported = false;
                    for (int k = 0; k < count; ++k) {
                        final BlockPos target = offset.applyOffset(cursor);
                        // Blocks go only where something supports them. Once the column has placed
                        // a block, a solid block ends it, so columns stop at a surface.
                        if (StructureHelper.anySupporting(level, target)) {
                            supported = true;
                            level.setBlock(target, Blocks2.SCATTER_BLOCK.defaultBlockState(), 2);
                        } else if (supported && level.getState(target).hasFlag(BlockTags.SOLID_FLAG)) {
                            break;
                        }
                        cursor.move(upward ? Direction3.UP : Direction3.DOWN);
                    }
                }
            }
        }
    }

    private int countFor(final float dist) {
        // Truncates the density value to a whole block count; 0 or less means the column is
        // skipped.
        return (int) StructureHelper.computeDensity(dist, radius, density, falloff);
    }

    public Scatterer(final BlockPos position, final boolean upward, final int radius, final double falloff, final double density) {
        this.position = position;
        this.upward = upward;
        this.radius = radius;
        this.falloff = falloff;
        this.density = density;
    }

    private BlockPos position;
    private final boolean upward;
    private int radius;
    private final double falloff;
    private final double density;
}
