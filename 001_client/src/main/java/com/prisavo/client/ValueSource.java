package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A table of float values read by row and column; rows and columns may carry names.
 */
public interface ValueSource {
    /**
     * The row names, or null when the rows are not named.
     */
    @Nullable
    String[] getRowNames();

    /**
     * The column names, or null when the columns are not named.
     */
    @Nullable
    String[] getColumnNames();

    float valueAt(int row, int column);
}
