/*
 * Walks a grid of column positions row by row: starting at start, it steps blockX by xStep until
 * it equals end's blockX, then resets blockX to start's and steps blockZ by yStep, stopping once
 * end itself has been emitted. With start (0,0), end (2,1) and both steps 1, it yields (0,0),
 * (1,0), (2,0), (0,1), (1,1), (2,1), then returns false.
 */
package com.prisavo.client;

import java.util.Spliterators;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class GridSpliterator extends Spliterators.AbstractSpliterator {
    public final ColumnPos start;
    public final ColumnPos end;
    public final int yStep;
    public final int xStep;

    @Nullable
    private ColumnPos current;

    public GridSpliterator(long i, int j, ColumnPos blockPos, ColumnPos blockPos2, int k, int l) {
        super(i, j);
        this.start = blockPos;
        this.end = blockPos2;
        this.yStep = k;
        this.xStep = l;
    }

    @Override
    public boolean tryAdvance(Consumer consumer) {
        // The first call emits start without stepping.
        if (this.current == null) {
            this.current = this.start;
        } else {
            int i = this.current.blockX;
            int j = this.current.blockZ;
            // End of a row is reached only when blockX equals end's blockX exactly.
            if (i == this.end.blockX) {
                if (j == this.end.blockZ)
                    return false;
                this.current = new ColumnPos(this.start.blockX, j + this.yStep);
            } else {
                this.current = new ColumnPos(i + this.xStep, j);
            }
        }
        consumer.accept(this.current);
        return true;
    }
}
