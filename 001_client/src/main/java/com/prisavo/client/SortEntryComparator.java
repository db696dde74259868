package com.prisavo.client;

import java.util.Comparator;

/**
 * Orders entries by descending priority, then by group, and by name when the groups are equal.
 */
public final class SortEntryComparator implements Comparator<SortEntry> {
   @Override
   public int compare(SortEntry first, SortEntry second) {
      if (first.priority != second.priority) {
         // Second minus first puts the higher priority first; for example, 5 sorts before 2.
         return second.priority - first.priority;
      } else {
         return !ClientState.equalsSafe(first.group, second.group) ? first.group.compareTo(second.group) : first.name.compareTo(second.name);
      }
   }
}
