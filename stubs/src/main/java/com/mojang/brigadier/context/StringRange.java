// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.context;

/**
 * A span of the command text, from start (inclusive) to end (exclusive).
 */
public class StringRange {
    private final int start;
    private final int end;

    public StringRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public static StringRange at(int pos) {
        return new StringRange(pos, pos);
    }

    public static StringRange between(int start, int end) {
        return new StringRange(start, end);
    }

    /**
     * The smallest range that holds both.
     */
    public static StringRange encompassing(StringRange a, StringRange b) {
        return new StringRange(Math.min(a.start, b.start), Math.max(a.end, b.end));
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }


    public boolean isEmpty() {
        return this.start == this.end;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringRange && ((StringRange) o).start == this.start && ((StringRange) o).end == this.end;
    }

    @Override
    public int hashCode() {
        return 31 * this.start + this.end;
    }

    @Override
    public String toString() {
        return "[" + this.start + ", " + this.end + ")";
    }
}
