package com.prisavo.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * The entities of one section, in the order they were added, and the tracking level the
 * section's column has.
 */
public final class TrackedObjectList
{
    private final Class baseClass;
    private final List<Tameable> items = new ArrayList<>();
    private TrackingLevel owner;

    public TrackedObjectList(Class baseClass, TrackingLevel owner)
    {
        this.baseClass = baseClass;
        this.owner = owner;
    }

    /**
     * The entity index of a client level's entity storage.
     */
    public static ChunkIndex getTypeOf(ChunkTicketTracker tracker)
    {
        return tracker.chunkMap;
    }

    public void addItem(Tameable item)
    {
        this.items.add(item);
    }

    public boolean removeItem(Tameable item)
    {
        return this.items.remove(item);
    }

    public void forEachMatching(Predicate<Tameable> filter, Consumer consumer)
    {
        for (Tameable item : this.items)
        {
            if (filter.test(item))
            {
                consumer.accept(item);
            }
        }
    }

    /**
     * Hands on, cast by the type test, each entity the type test accepts and the filter passes.
     * A type unrelated to the section's base class finds nothing.
     */
    public void forEachOfType(TypedHolder2 typeTest, Predicate<Tameable> filter, Consumer consumer)
    {
        Class type = typeTest.getType();
        if (!type.isAssignableFrom(this.baseClass) && !this.baseClass.isAssignableFrom(type))
        {
            return;
        }

        for (Tameable item : this.items)
        {
            Object cast = typeTest.get(item);
            if (cast != null && filter.test(item))
            {
                consumer.accept(cast);
            }
        }
    }

    public boolean isEmpty()
    {
        return this.items.isEmpty();
    }

    public Stream<Tameable> streamItems()
    {
        return this.items.stream();
    }

    public Collection<Tameable> getItems()
    {
        return Collections.unmodifiableList(this.items);
    }

    public TrackingLevel getOwner()
    {
        return this.owner;
    }

    /**
     * Returns the level the section had before.
     */
    public TrackingLevel setOwner(TrackingLevel owner)
    {
        TrackingLevel previous = this.owner;
        this.owner = owner;
        return previous;
    }

    @VisibleForDebug
    public int size()
    {
        return this.items.size();
    }
}
