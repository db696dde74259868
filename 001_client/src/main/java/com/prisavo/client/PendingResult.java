/*
 * Contract for pending work that reports readiness and progress, exposes a future, and can be
 * cancelled.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;

public interface PendingResult {
   boolean isReady();

   CompletableFuture getFuture();

   void cancel();

   float getProgress();
}
