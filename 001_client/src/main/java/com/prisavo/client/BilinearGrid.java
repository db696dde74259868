/*
 * Holds two grids of (height+1) x (width+1) samples, current and next, fills them row by row
 * through a DoubleArrayRangeConsumer, and interpolates between their corners. The caller fills the
 * grids with applyCurrent and stepNext and picks a cell with loadNeighbors. It then calls
 * interpolateBottom, interpolateTop and sample in that order, each reading the fields the previous
 * step wrote. swapBuffers exchanges the two grids, so next becomes current.
 */
package com.prisavo.client;

public final class BilinearGrid {

  private double[][] next;

  private double[][] current;

  private final DoubleArrayRangeConsumer solver;

  /**
   * Corner values cached by loadNeighbors. The cur or nxt prefix picks the grid, the first digit
   * is the row offset and the second is the column offset.
   */
  private double cur00;

  private double cur10, cur01, cur11;

  private double nxt00, nxt10, nxt01, nxt11;

  /**
   * Results of interpolateBottom: each blends along x within one grid, with A from current and B
   * from next; Top uses row y and Bottom uses row y+1.
   */
  private double blendTopA, blendTopB;

  private double blendBottomA, blendBottomB;

  /**
   * Results of interpolateTop, blending current toward next for row y and row y+1; sample then
   * blends between them along y.
   */
  private double rowTop, rowBottom;

  private final int width;

  private final int height;

  private final int rowStride;

  private final int offsetX;

  private final int offsetY;

  public void swapBuffers() {
    final double[][] tmp = current;
    current = next;
    next = tmp;
  }

  // Fills every row of the buffer (height + 1 rows) through the solver.
  private void applyRows(final double[][] buffer, final int startIndex) {
    for (int i = 0; i < height + 1; i++) {
      // Each row i passes offsetY + i as its row coordinate, together with the same startIndex,
      // rowStride and width.
      solver.applyToRange(buffer[i], startIndex, offsetY + i, rowStride, width);
    }
  }

  private static double[][] createGrid(final int columns, final int rows) {
    final double[][] grid = new double[rows + 1][columns + 1];

    for (int i = 0; i < grid.length; i++) {
      grid[i] = new double[grid[0].length];
    }

    return grid;
  }

  public void stepNext(final int height) {
    // Fills the next grid starting height + 1 past offsetX; for example, offsetX 32 and height 8
    // start at 41.
    applyRows(next, offsetX + height + 1);
  }

  /**
   * x and y must leave room for x+1 and y+1, so x can be at most width-1 and y at most height-1.
   */
  public void loadNeighbors(final int x, final int y) {
    cur00 = current[y][x];
    cur10 = current[y + 1][x];
    nxt00 = next[y][x];
    nxt10 = next[y + 1][x];
    cur01 = current[y][x + 1];
    cur11 = current[y + 1][x + 1];
    nxt01 = next[y][x + 1];
    nxt11 = next[y + 1][x + 1];
  }

  public void interpolateTop(final double delta) {
    rowTop = MathUtils.lerp(delta, blendTopA, blendTopB);
    rowBottom = MathUtils.lerp(delta, blendBottomA, blendBottomB);
  }

  public double sample(final double delta) {
    return MathUtils.lerp(delta, rowTop, rowBottom);
  }

  public void interpolateBottom(final double delta) {
    blendTopA = MathUtils.lerp(delta, cur00, cur01);
    blendTopB = MathUtils.lerp(delta, nxt00, nxt01);
    blendBottomA = MathUtils.lerp(delta, cur10, cur11);
    blendBottomB = MathUtils.lerp(delta, nxt10, nxt11);
  }

  public BilinearGrid(final int cellSize, final int width, final int height, final ColumnPos midChunk, final int rowStride, final DoubleArrayRangeConsumer solver) {
    this.width = width;
    this.height = height;
    this.rowStride = rowStride;
    this.solver = solver;
    current = createGrid(width, height);
    next = createGrid(width, height);
    // offsetX is scaled by cellSize, while offsetY is scaled by height.
    offsetX = midChunk.blockX * cellSize;
    offsetY = midChunk.blockZ * height;
  }

  public void applyCurrent() {
    applyRows(current, offsetX);
  }
}
