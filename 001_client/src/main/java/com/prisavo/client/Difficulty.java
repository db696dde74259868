package com.prisavo.client;

import java.util.Locale;

/**
 * The four difficulties, from easiest to hardest. The id of a difficulty is its position in this
 * list, and is sent as one unsigned byte.
 */
public enum Difficulty {
   PEACEFUL,
   EASY,
   NORMAL,
   HARD;

   public int getId() {
      return this.ordinal();
   }

   /** The difficulty's key, e.g. "normal": the part after "difficulty." in its display name. */
   public String getName() {
      return this.name().toLowerCase(Locale.ROOT);
   }

   public TextNode getDisplayName() {
      return new TranslatableComponent("difficulty." + this.name().toLowerCase(Locale.ROOT));
   }

   /**
    * Ids wrap around the list, so 4 gives PEACEFUL again and -1 gives HARD.
    */
   public static Difficulty byId(int id) {
      Difficulty[] difficulties = values();
      return difficulties[Math.floorMod(id, difficulties.length)];
   }
}
