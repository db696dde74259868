/*
 * Maps each EightWayDirection ordinal to a case number from 1 to 8, in the order UP, UP_RIGHT,
 * RIGHT, DOWN_RIGHT, DOWN, DOWN_LEFT, LEFT, UP_LEFT. Any other slot stays 0. The array is sized
 * from values() and filled once when the class loads. Each assignment catches NoSuchFieldError on
 * its own, so a missing constant leaves only its own slot at 0 and does not stop the table from
 * loading.
 */
package com.prisavo.client;

public final class DirectionSwitchMap15 {
   public static final int[] $SwitchMap$com$prisavo$client$EightWayDirection = new int[EightWayDirection.values().length];

   static {
      try {
         $SwitchMap$com$prisavo$client$EightWayDirection[EightWayDirection.UP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EightWayDirection[EightWayDirection.UP_RIGHT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EightWayDirection[EightWayDirection.RIGHT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EightWayDirection[EightWayDirection.DOWN_RIGHT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EightWayDirection[EightWayDirection.DOWN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EightWayDirection[EightWayDirection.DOWN_LEFT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EightWayDirection[EightWayDirection.LEFT.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$EightWayDirection[EightWayDirection.UP_LEFT.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
   }
}
