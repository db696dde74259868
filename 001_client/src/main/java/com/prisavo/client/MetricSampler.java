/*
 * Collects one double metric per tick in two Netty buffers. record reads the supplier and writes
 * the value to timeBuffer and the tick to valueBuffer. drain reads the pairs back into a map from
 * tick to value, together with the first and last tick. A sampler is running from construction
 * until close releases both buffers. After that, record and close throw. Equality uses the name
 * and category, and the hash uses the name.
 */
package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;

import it.unimi.dsi.fastutil.ints.Int2DoubleMap;
import it.unimi.dsi.fastutil.ints.Int2DoubleOpenHashMap;

import java.util.function.DoubleSupplier;
import java.util.function.ToDoubleFunction;

import javax.annotation.Nullable;

public class MetricSampler
{
    /**
     * Holds the int ticks written by record, in step with the doubles in timeBuffer.
     */
    private final ByteBuf valueBuffer;
    private final String name;
    private final ProfilerCategory type;
    /**
     * The latest sample, which hasListener tests.
     */
    private double lastValue;
    private final ByteBuf timeBuffer;
    private final DoubleSupplier supplier;
    /**
     * Volatile so a close on one thread is seen by the others; true from construction until close.
     */
    private volatile boolean running;
    @Nullable
    private final Runnable stopHook;
    @Nullable
    public final DoubleFilter listener;
    
    private void checkRunning() {
        if (!this.running) {
            throw new IllegalStateException(String.format("Sampler for metric %s not started!", this.name));
        }
    }
    
    public void record(final int age) {
        this.checkRunning();
        // The sample is stored before the writes so hasListener judges the value just recorded.
        this.lastValue = this.supplier.getAsDouble();
        this.timeBuffer.writeDouble(this.lastValue);
        this.valueBuffer.writeInt(age);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison keeps an instance of a subclass from ever equalling one of this
        // class.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final MetricSampler other = (MetricSampler)o;
        return this.name.equals(other.name) && this.type.equals(other.type);
    }
    
    public boolean hasListener() {
        return this.listener != null && this.listener.test(this.lastValue);
    }
    
    public String getName() {
        return this.name;
    }
    
    public static MetricSampler create(final String counter, final ProfilerCategory fill, final DoubleSupplier target) {
        return new MetricSampler(counter, fill, target, (Runnable)null, (DoubleFilter)null);
    }
    
    public static MetricSampler createWithObject(final String counter, final ProfilerCategory name, final Object item, final ToDoubleFunction value) {
        return builder(counter, name, value, item).build();
    }
    
    public void close() {
        this.checkRunning();
        // Both buffers go back to the allocator; the cleared flag makes any later record or close
        // throw.
        this.timeBuffer.release();
        this.valueBuffer.release();
        this.running = false;
    }
    
    @Override
    public int hashCode() {
        // Hashes the name alone, which matches equals because equal samplers share a name.
        return this.name.hashCode();
    }
    
    public DoubleSupplier getSupplier() {
        return this.supplier;
    }
    
    public static Builder builder(final String name, final ProfilerCategory sampler, final ToDoubleFunction lastValueGetter, final Object ref) {
        return new Builder(name, sampler, lastValueGetter, ref);
    }

    /**
     * A sampler in the making (builder, createWithObject): its value is the getter applied to the
     * object it samples; build gives the sampler, with no hook and no threshold.
     * (CriterionBuilder, the name this returned, is MultiSourceFunction's modifier builder.)
     */
    public static final class Builder {
        private final String name;
        private final ProfilerCategory category;
        private final DoubleSupplier supplier;

        public Builder(final String name, final ProfilerCategory category, final ToDoubleFunction getter, final Object ref) {
            this.name = name;
            this.category = category;
            // The lambda keeps getter and ref, so each sample applies the getter to ref again.
            this.supplier = () -> getter.applyAsDouble(ref);
        }

        public MetricSampler build() {
            return new MetricSampler(this.name, this.category, this.supplier, (Runnable)null, (DoubleFilter)null);
        }
    }
    
    /**
     * Throws once closed; otherwise runs the hook if one was given.
     */
    public void start() {
        if (!this.running) {
            throw new IllegalStateException("Not running");
        }
        if (this.stopHook != null) {
            this.stopHook.run();
        }
    }
    
    public MetricSampler(final String name, final ProfilerCategory type, final DoubleSupplier supplier, @Nullable final Runnable runnable, @Nullable final DoubleFilter counter) {
        this.name = name;
        this.type = type;
        this.stopHook = runnable;
        this.supplier = supplier;
        this.listener = counter;
        // Both buffers come from the default allocator and are only freed by close.
        this.timeBuffer = ByteBufAllocator.DEFAULT.buffer();
        this.valueBuffer = ByteBufAllocator.DEFAULT.buffer();
        this.running = true;
    }
    
    public ProfilerCategory getType() {
        return this.type;
    }
    
    public GridWeights drain() {
        final Int2DoubleMap doubles = new Int2DoubleOpenHashMap();
        // With nothing recorded, the map stays empty and both bounds stay Integer.MIN_VALUE.
        int minTick = Integer.MIN_VALUE;
        int maxTick = Integer.MIN_VALUE;
        // Each pass reads one 8-byte double and one int, so the samples return in recording order.
        // Example: records at ticks 10, 11 and 12 give min 10, max 12 and three entries, and a
        // repeated tick keeps the later value. Reading advances the buffers, so a second drain
        // sees only newer samples.
        while (this.timeBuffer.isReadable(8)) {
            final int tickTime = this.valueBuffer.readInt();
            if (minTick == Integer.MIN_VALUE) {
                minTick = tickTime;
            }
            final double profile = this.timeBuffer.readDouble();
            doubles.put(tickTime, profile);
            maxTick = tickTime;
        }
        return new GridWeights(minTick, maxTick, doubles);
    }
}
