/*
 * Wraps a spliterator of tags so that each tryAdvance pulls one element from base, casts it to
 * CompoundTag and passes it with the stored Level to EntityType.loadEntityRecursive. Each value
 * that call hands to its callback is forwarded to the consumer.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class MappedSpliterator implements Spliterator {
   public final List items;
   public final Spliterator base;
   public final Level context;

   /**
    * Never splits, so a stream over it stays sequential.
    */
   public Spliterator trySplit() {
      return null;
   }

   public int characteristics() {
      return 1297;
   }

   /**
    * Reports the items list size, which does not shrink as base is consumed.
    */
   public long estimateSize() {
      return (long)this.items.size();
   }

   public MappedSpliterator(Spliterator var1, Level var2, List var3) {
      this.base = var1;
      this.context = var2;
      this.items = var3;
   }

   public boolean tryAdvance(Consumer var1) {
      Spliterator var2 = this.base;
      Level var3 = this.context;
      return var2.tryAdvance((var2x) -> {
         EntityType.loadEntityRecursive((CompoundTag)var2x, var3, (var1x) -> {
            var1.accept(var1x);
            return var1x;
         });
      });
   }
}
