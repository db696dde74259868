package com.prisavo.client;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for the game server's chat text filter: it is not that filter. The stand-in server
 * reaches no filtering service, so every text comes back unchanged as its own filtered form.
 */
public final class AdvancementTracker {
   public CompletableFuture<FilteredText> filter(String text) {
      return CompletableFuture.completedFuture(new FilteredText(text, text));
   }

   /**
    * A text as the player wrote it and as the filter let it through.
    */
   public static final class FilteredText {
      private final String raw;
      private final String filtered;

      public FilteredText(String raw, String filtered) {
         this.raw = raw;
         this.filtered = filtered;
      }

      public String getRaw() {
         return this.raw;
      }

      public String getFiltered() {
         return this.filtered;
      }
   }
}
