/*
 * Collects styled text into a buffer until a positioned character rule halts a forward code-point
 * scan, then returns the buffered result.
 */
package com.prisavo.client;

import java.util.Optional;

public final class ChatFilter implements NamedPartLookup {

   private final EntryCollector buffer;
   public final TextWrapper owner;
   public final PositionedCharRule options;

   @Override
   public Optional findPart(Style style, String text) {
      // Resets the rule so the position recorded by an earlier call is not reused.
      this.options.reset();
      if (!CodePointScanner.iterateForward(text, style, this.options)) {
         // The scan stopped early, so only the text before the rule's recorded position is kept.
         String prefix = text.substring(0, this.options.getPosition());
         if (!prefix.isEmpty()) {
            this.buffer.add(TextBuilderResult.styled(prefix, style));
         }

         return Optional.of(this.buffer.getOrDefault());
      } else {
         if (!text.isEmpty()) {
            this.buffer.add(TextBuilderResult.styled(text, style));
         }

         return Optional.empty();
      }
   }

   public ChatFilter(TextWrapper owner, PositionedCharRule options) {
      this.owner = owner;
      this.options = options;
      this.buffer = new EntryCollector();
   }
}
