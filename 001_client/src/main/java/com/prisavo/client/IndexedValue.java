/*
 * Float value read from one cell of a ValueSource at a fixed row and column, both of which default
 * to 0.
 */
package com.prisavo.client;

public final class IndexedValue implements FloatValue {
    private int row;
    private int column;
    private ValueSource source;

    /**
     * Labels the value as the source, then the row name, then the column name, leaving out parts
     * whose name arrays are null; a source without row names prints alone even if it has column
     * names.
     */
    @Override
    public String toString() {
        if (source.getRowNames() == null) {
            return source + "";
        }
        else if (source.getColumnNames() == null) {
            return source + "." + source.getRowNames()[row];
        }
        return source + "." + source.getRowNames()[row] + "." + source.getColumnNames()[column];
    }

    public IndexedValue(ValueSource source) {
        this(source, 0, 0);
    }

    @Override
    public float getValue() {
        return source.valueAt(row, column);
    }

    public IndexedValue(ValueSource source, int row, int column) {
        this.source = source;
        this.row = row;
        this.column = column;
    }

    public IndexedValue(ValueSource source, int row) {
        this(source, row, 0);
    }
}
