/*
 * Holds one concurrent queue per priority level and hands out waiting tasks lowest level first, so
 * a task at level 0 leaves before any task waiting at level 1. enqueue files a task by its
 * getPriority value, which must lie between 0 and levels minus one, or List.get throws.
 */
package com.prisavo.client;

import com.google.common.collect.Queues;

import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

public final class ConcurrentTaskQueue implements Countable
{
    private final List<Queue<Runnable>> queues;

    public ConcurrentTaskQueue(int levels)
    {
        this.queues = (List) IntStream.range(0, levels).mapToObj(value -> Queues.newConcurrentLinkedQueue())
                .collect(Collectors.toList());
    }

    public boolean enqueue(PrioritizedRunnable priority)
    {
        int i = priority.getPriority();
        this.queues.get(i).add(priority);
        return true;
    }

    @Override
    public boolean isEmpty()
    {
        return this.queues.stream().allMatch(Collection::isEmpty);
    }

    // Takes the next task from the first non-empty queue, lowest level first.
    @Override
    @Nullable
    public Runnable peekValue()
    {
        for (Queue<Runnable> queue : this.queues)
        {
            Runnable runnable = queue.poll();
            if (runnable != null)
            {
                return runnable;
            }
        }

        return null;
    }

    @Override
    public boolean accepts(Object value)
    {
        // Any value that is not a PrioritizedRunnable fails the cast with ClassCastException.
        return this.enqueue((PrioritizedRunnable) value);
    }

    @Override
    public int size3()
    {
        int i = 0;

        // Sums the sizes of all queues; with zero levels there are no queues and the count is 0.
        for (Queue queue : this.queues)
        {
            i += queue.size();
        }

        return i;
    }
}
