/*
 * Visits every integer point of an inclusive box, x fastest, then y, then z, decoding each point
 * from one counter. advance must be called before the getters read a point; until then they return
 * the minimum corner. countBoundaryAxes tells how many axes the current point sits on a face of: 3
 * at a corner, 2 on an edge, 1 on a face, 0 inside.
 */
package com.prisavo.client;

public final class RangeIterator {

    private final int sizeX;
    public static final int VALUE_TWO = 2;
    private final int sizeZ;
    private int indexY;
    public static final int VALUE_ZERO = 0;
    private final int minZ;
    public static final int VALUE_ONE = 1;
    private final int minY;
    private int indexZ;
    public static final int VALUE_THREE = 3;
    private final int minX;
    private int indexX;
    private int counter;
    private final int total;
    private final int sizeY;

    public int getY() {
        return this.minY + this.indexY;
    }

    public int getX() {
        return this.minX + this.indexX;
    }

    public boolean advance() {
        if (this.counter == this.total) return false;
        // Split the linear counter into x, y and z indices
        this.indexX = this.counter % this.sizeX;
        int quotient;
        // With sizes 3, 2 and 2, counter 7 gives x = 7 % 3 = 1 and a quotient of 2, then y = 2 % 2
        // = 0 and z = 2 / 2 = 1.
        this.indexY = (quotient = this.counter / this.sizeX) % this.sizeY;
        this.indexZ = quotient / this.sizeY;
        this.counter++;
        return true;
    }

    public int getZ() {
        return this.minZ + this.indexZ;
    }

    public RangeIterator(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        // Bounds are inclusive: a min of 0 and a max of 2 give a size of 3.
        this.sizeX = maxX - minX + 1;
        this.sizeY = maxY - minY + 1;
        this.sizeZ = maxZ - minZ + 1;
        this.total = this.sizeX * this.sizeY * this.sizeZ;
    }

    public int countBoundaryAxes() {
        int count = 0;
        if (this.indexX == 0 || this.indexX == this.sizeX - 1) count++;
        if (this.indexY == 0 || this.indexY == this.sizeY - 1) count++;
        if (this.indexZ == 0 || this.indexZ == this.sizeZ - 1) count++;
        return count;
    }

}
