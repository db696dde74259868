package com.prisavo.client;

import java.util.Locale;

/**
 * The orientation of a block that has both a front and a top face: a vertical front goes with a
 * horizontal top, and a horizontal front with the top UP.
 */
public enum FrontAndTop implements StringRepresentable {
   DOWN_NORTH(Direction3.DOWN, Direction3.NORTH),
   DOWN_SOUTH(Direction3.DOWN, Direction3.SOUTH),
   DOWN_WEST(Direction3.DOWN, Direction3.WEST),
   DOWN_EAST(Direction3.DOWN, Direction3.EAST),
   UP_NORTH(Direction3.UP, Direction3.NORTH),
   UP_SOUTH(Direction3.UP, Direction3.SOUTH),
   UP_WEST(Direction3.UP, Direction3.WEST),
   UP_EAST(Direction3.UP, Direction3.EAST),
   NORTH_UP(Direction3.NORTH, Direction3.UP),
   SOUTH_UP(Direction3.SOUTH, Direction3.UP),
   WEST_UP(Direction3.WEST, Direction3.UP),
   EAST_UP(Direction3.EAST, Direction3.UP);

   private final Direction3 front;
   private final Direction3 top;

   private FrontAndTop(Direction3 front, Direction3 top) {
      this.front = front;
      this.top = top;
   }

   public static FrontAndTop fromDirections(Direction3 front, Direction3 top) {
      for (FrontAndTop orientation : values()) {
         if (orientation.front == front && orientation.top == top) {
            return orientation;
         }
      }
      throw new IllegalArgumentException("No orientation with front " + front + " and top " + top);
   }

   public Direction3 getFront() {
      return this.front;
   }

   public Direction3 getTop() {
      return this.top;
   }

   @Override
   public String getSerializedName() {
      return this.name().toLowerCase(Locale.ROOT);
   }
}
