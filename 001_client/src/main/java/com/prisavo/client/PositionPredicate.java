/*
 * Single-method test on integer x, y, z coordinates.
 */
package com.prisavo.client;

public interface PositionPredicate
{
   public abstract boolean test(int x, int y, int z);
}
