package com.prisavo.client;

import java.util.Comparator;

public final class SortEntryComparator implements Comparator<SortEntry> {
   @Override
   public int compare(SortEntry first, SortEntry second) {
      if (first.FLAG_BIT_5 != second.FLAG_BIT_5) {
         return second.FLAG_BIT_5 - first.FLAG_BIT_5;
      } else {
         return !ClientState.equalsSafe(first.HALF_BLOCK_EPSILON, second.HALF_BLOCK_EPSILON) ? first.HALF_BLOCK_EPSILON.compareTo(second.HALF_BLOCK_EPSILON) : first.MAX_TAGS.compareTo(second.MAX_TAGS);
      }
   }
}
