/*
 * Mutable holder of three int coordinates.
 */
package com.prisavo.client;

public final class IntTriple {
    public int xCoord;
    public int zCoord;
    public int yCoord;

    /**
     * The parameters arrive in x, y, z order, which differs from the order the fields are declared
     * in.
     */
    public IntTriple(int xCoord, int yCoord, int zCoord) {
        this.xCoord = xCoord;
        this.yCoord = yCoord;
        this.zCoord = zCoord;
    }
}
