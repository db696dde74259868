/*
 * Passes text to the narrator no faster than once per given duration and restarts the limiter
 * whenever the text changes.
 */
package com.prisavo.client;

import com.google.common.util.concurrent.RateLimiter;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.UnaryOperator;

public final class RateLimitedSender {
	private final float permitsPerSecond;
	private final AtomicReference<LimitedHandle> limiterHolder = new AtomicReference<>();

	public RateLimitedSender(Duration duration) {
		// Converts the duration into one permit per period, so 500 ms gives 2 permits per second.
		this.permitsPerSecond = (float) 1000 / (float) duration.toMillis();
	}

	public void send(TextNode v) {
		// a new limiter is started whenever the message differs from the last one
		LimitedHandle handle = this.limiterHolder.updateAndGet((UnaryOperator<LimitedHandle>) delta -> {
			if (delta != null && v.equals(delta.owner)) {
				return delta;
			} else {
				return new LimitedHandle(v, RateLimiter.create(this.permitsPerSecond));
			}
		});
		// tryAcquire does not wait, so a repeat that arrives too soon is dropped rather than
		// queued.
		if (handle.limiter.tryAcquire(1)) {
			Align.NARRATOR.say(v);
		}
	}
}
