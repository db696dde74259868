/*
 * Holds two longs that are serialized as two consecutive writeLong calls and read back in the same
 * order. The second value can be negated at construction.
 */
package com.prisavo.client;

public final class LongPairTag implements Listenable {
   private final long high;
   private final long low;

   public void acceptVisitor(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeLong(this.high);
      buf.writeLong(this.low);
   }

   public long getHigh() {
      return this.high;
   }

   @Override
   public void removeListener(ScreenHost host) {
      this.acceptVisitor((EntityTypeVisitor)host);
   }

   public long getLow() {
      return this.low;
   }

   public LongPairTag(long high, long low, boolean keepSign) {
      this.high = high;
      // The high parameter is reused as scratch once this.high is stored. For example, low 5 gives
      // -5, but low 0 with keepSign set stays 0.
      high = low;
      // the second value is negated unless keepSign is set; a negated zero becomes -1
      if (!keepSign && (high = -low) == 0L) {
         high = -1L;
      }

      this.low = high;
   }

   public LongPairTag(ExtendedByteBuf buf) {
      this.high = buf.readLong();
      this.low = buf.readLong();
   }
}
