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
}
