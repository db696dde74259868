/*
 * Base for cancellable work on a RegionNode, ordered by a numeric priority; subclasses provide
 * execute and the asynchronous runTask. A task built with a chunk position carries a per-position
 * attachment map taken from the client level. getComponent reads that map and falls back to a
 * no-op marker.
 */
package com.prisavo.client;

import com.google.common.primitives.Doubles;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PrioritizedTask implements Comparable {

    public final RegionNode owner;
    public final double priority;
    /**
     * Starts false. As an AtomicBoolean, a value set on one thread is visible to others.
     */
    public final AtomicBoolean cancelled;
    public Map attachments;

    public abstract void execute();

    public abstract CompletableFuture runTask(ModelHolderRegistry uploadTracker);

    public PrioritizedTask(RegionNode section, double priority) {
        this(section, (ColumnPos) null, priority);
    }

    public PrioritizedTask(RegionNode section, ColumnPos chunk, double priority) {
        this.owner = section;
        this.cancelled = new AtomicBoolean(false);
        this.priority = priority;
        if (chunk == null) {
            this.attachments = Collections.emptyMap();
        } else {
            this.attachments = EmptyMaps.emptyMap(Minecraft.getInstance().level, chunk);
        }
    }

    @Override
    public int compareTo(Object o) {
        return this.compareDistance((PrioritizedTask) o);
    }

    public int compareDistance(PrioritizedTask other) {
        // Lower priority values sort first, and Doubles.compare gives NaN and signed zero a fixed
        // order.
        return Doubles.compare(this.priority, other.priority);
    }

    public EmptyMarker2 getComponent(BlockPos pos) {
        return (EmptyMarker2)this.attachments.getOrDefault(pos, NoOpMarker.INSTANCE);
    }
}
