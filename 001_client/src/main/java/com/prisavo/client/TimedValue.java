/*
 * Wraps an arbitrary value with a countdown in which Long.MAX_VALUE marks a permanent entry. tick
 * lowers only finite counts, and isExpired holds once the count reaches zero or below. codec
 * serialises the count only for timed entries and restores the sentinel when the field is absent.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.BiFunction;

// Simple value container (TTL means Time To Live)
public final class TimedValue {

    /**
     * Passing Long.MAX_VALUE here yields an entry indistinguishable from a permanent one.
     */
    public static TimedValue timed(Object object, long ttl) {
        return new TimedValue(object, ttl);
    }

    private long ttl;
    private final Object value;

    @ItemAccessor
    public boolean hasTtl() {
        return this.ttl != Long.MAX_VALUE;
    }

    public boolean isExpired() {
        return this.ttl <= 0L;
    }

    public static TimedValue permanent(Object object) {
        return new TimedValue(object, Long.MAX_VALUE);
    }

    public TimedValue(Object value, long ttl) {
        this.value = value;
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return this.value + (this.hasTtl() ? " (ttl: " + this.ttl + ")" : "");
    }

    /**
     * Example: timed(x, 2) reads 1 after one tick and 0, now expired, after two; further ticks go
     * negative and the entry stays expired.
     */
    public void tick() {
        if (this.hasTtl()) {
            this.ttl--;
        }
    }

    public Object getValue() {
        return this.value;
    }

    public long getTtl() {
        return this.ttl;
    }

    public static Codec codec(Codec valueCodec) {
        return RecordCodecBuilder.create(instance -> instance.group(
                valueCodec.fieldOf("value").forGetter(entry -> ((TimedValue) entry).value),
                Codec.LONG.optionalFieldOf("ttl").forGetter(entry -> {
                    // A permanent entry writes no ttl field at all.
                    if (((TimedValue) entry).hasTtl()) return Optional.of(((TimedValue) entry).ttl);
                    else return Optional.empty();
                })
        ).apply(instance, (BiFunction<Object, Optional, TimedValue>) (value, optionalTtl) -> new TimedValue(value, (long) optionalTtl.orElse(Long.MAX_VALUE))));
    }
}
