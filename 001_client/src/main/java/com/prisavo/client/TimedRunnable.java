package com.prisavo.client;

/**
 * Runs the delegate and, if the client is paused or an overlay is showing, then sleeps ten times
 * as long as the delegate took.
 */
public final class TimedRunnable implements Runnable {
   public final Runnable delegate;
   public final WrappingExecutor executor;

   public TimedRunnable(WrappingExecutor executor, Runnable runnable) {
      this.executor = executor;
      this.delegate = runnable;
   }

   @Override
   public void run() {
      long startMs = System.currentTimeMillis();
      this.delegate.run();
      long timeMs = System.currentTimeMillis() - startMs;
      Minecraft minecraft = Minecraft.getInstance();
      if (minecraft != null && (minecraft.isPaused() || minecraft.overlay != null)) {
         // Example: a delegate that ran for 5 ms is followed by a 50 ms sleep.
         ClientState.sleepMs(10L * timeMs);
      }
   }
}
