/*
 * Immutable holder of a position vector, a speed vector and two rotation angles; the third
 * constructor argument is stored in yRot and the fourth in xRot.
 */
package com.prisavo.client;

public final class WeightedPair {
   public final float yRot;
   public final Vector3 speed;
   public final float xRot;
   public final Vector3 pos;

   public WeightedPair(Vector3 firstVector, Vector3 secondVector, float xValue, float yValue) {
      pos = firstVector;
      speed = secondVector;
      yRot = xValue;
      xRot = yValue;
   }
}
