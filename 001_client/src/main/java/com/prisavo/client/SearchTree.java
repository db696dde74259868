/*
 * Collects entries in arrival order and indexes each by the namespaces and paths of the
 * ResourceLocations that keyExtractor returns as a stream. Plain queries search paths; queries
 * with a colon intersect a namespace search with a path search. onOpen rebuilds both indexes from
 * the stored entries and calls build on them, while onMessage only adds to the current indexes;
 * onClose empties the entries and order map but leaves the indexes.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

public class SearchTree implements EventListener {
   public SearchIndex nameIndex = new SearchIndex();
   private final List entries = Lists.newArrayList();
   private final Function keyExtractor;
   public SearchIndex keyIndex = new SearchIndex();
   private final Object2IntMap insertionOrder = new Object2IntOpenHashMap();

   public SearchTree(Function par1) {
      this.keyExtractor = par1;
   }

   @Override
   public void onMessage(Object elements) {
      // Adding the same element twice stores it twice in entries but keeps only its later position
      // in insertionOrder.
      this.insertionOrder.put(elements, this.entries.size());
      this.entries.add(elements);
      this.indexEntry(elements);
   }

   @Override
   public List lookupStrings(String par1) {
      // 58 is the code of ':'. For "foo : bar" the trimmed "foo" goes to nameIndex and "bar" to
      // keyIndex; only the first colon splits.
      int i = par1.indexOf(58);
      if (i == -1) {
         return this.keyIndex.search(par1);
      } else {
         List list = this.nameIndex.search(par1.substring(0, i).trim());
         String s = par1.substring(i + 1).trim();
         List list1 = this.keyIndex.search(s);
         // Only entries matching both namespace and path are kept, ordered by insertion position.
         List list2 = Lists.newArrayList(list);
         list2.retainAll(new HashSet(list1));
         list2.sort(this::compareInsertionOrder);
         return list2;
      }
   }

   @Override
   public void onOpen() {
      this.nameIndex = new SearchIndex();
      this.keyIndex = new SearchIndex();
      Iterator iterator = this.entries.iterator();
      Iterator cursor = iterator;
      while(iterator.hasNext()) {
         iterator = cursor;
         Object t = cursor.next();
         this.indexEntry(t);
      }

      this.nameIndex.build();
      this.keyIndex.build();
   }

   @Override
   public void onClose() {
      this.entries.clear();
      this.insertionOrder.clear();
   }

   public int compareInsertionOrder(Object par1, Object par2) {
      return Integer.compare(this.insertionOrder.getInt(par1), this.insertionOrder.getInt(par2));
   }

   /**
    * Both parts are lowercased with Locale.ROOT, so indexing does not depend on the default
    * locale.
    */
   public void indexEntry(Object elements) {
      ((Stream)this.keyExtractor.apply(elements)).forEach((Consumer<ResourceLocation>)(ident) -> {
         this.nameIndex.add(elements, ident.getNamespace().toLowerCase(Locale.ROOT));
         this.keyIndex.add(elements, ident.getPath().toLowerCase(Locale.ROOT));
      });
   }
}
