/*
 * Answers whether placement at coordinates x, y, z in a level is allowed for a given count.
 */
package com.prisavo.client;

public interface PlacementCheck {
   boolean canPlaceAt(WorldLevel level, double x, double y, double z, int count);
}
