/*
 * Guava iterator that yields count random block positions inside a box. Each coordinate is its
 * minimum plus Random.nextInt of its range, and the iterator ends once remaining reaches zero.
 */
package com.prisavo.client;

import com.google.common.collect.AbstractIterator;

import java.util.Random;

public final class RandomPositionIterator extends AbstractIterator {
    public final int rangeX;
    public final int minX;
    public final int rangeY;
    public final MutableVec3 mutablePos = new MutableVec3();
    public final Random random;
    public final int minZ;
    public final int minY;
    public final int rangeZ;
    public final int count;
    public int remaining;

    public BlockPos nextPosition() {
        // A count of zero or less ends the iteration at the first call.
        if (remaining <= 0) {
            return (BlockPos) endOfData();
        }

        MutableVec3 mutable = mutablePos;

        // Each range is an exclusive upper bound and must be positive, as Random.nextInt requires;
        // for example, minX 10 and rangeX 4 give x from 10 to 13.
        mutable = mutable.setComponents(minX + this.random.nextInt(rangeX), minY + this.random.nextInt(rangeY), minZ + this.random.nextInt(rangeZ));

        remaining -= 1;

        return mutable;
    }

    @Override
    public Object computeNext() {
        return this.nextPosition();
    }

    public RandomPositionIterator(int count, int minX, Random random, int rangeX, int minY, int rangeY, int minZ, int rangeZ) {
        this.count = count;
        this.minX = minX;
        this.random = random;
        this.rangeX = rangeX;
        this.minY = minY;
        this.rangeY = rangeY;
        this.minZ = minZ;
        this.rangeZ = rangeZ;

        remaining = count;
    }
}
