package com.prisavo.client;

public final class IntGrid {
    private final int[][] cells;
    private final int defaultValue;
    public final int height;
    public final int width;

    public void replaceIf(int x, int y, int expectedValue, int newValue) {
        if (this.get(x, y) == expectedValue) {
            this.set(x, y, newValue);
        }
    }

    public void set(int i, int j, int n) {
        if (i >= 0 && i < this.width && j >= 0 && j < this.height) {
            this.cells[i][j] = n;
        }
    }

    public void fillRect(int x1, int y1, int x2, int y2, int value) {
        for (int j = y1; j <= y2; ++j) {
            for (int i = x1; i <= x2; ++i) {
                this.set(i, j, value);
            }
        }
    }

    public boolean isAdjacentTo(int i, int j, int n) {
        return this.get(i - 1, j) == n || this.get(i + 1, j) == n || this.get(i, j + 1) == n || this.get(i, j - 1) == n;
    }

    public IntGrid(int n, int n2, int n3) {
        this.width = n;
        this.height = n2;
        this.defaultValue = n3;
        this.cells = new int[n][n2];
    }

    public int get(int i, int j) {
        if (i < 0 || i >= this.width || j < 0 || j >= this.height) {
            return this.defaultValue;
        }
        return this.cells[i][j];
    }
}
