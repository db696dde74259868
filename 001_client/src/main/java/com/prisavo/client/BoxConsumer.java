/*
 * Callback that receives one axis-aligned box as minimum and maximum corner coordinates.
 */
package com.prisavo.client;

public interface BoxConsumer {

   void acceptBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
}
