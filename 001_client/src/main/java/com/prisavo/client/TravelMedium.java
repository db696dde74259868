/*
 * Lists three travel media: land, water and air.
 */
package com.prisavo.client;

public enum TravelMedium {
    LAND,
    WATER,
    AIR
}
