/*
 * Pairs a fixed index with a ThresholdCounter2 built with true.
 */
package com.prisavo.client;

public final class IndexedEntry extends ThresholdCounter2 {
   public final int index;

   public IndexedEntry(int index) {
      super(true);
      this.index = index;
   }
}
