package com.prisavo.client;

/**
 * A cyclic permutation of the three axes: NONE keeps them, FORWARD turns X to Y, Y to Z and Z to
 * X, BACKWARD turns them the other way.
 */
public enum Direction {
   NONE, FORWARD, BACKWARD;

   public static final Axis[] AXES = Axis.values();

   /**
    * The cycle that turns from into to.
    */
   public static Direction fromAxes(Axis from, Axis to) {
      return values()[Math.floorMod(to.ordinal() - from.ordinal(), 3)];
   }

   public Direction inverse() {
      return values()[Math.floorMod(-this.ordinal(), 3)];
   }

   public Axis mapAxis(Axis axis) {
      return AXES[(axis.ordinal() + this.ordinal()) % 3];
   }

   /**
    * The coordinate that lands on axis after the cycle, taken from the unturned x, y and z.
    */
   public int mapCoord(int x, int y, int z, Axis axis) {
      return this.inverse().mapAxis(axis).choose(x, y, z);
   }
}
