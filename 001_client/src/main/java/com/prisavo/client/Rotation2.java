/*
 * Four quarter-turn rotations, each carrying its angle in degrees.
 */
package com.prisavo.client;

public enum Rotation2 {
   R0(0),
   R90(90),
   R180(180),
   R270(270);

   public final int degrees;

   private Rotation2(int degrees) {
      this.degrees = degrees;
   }
}
