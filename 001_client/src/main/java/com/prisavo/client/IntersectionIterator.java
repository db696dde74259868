package com.prisavo.client;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.Iterators;
import com.google.common.collect.PeekingIterator;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Yields the elements found in both inputs. Both inputs must already be ordered by the comparator.
 */
public final class IntersectionIterator extends AbstractIterator {
   private final PeekingIterator firstIterator;
   private final PeekingIterator secondIterator;
   private final Comparator comparator;

   public IntersectionIterator(Iterator firstIter, Iterator secondIter, Comparator comparator) {
      this.firstIterator = Iterators.peekingIterator(firstIter);
      this.secondIterator = Iterators.peekingIterator(secondIter);
      this.comparator = comparator;
   }

   public Object computeNext() {
      while (this.firstIterator.hasNext() && this.secondIterator.hasNext()) {
         int i = this.comparator.compare(this.firstIterator.peek(), this.secondIterator.peek());
         if (i == 0) {
            this.secondIterator.next();
            return this.firstIterator.next();
         }
         // The input with the smaller head skips ahead.
         if (i < 0) {
            this.firstIterator.next();
         } else {
            this.secondIterator.next();
         }
      }
      return this.endOfData();
   }
}
