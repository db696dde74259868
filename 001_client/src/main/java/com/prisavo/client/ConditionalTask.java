/*
 * Wraps an action so that each run goes ahead only while a condition holds, ticking a timer before
 * the action runs. The task stays scheduled while the condition is false; those runs just do
 * nothing.
 */
package com.prisavo.client;

import java.time.Duration;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

public final class ConditionalTask implements Runnable {
   private final Runnable action;
   private final Duration period;
   private final BooleanSupplier condition;
   private final Timed timer;

   private ConditionalTask(Runnable action, Duration period, BooleanSupplier condition, Timed timer) {
      this.action = action;
      this.period = period;
      this.condition = condition;
      this.timer = timer;
   }

   public static ConditionalTask repeatingWhile(Runnable action, Duration period, BooleanSupplier condition) {
      return new ConditionalTask(action, period, condition, new ZeroTimer());
   }

   public static ConditionalTask repeatingWhileTimed(Runnable action, Duration period, BooleanSupplier condition) {
      return new ConditionalTask(action, period, condition, new Cooldown(period));
   }

   @Override
   public void run() {
      if (this.condition.getAsBoolean()) {
         this.timer.tickOnce();
         this.action.run();
      }
   }

   public ScheduledFuture schedule(ScheduledExecutorService executor) {
      // The initial delay is the timer's timestamp and the period is the given duration, both
      // passed as milliseconds to a fixed-rate schedule.
      return executor.scheduleAtFixedRate(this, this.timer.getTimestamp(), this.period.toMillis(), TimeUnit.MILLISECONDS);
   }
}
