/*
 * Turns a RangeIterator over a fixed coordinate box into a sequential Spliterator that yields one
 * new PackedSectionPos per advance. The bounds are set once in the constructor. The estimate and
 * characteristics go unchanged to AbstractSpliterator, whose default trySplit is inherited.
 */
package com.prisavo.client;

import java.util.Spliterators;
import java.util.function.Consumer;

public final class CoordSpliterator extends Spliterators.AbstractSpliterator<PackedSectionPos> {
    public final int minX;
    public final int minY;
    public final int minZ;
    public final int maxX;
    public final int maxY;
    public final int maxZ;
    public final RangeIterator cursor;

    @Override
    public boolean tryAdvance(final Consumer<? super PackedSectionPos> action) {
        // Returns false once the cursor is exhausted, which ends the traversal.
        if (cursor.advance()) {
            action.accept(new PackedSectionPos(cursor.getX(), cursor.getY(), cursor.getZ()));
            return true;
        } else {
            return false;
        }
    }

    public CoordSpliterator(long estimate, int characteristics, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        super(estimate, characteristics);
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        this.cursor = new RangeIterator(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
    }
}
