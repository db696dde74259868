/*
 * Holds a fixed-size 3D grid of bytes addressed by coordinates minus an offset, with -1 marking an
 * empty cell. get reads a cell and also remembers its row and z index; set writes to that
 * remembered cell, so each set must follow a get of the cell being written. setOffset moves the
 * window and resets every cell to -1.
 */
package com.prisavo.client;

public final class ByteVolume {
    private byte[][][] data = null;
    private byte[] row = null;

    private int sizeX = 18;
    private int sizeY = 128;
    private int sizeZ = 18;

    private int index = 0;

    private int offsetX = 0;
    private int offsetY = 0;
    private int offsetZ = 0;

    public ByteVolume(int xSize, int ySize, int zSize) {
        this.sizeX = xSize;
        this.sizeY = ySize;
        this.sizeZ = zSize;

        this.data = new byte[this.sizeX][this.sizeY][this.sizeZ];
        this.clear();
    }

    public byte get(int x, int y, int z) {
        try {
            this.row = this.data[x - this.offsetX][y - this.offsetY];
            this.index = z - this.offsetZ;
            return this.row[this.index];
        } catch (ArrayIndexOutOfBoundsException e) {
            // An out-of-range coordinate returns -1 like an empty cell and drops the remembered
            // row, so a following set only prints a stack trace.
            this.row = null;
            e.printStackTrace();
            return (byte) -1;
        }
    }

    public void set(byte b) {
        try {
            this.row[this.index] = b;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        for (int x = 0; x < this.sizeX; x++)
            for (int y = 0; y < this.sizeY; y++)
                for (int z = 0; z < this.sizeZ; z++)
                    this.data[x][y][z] = (byte) -1;
    }

    public void setOffset(int xOff, int yOff, int zOff) {
        this.offsetX = xOff;
        this.offsetY = yOff;
        this.offsetZ = zOff;
        this.clear();
    }
}
