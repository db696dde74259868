/*
 * Search tree that also keeps a tag index, filled from the tagSource function with each tag
 * lowercased in Locale.ROOT. Queries without a colon search tags only. With a colon, matches for
 * the text before it are intersected with the merged key and tag matches for the text after it.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

public final class TagLoader extends SearchTree {
   private final Function tagSource;
   public SearchIndex tags = new SearchIndex();

   @Override
   public void indexEntry(Object item) {
      super.indexEntry(item);
      ((Stream)this.tagSource.apply(item)).forEach((Consumer<String>) string -> this.tags.add(item, string.toLowerCase(Locale.ROOT)));
   }

   public TagLoader(Function tagInput, Function keys) {
      super(keys);
      this.tagSource = tagInput;
   }

   @Override
   public void onOpen() {
      // Tags are replaced before the parent rebuild and rebuilt only after it.
      this.tags = new SearchIndex();
      super.onOpen();
      this.tags.build();
   }

   @Override
   public List lookupStrings(String searchString) {
      // Example: "abc:xyz" searches the name index for "abc" and the key and tag indexes for
      // "xyz". Merging and intersecting both rely on compareInsertionOrder, so each list must be
      // in insertion order.
      int k = searchString.indexOf(':');
      if (k < 0) {
         return this.tags.search(searchString);
      } else {
         List list = this.nameIndex.search(searchString.substring(0, k).trim());
         String s = searchString.substring(k + 1).trim();
         List list1 = this.keyIndex.search(s);
         List list2 = this.tags.search(s);
         Iterator iterator = new MergingIterator(list1.iterator(), list2.iterator(), this::compareInsertionOrder);
         return Lists.newArrayList(new IntersectionIterator(list.iterator(), iterator, this::compareInsertionOrder));
      }
   }
}
