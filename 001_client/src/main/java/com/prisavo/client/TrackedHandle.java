/*
 * Holds a pooled object for a HandleManager until dispose releases it.
 */
package com.prisavo.client;

import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class TrackedHandle {
   private boolean removed;
   @Nullable
   public PooledObject item;
   public final HandleManager manager;

   public TrackedHandle(HandleManager p_99083_, PooledObject p_99084_) {
      this.manager = p_99083_;
      this.item = p_99084_;
   }

   /**
    * The null check runs later on the manager's executor, so a handle disposed before then skips
    * the consumer.
    */
   public void runIfPresent(final Consumer p_99086_) {
      this.manager.executor.execute(new Runnable() {
         public void run() {
            if (TrackedHandle.this.item != null) {
               p_99086_.accept(TrackedHandle.this.item);
            }

         }
      });
   }

   public boolean isDisposed() {
      return this.removed;
   }

   /**
    * After this, item is null, so runIfPresent tasks still queued do nothing.
    */
   public void dispose() {
      this.removed = true;
      this.manager.registry.release(this.item);
      this.item = null;
   }
}
