package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

/**
 * List of weighted entries that shuffle calls reorders by giving each entry a power from a new
 * random float and sorting by it. entries streams the values in the current order. The codec
 * decodes a list through the private constructor and encodes the items list itself.
 */
public final class WeightedShuffleList {
   public final List<WeightedShuffleEntry> items;
   /**
    * Each list has its own unseeded Random, so orders differ between lists and between runs.
    */
   private final Random random;

   private WeightedShuffleList(List list) {
      this.random = new Random();
      // Lists.newArrayList copies the input, so add and shuffle never change the list the caller
      // passed in.
      this.items = Lists.newArrayList(list);
   }

   @Override
   public String toString() {
      return "ShufflingList[" + this.items + "]";
   }

   public Stream entries() {
      return this.items.stream().map(WeightedShuffleEntry::getValue);
   }

   public WeightedShuffleList() {
      this.random = new Random();
      this.items = Lists.newArrayList();
   }

   public WeightedShuffleList add(Object value, int weight) {
      this.items.add(new WeightedShuffleEntry(value, weight));
      return this;
   }

   public WeightedShuffleList shuffle() {
      // The resulting order depends on how computeCachedPower combines the float with each entry's
      // weight.
      this.items.forEach(entry -> entry.computeCachedPower(this.random.nextFloat()));
      // Ascending sort by cached power; List.sort is stable, so entries with equal power keep
      // their relative order.
      this.items.sort(Comparator.comparingDouble(WeightedShuffleEntry::getCachedPower));
      return this;
   }

   public static Codec codecOf(Codec elementCodec) {
      // Decoding wraps the decoded entries in a new list; encoding hands back the live items list.
      return WeightedShuffleEntry.makeCodec(elementCodec).listOf().xmap(WeightedShuffleList::new, shuffled -> shuffled.items);
   }
}
