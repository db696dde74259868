/*
 * Callback that fills a box given by its minimum corner and its size on each axis.
 */
package com.prisavo.client;

public interface RegionFiller {

    void fillRegion(int minX, int minY, int minZ, int sizeX, int sizeY, int sizeZ);

}
