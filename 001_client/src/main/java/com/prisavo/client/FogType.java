/*
 * Declares two constants, FOG_SKY and FOG_TERRAIN, with no fields or behaviour.
 */
package com.prisavo.client;

public enum FogType {
   FOG_SKY,
   FOG_TERRAIN;
}
