/*
 * Five states for an entity's position relative to water, land or air.
 */
package com.prisavo.client;

public enum WaterState {
    IN_WATER, UNDER_WATER, UNDER_FLOWING_WATER, ON_LAND, IN_AIR;
}
