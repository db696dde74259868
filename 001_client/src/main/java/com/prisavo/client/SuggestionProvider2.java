/*
 * Static helpers filter candidate names against the text still being typed in a Brigadier
 * SuggestionsBuilder and return matches through the builder's future. The abstract methods are
 * separate accessors that an implementer supplies. The remaining text is lowercased, then checked
 * with matchesWords, which accepts a hit at the start of a candidate or just after any underscore.
 * Resource-location helpers funnel into matchResourceLocation. The coordinate and pair helpers
 * build multi-word completions first and then filter them through suggestIterable.
 */
package com.prisavo.client;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface SuggestionProvider2 {

   default Collection getDefaultItems() {
      return Collections.singleton(TextMarkers.TILDE);
   }

   static CompletableFuture suggestIterable(Iterable candidates, SuggestionsBuilder builder) {
      // Both sides are lowercased for the comparison, but each candidate is suggested in its
      // original case.
      String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);

      for (String candidate : (Iterable<String>) candidates) {
         if (matchesWords(remaining, candidate.toLowerCase(Locale.ROOT))) {
            builder.suggest(candidate);
         }
      }

      return builder.buildFuture();
   }

   static CompletableFuture suggestStream(Stream candidates, SuggestionsBuilder builder) {
      // The stream's iterator backs a one-shot Iterable. This works because matchResourceLocation
      // makes a single pass over it.
      return suggestResourceLocations(candidates::iterator, builder);
   }

   CompletableFuture getSuggestions(CommandContext context, SuggestionsBuilder builder);

   static CompletableFuture suggestCoordinates(String input, Collection entries, SuggestionsBuilder builder, Predicate filter) {
      List suggestions = Lists.newArrayList();
      // With nothing typed, each entry that passes the filter contributes its first word, its
      // first two words and its full three-word form. For head a, middle b and tail c this gives
      // a, a b and a b c.
      if (Strings.isNullOrEmpty(input)) {
         for (TextMarkers entry : (Collection<TextMarkers>) entries) {
            TextMarkers current = entry;
            String s = entry.head + " " + entry.middle + " " + current.tail;
            if (filter.test(s)) {
               suggestions.add(current.head);
               suggestions.add(current.head + " " + current.middle);
               suggestions.add(s);
            }
         }
      } else {
         String[] parts;
         // split drops trailing empty strings, so "5 " still counts as one word, and that typed
         // word replaces the head. Input of three or more words adds nothing, and suggestIterable
         // then returns an empty result.
         if ((parts = input.split(" ")).length == 1) {
            for (TextMarkers entry : (Collection<TextMarkers>) entries) {
               String s = parts[0] + " " + entry.middle + " " + entry.tail;
               if (filter.test(s)) {
                  suggestions.add(parts[0] + " " + entry.middle);
                  suggestions.add(s);
               }
            }
         } else if (parts.length == 2) {
            for (TextMarkers entry : (Collection<TextMarkers>) entries) {
               String s = parts[0] + " " + parts[1] + " " + entry.tail;
               if (filter.test(s)) {
                  suggestions.add(s);
               }
            }
         }
      }

      // The list can hold repeats when entries share a head. It is still matched against the
      // builder's remaining text.
      return suggestIterable(suggestions, builder);
   }

   static CompletableFuture suggestArray(String[] candidates, SuggestionsBuilder builder) {
      String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
      String[] values = candidates;
      int length = candidates.length;
      int next;
      // index and next advance together, so the loop visits each element once, in order.
      for (int index = next = 0; index < length; index = next) {
         String s1 = values[next];
         if (matchesWords(remaining, s1.toLowerCase(Locale.ROOT))) {
            builder.suggest(s1);
         }

         next++;
      }

      return builder.buildFuture();
   }

   Collection getAllValues();

   static CompletableFuture suggestFilteredStream(Stream candidates, SuggestionsBuilder builder) {
      String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
      candidates.filter((Predicate<String>) candidate -> matchesWords(remaining, candidate.toLowerCase(Locale.ROOT))).forEach((Consumer<String>) builder::suggest);
      return builder.buildFuture();
   }

   default Collection getNoItems() {
      return Collections.emptyList();
   }

   default Collection getDefaultKeys() {
      return Collections.singleton(TextMarkers.TILDE);
   }

   static CompletableFuture suggestPrefixed(Iterable candidates, SuggestionsBuilder builder, String prefix) {
      // The identity mapping means the candidates are already ResourceLocations, and each match is
      // suggested with the prefix in front.
      forEachMatching(candidates, builder.getRemaining().toLowerCase(Locale.ROOT), prefix, (Function<ResourceLocation, ResourceLocation>) id -> id,
            (Consumer<ResourceLocation>) match -> builder.suggest(prefix + match));
      return builder.buildFuture();
   }

   static CompletableFuture suggestStreamWithTooltips(Stream candidates, SuggestionsBuilder builder, Function textMapper, Function tooltipMapper) {
      return suggestResourceLocationsWithTooltips(candidates::iterator, builder, textMapper, tooltipMapper);
   }

   Set getNames();

   Collection getTags();

   static void forEachMatching(Iterable candidates, String input, String prefix, Function idMapper, Consumer consumer) {
      // Empty input suggests every candidate without any matching.
      if (input.isEmpty()) {
         candidates.forEach(consumer);
      } else {
         // Only the part of the input shared with the prefix is stripped. With prefix # and input
         // #st, st is left to match, while input st shares nothing and suggests none. A partial
         // overlap, such as prefix ab with input a, leaves empty input, which matchesWords accepts
         // for every candidate.
         if (!(prefix = Strings.commonPrefix(input, prefix)).isEmpty()) {
            input = input.substring(prefix.length());
            matchResourceLocation(candidates, input, idMapper, consumer);
         }
      }
   }

   static CompletableFuture suggestWithTooltips(Iterable candidates, SuggestionsBuilder builder, Function textMapper, Function tooltipMapper) {
      String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);

      for (Object item : candidates) {
         // Here textMapper must return a String. In suggestResourceLocationsWithTooltips the same
         // parameter must return a ResourceLocation.
         String text = (String) textMapper.apply(item);
         if (matchesWords(remaining, text.toLowerCase(Locale.ROOT))) {
            builder.suggest(text, (Message) tooltipMapper.apply(item));
         }
      }

      return builder.buildFuture();
   }

   static void matchResourceLocation(Iterable candidates, String input, Function idMapper, Consumer consumer) {
      // 58 is ':'. When a namespace is typed, the whole id must match. Without a colon, the input
      // may match the namespace, or the path when the namespace is minecraft: st matches
      // minecraft:stone through its path but never mod:stone.
      boolean hasColon = input.indexOf(58) > -1;

      for (Object item : candidates) {
         ResourceLocation location = (ResourceLocation) idMapper.apply(item);
         if (hasColon) {
            if (matchesWords(input, location.toString())) {
               consumer.accept(item);
            }
         } else if (matchesWords(input, location.getNamespace())
               || location.getNamespace().equals("minecraft") && matchesWords(input, location.getPath())) {
            consumer.accept(item);
         }
      }
   }

   Stream getStream();

   boolean hasPermission(int level);

   static CompletableFuture suggestResourceLocations(Iterable candidates, SuggestionsBuilder builder) {
      matchResourceLocation(candidates, builder.getRemaining().toLowerCase(Locale.ROOT), (Function<ResourceLocation, ResourceLocation>) id -> id,
            (Consumer<ResourceLocation>) location -> builder.suggest(location.toString()));
      return builder.buildFuture();
   }

   static CompletableFuture suggestResourceLocationsWithTooltips(Iterable candidates, SuggestionsBuilder builder, Function textMapper, Function tooltipMapper) {
      // textMapper also serves as idMapper, so it must yield a ResourceLocation, and that value's
      // toString becomes the suggestion text.
      matchResourceLocation(candidates, builder.getRemaining().toLowerCase(Locale.ROOT), textMapper,
            item -> builder.suggest(((ResourceLocation) textMapper.apply(item)).toString(), (Message) tooltipMapper.apply(item)));
      return builder.buildFuture();
   }

   RegistryLoader2 getRegistry();

   static CompletableFuture suggestPairs(String input, Collection entries, SuggestionsBuilder builder, Predicate filter) {
      List suggestions = Lists.newArrayList();
      // Two-word variant. With nothing typed, each passing entry offers its head and "head tail".
      // With one word typed, that word replaces the head, and two or more words add nothing.
      if (Strings.isNullOrEmpty(input)) {
         for (TextMarkers entry : (Collection<TextMarkers>) entries) {
            TextMarkers current = entry;
            String s = entry.head + " " + entry.tail;
            if (filter.test(s)) {
               suggestions.add(current.head);
               suggestions.add(s);
            }
         }
      } else {
         String[] parts;
         if ((parts = input.split(" ")).length == 1) {
            for (TextMarkers entry : (Collection<TextMarkers>) entries) {
               String s = parts[0] + " " + entry.tail;
               if (filter.test(s)) {
                  suggestions.add(s);
               }
            }
         }
      }

      return suggestIterable(suggestions, builder);
   }

   Collection getOptions();

   static boolean matchesWords(String input, String candidate) {
      String current = candidate;
      // start indexes into candidate, and current is always candidate. On a miss, start jumps to
      // the next underscore (95), and the loop's start++ then tries just past it. For input st and
      // candidate oak_stairs: miss at 0, underscore at 3, match at 4, so the result is true. Empty
      // input matches at 0.
      for (int start = 0; !current.startsWith(input, start); start++, current = candidate) {
         if ((start = candidate.indexOf(95, start)) < 0) {
            return false;
         }
      }

      return true;
   }
}
