/*
 * An event at a block position, due at a time with a priority. For hashing and equality, two
 * events are the same when they have the same position and the very same owner object. comparator
 * orders events by time, then priority, then creation order.
 */
package com.prisavo.client;

import java.util.Comparator;

public final class QueuedEvent {
    private final Object owner;
    public final BlockPos position;
    public final long time;
    public final TickPriority priority;
    /**
     * Taken from a static counter at construction, so events with equal time and priority sort in
     * the order they were created.
     */
    private final long sequenceId;
    private static long nextSequenceId;

    public QueuedEvent(BlockPos pPosition, Object pOwner, long pTime, TickPriority pPriority) {
        this.sequenceId = nextSequenceId++;
        this.position = pPosition.immutable();
        this.owner = pOwner;
        this.time = pTime;
        this.priority = pPriority;
    }

    public QueuedEvent(BlockPos pPosition, Object pOwner) {
        this(pPosition, pOwner, 0L, TickPriority.NORMAL);
    }

    @Override
    public int hashCode() {
        // Hashes only the position; events that are equal always share a position, so this agrees
        // with equals.
        return this.position.hashCode();
    }

    @Override
    public boolean equals(Object pOther) {
        if (!(pOther instanceof QueuedEvent)) {
            return false;
        } else {
            QueuedEvent blockeventdata = (QueuedEvent)pOther;
            // owner is compared by identity, and time and priority are ignored, so two events that
            // differ only in time or priority are equal.
            return this.position.equals(blockeventdata.position) && this.owner == blockeventdata.owner;
        }
    }

    @Override
    public String toString() {
        return this.owner + ": " + this.position + ", " + this.time + ", " + this.priority + ", " + this.sequenceId;
    }

    public static Comparator<QueuedEvent> comparator() {
        return Comparator.comparingLong((QueuedEvent event) -> {
            return event.time;
        }).thenComparing((event) -> {
            return event.priority;
        }).thenComparingLong((event) -> {
            return event.sequenceId;
        });
    }

    public Object getOwner() {
        return this.owner;
    }
}
