package com.prisavo.client;

/**
 * How a slab fills its block: the top half, or both halves.
 */
public enum SlabType {
   TOP,
   DOUBLE;
}
