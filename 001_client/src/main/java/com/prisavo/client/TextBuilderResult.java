package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Optional;

/**
 * Text that hands its pieces in order to a lookup, plain (findMatching) or with their styles
 * (visitMatching). A lookup that answers with a present value stops the walk, and that value is
 * the result.
 */
public interface TextBuilderResult {
   Optional STOP = Optional.of(Singleton.INSTANCE);
   Optional STOP_ITERATION = STOP;
   TextBuilderResult EMPTY = new NoOpLookup();

   Optional findMatching(OptionalLookup lookup);

   Optional visitMatching(NamedPartLookup lookup, Style style);

   default Optional visit(OptionalLookup lookup) {
      return this.findMatching(lookup);
   }

   default Optional visit(NamedPartLookup lookup, Style style) {
      return this.visitMatching(lookup, style);
   }

   default String getString() {
      StringBuilder builder = new StringBuilder();
      this.findMatching((text) -> {
         builder.append(text);
         return Optional.empty();
      });
      return builder.toString();
   }

   static TextBuilderResult of(String text) {
      return new NamedLookup2(text);
   }

   static TextBuilderResult of(String text, Style style) {
      return new NamedLookupKey(text, style);
   }

   static TextBuilderResult literal(String text) {
      return of(text);
   }

   static TextBuilderResult styled(String text, Style style) {
      return of(text, style);
   }

   static TextBuilderResult concat(TextBuilderResult... parts) {
      return merge(ImmutableList.copyOf(parts));
   }

   /**
    * The parts one after another, each walked with the style the caller gives.
    */
   static TextBuilderResult merge(List parts) {
      List<TextBuilderResult> list = ImmutableList.copyOf((List<TextBuilderResult>) parts);
      return new TextBuilderResult() {
         @Override
         public Optional findMatching(OptionalLookup lookup) {
            for (TextBuilderResult part : list) {
               Optional result = part.findMatching(lookup);
               if (result.isPresent()) {
                  return result;
               }
            }
            return Optional.empty();
         }

         @Override
         public Optional visitMatching(NamedPartLookup lookup, Style style) {
            for (TextBuilderResult part : list) {
               Optional result = part.visitMatching(lookup, style);
               if (result.isPresent()) {
                  return result;
               }
            }
            return Optional.empty();
         }
      };
   }

   /**
    * The server name of a LAN announcement (LanServerDetector hands the received text to
    * LanServerList): the text before the first line break, or all of it when there is none.
    * Plain format: the code gives none and has no announcer, so an announcement is the name, a
    * line break, then the port.
    */
   static String parseMotd(String announcement) {
      int end = announcement.indexOf('\n');
      return (end < 0 ? announcement : announcement.substring(0, end)).trim();
   }

   /**
    * The port of a LAN announcement, in the format parseMotd reads: the digits after the first
    * line break, or null when that part is missing or is not a number.
    */
   static String parseAddress(String announcement) {
      int start = announcement.indexOf('\n');
      if (start < 0) {
         return null;
      }
      String port = announcement.substring(start + 1).trim();
      return !port.isEmpty() && port.chars().allMatch(Character::isDigit) ? port : null;
   }
}
