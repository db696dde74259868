/*
 * Keeps lazily created values keyed by int and drops the ones not requested within the expiry
 * window. Subclasses supply new values through createValue, and the pruning runs inside
 * getOrCreate.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntIterator;

public abstract class ExpiringCache {
	private long lastPruneTime;
	private Int2ObjectOpenHashMap cache = new Int2ObjectOpenHashMap();
	private final int expiryMillis;

	public abstract Object createValue();

	public Object getOrCreate(int key) {
		long currentTimeMillis = System.currentTimeMillis();
		// Pruning runs at most once per expiryMillis. With an expiry of 60000 ms at time 100000,
		// the cutoff is 40000, and the next prune waits until 160000.
		if (!cache.isEmpty() && currentTimeMillis >= lastPruneTime) {
			lastPruneTime = currentTimeMillis + expiryMillis;
			long cutoff = currentTimeMillis - expiryMillis;

			IntIterator iterator = cache.keySet().iterator();
			while (iterator.hasNext()) {
				int nextInt;
				// The requested key is never removed here, even if it is stale, so its entry is
				// reused below instead of being rebuilt.
				if ((nextInt = iterator.nextInt()) != key && ((TimestampedValue) cache.get(nextInt))
						.getTimestamp() <= cutoff) {
					iterator.remove();
				}
			}
		}
		TimestampedValue entry;
		if ((entry = (TimestampedValue) cache.get(key)) == null)  {
			Object value = createValue();
			entry = new TimestampedValue(value);
			cache.put(key, entry);
		}
		// Each access refreshes the timestamp, so only entries that go unrequested for the whole
		// window expire.
		entry.setTimestamp(currentTimeMillis);
		return entry.getValue();
	}

	public ExpiringCache(int expiryMillis) {
		this.expiryMillis = expiryMillis;
	}
}
