/*
 * Orders UnitProfile entries by a fixed chain of tie-breaking keys, one of which depends on the
 * category name given at construction; the raw compare casts both arguments and delegates to
 * compareEntries.
 */
package com.prisavo.client;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public final class EntryComparator2 implements Comparator {
   private final String name;

   public int compareEntries(UnitProfile o1, UnitProfile o2) {
      // Each step decides only when all earlier steps tie: RARE first, then hidden, then matching
      // category, then not-enabled before enabled, then UNCOMMON, then ascending version.
      return ComparisonChain.start()
              .compareTrueFirst(o1.rarity == Rarity2.RARE, o2.rarity == Rarity2.RARE)
              .compareTrueFirst(o1.hidden, o2.hidden)
              .compareTrueFirst(o1.category.equals(this.name), o2.category.equals(this.name))
              .compareFalseFirst(o1.enabled, o2.enabled)
              .compareTrueFirst(o1.rarity == Rarity2.UNCOMMON, o2.rarity == Rarity2.UNCOMMON)
              .compare(o1.version, o2.version)
              .result();
   }

   public EntryComparator2(String name) {
      this.name = name;
   }

   @Override
   public int compare(Object x0, Object x1) {
      // Arguments that are not UnitProfile fail here with ClassCastException.
      return this.compareEntries((UnitProfile)x0, (UnitProfile)x1);
   }
}
