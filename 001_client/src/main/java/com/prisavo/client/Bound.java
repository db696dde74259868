package com.prisavo.client;

/**
 * A number drawn for a loot context: a constant, a range or a score. Its kind carries the
 * serializer that writes it.
 */
public interface Bound extends Interactable {
   float getFloat(LootContext3 context);

   /**
    * The drawn number rounded to the nearest whole one.
    */
   default int getInt(LootContext3 context) {
      return Math.round(this.getFloat(context));
   }

   /**
    * The filters' name for getInt.
    */
   default int resolve(LootContext3 context) {
      return this.getInt(context);
   }

   /**
    * The enchanting function's name for getInt: the level drawn for this context.
    */
   default int resolveLevel(LootContext3 context) {
      return this.getInt(context);
   }

   SimpleWidget getType();
}
