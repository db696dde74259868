/*
 * Builds the merged breakpoints of two ascending coordinate lists once in the constructor and then
 * serves them read-only. values() returns the merged coordinates, and visit() walks the matching
 * index pairs. A value within 1e-7 of the previous kept value is folded into that entry, which
 * then takes the later indices. Passing swapAxis as false drops values taken from a while b has
 * not started or is used up; passing flipAxis as false does the same for b against a.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleList;
import it.unimi.dsi.fastutil.doubles.DoubleLists;

// Merges two sorted coordinate lists, recording for each merged value the indices it came from in both lists.
public final class SortedMergePlan implements AxisRange {
    /**
     * values() returns this one-element list when at most one value was kept, instead of the
     * partly filled array.
     */
    private static final DoubleList EMPTY_VALUES = DoubleLists.unmodifiable(DoubleArrayList.wrap(new double[]{0.0}));

    private final int[] aIndices;
    private final int[] bIndices;
    private final double[] mergedValues;
    private final int count;

    @Override
    public int size() {
        return count;
    }

    // Runs the predicate over each merged index pair except the last one; stops at the first false.
    @Override
    public boolean visit(PositionPredicate predicate) {
        int c = 0;
        int n = count - 1;
        while (c < n) {
            int aIndex = aIndices[c];
            int bIndex = bIndices[c];
            if (!predicate.test(aIndex, bIndex, c)) {
                return false;
            }
            c++;
        }
        return true;
    }

    @Override
    public DoubleList values() {
        if (count <= 1) return EMPTY_VALUES;
        // Wraps the array without copying, limited to the count entries that were filled.
        return DoubleArrayList.wrap(mergedValues, count);
    }

    public SortedMergePlan(DoubleList aValues, DoubleList bValues, boolean swapAxis, boolean flipAxis) {
        double lastX = Double.NaN;

        int an = aValues.size();
        int bn = bValues.size();
        int n = an + bn;
        // Sized for the worst case of an + bn values with nothing folded together.
        mergedValues = new double[n];

        aIndices = new int[n];
        bIndices = new int[n];

        int acnt = 0;
        swapAxis = !swapAxis;
        flipAxis = !flipAxis;

        int cursorA = 0;
        int cursorB = 0;
        while (true) {
            boolean aDone = cursorA >= an;
            boolean bDone = cursorB >= bn;

            if (aDone && bDone) {
                break;
            }

            // Ties within 1e-7 go to a: a=0.5 against b=0.50000005 takes a first, and b is then
            // folded into that entry.
            boolean takeA = !aDone && (bDone || (aValues.getDouble(cursorA) < bValues.getDouble(cursorB) + 1e-7));
            int nextA;
            if (takeA) {
                nextA = ++cursorA;
                if (swapAxis && (cursorB == 0 || bDone)) continue;
            } else {
                nextA = cursorA;
                cursorB++;
                if (flipAxis && (cursorA == 0 || aDone)) continue;
            }

            // Example with both flags passed as true, a=[0,1], b=[0.5,1]: the kept entries are 0
            // with (0,-1), 0.5 with (0,0) and 1 with (1,1); the second 1 replaced the indices
            // (1,0), and -1 marks b not yet started.
            int aIx = nextA - 1;
            int bIx = cursorB - 1;
            double nextVal = takeA ? aValues.getDouble(aIx) : bValues.getDouble(bIx);
            // Written as a negation so the NaN start always keeps the first value, since any
            // comparison with NaN is false.
            if (!(lastX >= nextVal - 1e-7)) {
                aIndices[acnt] = aIx;
                bIndices[acnt] = bIx;
                mergedValues[acnt++] = nextVal;
                lastX = nextVal;
            }
            else {
                aIndices[acnt - 1] = aIx;
                bIndices[acnt - 1] = bIx;
            }
        }

        // At least 1 even when nothing was kept, in which case visit() runs no steps and values()
        // returns the one-element list.
        count = Math.max(1, acnt);
    }
}
