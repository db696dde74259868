package com.prisavo.client;

/**
 * What falls in a biome while it rains in the world: nothing, rain, or snow.
 */
public enum Precipitation {
   NONE,
   RAIN,
   SNOW
}
