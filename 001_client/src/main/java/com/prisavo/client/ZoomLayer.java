package com.prisavo.client;

/**
 * A layer step that doubles the resolution of its parent: each parent cell becomes 2 x 2 cells.
 * The cell on the parent's own corner keeps its value; a cell between two parent cells takes one of
 * the two at random; a cell between four takes the most common of them (NORMAL) or any of the four
 * at random (FUZZY).
 */
public enum ZoomLayer implements Memoizer {
    NORMAL(false),
    FUZZY(true);

    private final boolean fuzzy;

    ZoomLayer(boolean fuzzy) {
        this.fuzzy = fuzzy;
    }

    @Override
    public int compute(PoseProvider context, Merger parent, int x, int z) {
        int parentX = x >> 1;
        int parentZ = z >> 1;
        int corner = parent.merge(parentX, parentZ);
        boolean betweenX = (x & 1) != 0;
        boolean betweenZ = (z & 1) != 0;
        if (!betweenX && !betweenZ) {
            return corner;
        }

        int south = parent.merge(parentX, parentZ + 1);
        if (!betweenX) {
            return context.pickByFlag(corner, south);
        }

        int east = parent.merge(parentX + 1, parentZ);
        if (!betweenZ) {
            return context.pickByFlag(corner, east);
        }

        int southEast = parent.merge(parentX + 1, parentZ + 1);
        return this.fuzzy ? context.pickByIndex(corner, east, south, southEast) : mostCommon(context, corner, east, south, southEast);
    }

    /**
     * The value three or two of the four share; with no single such value (all differ, or two
     * pairs), one of the four at random.
     */
    private static int mostCommon(PoseProvider context, int a, int b, int c, int d) {
        int[] values = {a, b, c, d};
        int best = 0;
        int bestCount = 0;
        boolean tie = false;
        for (int i = 0; i < values.length; i++) {
            int count = 0;
            for (int value : values) {
                if (value == values[i]) {
                    count++;
                }
            }

            if (count > bestCount) {
                best = values[i];
                bestCount = count;
                tie = false;
            } else if (count == bestCount && values[i] != best) {
                tie = true;
            }
        }

        return tie || bestCount == 1 ? context.pickByIndex(a, b, c, d) : best;
    }
}
