package com.prisavo.client;

/**
 * Order of scheduled ticks that fall due on the same game tick: the earlier constants run first.
 */
public enum TickPriority {
   EXTREMELY_HIGH,
   VERY_HIGH,
   HIGH,
   NORMAL;

   /**
    * The value saved with a tick: 0 for NORMAL, negative for the higher priorities.
    */
   public int getValue() {
      return this.ordinal() - NORMAL.ordinal();
   }

   /**
    * As getValue (the saved tick lists write it under this name).
    */
   public int get3DDataValue() {
      return this.getValue();
   }

   /**
    * The priority saved under the value (the inverse of getValue). A value past either end gives
    * the nearest priority, so a tick read back is never dropped.
    */
   public static TickPriority fromId(int value) {
      int index = value + NORMAL.ordinal();
      TickPriority[] priorities = values();
      return priorities[Math.max(0, Math.min(priorities.length - 1, index))];
   }
}
