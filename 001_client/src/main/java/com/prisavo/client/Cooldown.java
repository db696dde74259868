/*
 * Reports how many milliseconds remain of a fixed duration since the last tickOnce. The clock
 * comes from a supplier, so tests can inject a controlled clock through the second constructor.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public final class Cooldown implements Timed {
   private final Duration duration;
   @Nullable
   private Instant startedAt;
   private final Supplier clock;

   public Cooldown(Duration duration) {
      this.duration = duration;
      this.clock = Clock::systemUTC;
   }

   @Override
   public long getTimestamp() {
      // Before the first tickOnce there is no window, so the result is 0.
      if (this.startedAt == null) {
         return 0L;
      } else {
         Instant now = Instant.now((Clock) this.clock.get());
         Instant expiry = this.startedAt.plus(this.duration);
         // With a 5 s duration started 2 s ago this gives 3000. Once expiry has passed, the
         // negative difference is clamped to 0.
         return Math.max(0L, Duration.between(now, expiry).toMillis());
      }
   }

   @VisibleForTesting
   public Cooldown(Duration duration, Supplier debounceClock) {
      this.duration = duration;
      this.clock = debounceClock;
   }

   @Override
   public void tickOnce() {
      // Each call restarts the full window from the current time.
      this.startedAt = Instant.now((Clock) this.clock.get());
   }
}
