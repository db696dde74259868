/*
 * Builds a table that gives each Direction3 constant a fixed case number: NORTH 1, SOUTH 2, WEST
 * 3, EAST 4.
 */
package com.prisavo.client;

// Maps each direction's ordinal to its case index in switch statements.
public final class DirectionOrdinalMap
{
   /**
    * The table is sized by the number of constants, so every ordinal is a valid index, and any
    * entry not set below stays 0.
    */
   public static final int[] $SwitchMap$com$prisavo$client$Direction3 = new int[Direction3.values().length];

   static
   {
      // Each assignment has its own try block, so a NoSuchFieldError for one constant skips only
      // that entry and the rest are still filled in.
      try
      {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.NORTH.ordinal()] = 1;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.SOUTH.ordinal()] = 2;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.WEST.ordinal()] = 3;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.EAST.ordinal()] = 4;
      }
      catch (NoSuchFieldError e)
      {
      }
   }
}
