/*
 * Merges two iterators into one sequence ordered by the comparator, by peeking both heads and
 * emitting the smaller. If both inputs are sorted by that comparator, the output is sorted. Once
 * either input runs out, the rest of the other passes through unchanged.
 */
package com.prisavo.client;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.Iterators;
import com.google.common.collect.PeekingIterator;

import java.util.Comparator;
import java.util.Iterator;

public final class MergingIterator extends AbstractIterator {
   private final PeekingIterator firstIterator;
   private final Comparator comparator;
   private final PeekingIterator secondIterator;

   public MergingIterator(Iterator firstIter, Iterator secondIter, Comparator comparator) {
      this.firstIterator = Iterators.peekingIterator(firstIter);
      this.secondIterator = Iterators.peekingIterator(secondIter);
      this.comparator = comparator;
   }

   public Object computeNext() {
      int i;
      boolean firstDone = !this.firstIterator.hasNext();
      boolean secondDone = !this.secondIterator.hasNext();
      if (firstDone && secondDone) {
         // Ends iteration once both inputs are exhausted.
         return this.endOfData();
      } else if (firstDone) {
         return this.secondIterator.next();
      } else if (secondDone) {
         return this.firstIterator.next();
      } else {
         // equal elements are emitted once, taken from the first iterator
         if ((i = this.comparator.compare(this.firstIterator.peek(), this.secondIterator.peek())) == 0) {
            this.secondIterator.next();
         }

         // After a tie i is still 0, so this branch returns the first head. A positive i takes the
         // second head instead.
         if (i <= 0) {
            return this.firstIterator.next();
         }

         return this.secondIterator.next();
      }
   }
}
