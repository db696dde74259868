package com.prisavo.client;

public final class WeightedPair {
   public final float x;
   public final Vector3 second;
   public final float y;
   public final Vector3 first;

   public WeightedPair(Vector3 firstVector, Vector3 secondVector, float xValue, float yValue) {
      first = firstVector;
      second = secondVector;
      x = xValue;
      y = yValue;
   }
}
