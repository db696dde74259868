/*
 * An immutable triple of integer coordinates, set once in the constructor.
 */
package com.prisavo.client;

public final class IntVec3 {
    public final int posY;
    public final int posX;
    public final int posZ;

    public IntVec3(int x, int y, int z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }
}
