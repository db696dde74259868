/*
 * Immutable pair of a column and a row index.
 */
package com.prisavo.client;

public final class GridPosition
{

    public final int column;

    public final int row;

    public GridPosition(int columnIn, int rowIn)
    {
        this.column = columnIn;
        this.row = rowIn;
    }

}
