/*
 * Collects text results in insertion order and merges them on demand.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

public final class EntryCollector {

   private final List entries = Lists.newArrayList();

   public EntryCollector() {}

   public void add(TextBuilderResult renderer) {
      entries.add(renderer);
   }

   public void clear() {
      entries.clear();
   }

   @Nullable
   public TextBuilderResult combine() {
      if (entries.isEmpty()) {
         return null;
      } else if (entries.size() == 1) {
         return (TextBuilderResult) entries.get(0);
      } else {
         return TextBuilderResult.merge(entries);
      }
   }

   public TextBuilderResult getOrDefault() {
      TextBuilderResult renderer = combine();
      if (renderer != null) {
         return renderer;
      } else {
         return TextBuilderResult.EMPTY;
      }
   }
}
