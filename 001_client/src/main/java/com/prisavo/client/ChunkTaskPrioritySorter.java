package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.stream.Collectors;

/**
 * Hands column tasks on to their target mailboxes in order of the column's level, lowest first,
 * with at most a given number of tasks of one mailbox handed on and not yet finished. A release
 * message for a column runs its task and may first drop the tasks still waiting for that column;
 * a level change re-sorts the waiting tasks of the column.
 */
public final class ChunkTaskPrioritySorter {
    private final Map<TaskMailbox, TargetQueue> queues = Maps.newIdentityHashMap();
    private final Executor executor;
    private final int maxRunning;
    private long sequence;

    public ChunkTaskPrioritySorter(List<TaskMailbox> targets, Executor executor, int maxRunning) {
        for (TaskMailbox target : targets) {
            this.queues.put(target, new TargetQueue(target));
        }
        this.executor = executor;
        this.maxRunning = maxRunning;
    }

    /**
     * A task for the column at pos, sorted by the level the supplier gives when it is posted.
     */
    public static Message createPropagation(Runnable task, long pos, IntSupplier level) {
        return new Message(task, pos, level);
    }

    /**
     * A task run for the column at pos; with clearQueue, the column's waiting tasks are dropped
     * first.
     */
    public static Release createRemoval(Runnable task, long pos, boolean clearQueue) {
        return new Release(task, pos, clearQueue);
    }

    /**
     * A mailbox that takes propagation messages for the target: sorted, they wait in the target's
     * queue; otherwise they are handed on at once.
     */
    public TaskMailbox getMailbox(TaskMailbox target, boolean sorted) {
        return TaskMailbox.create("sorter " + target.name(), message -> {
            Message task = (Message) message;
            if (sorted) {
                this.submit(target, task.task, task.pos, task.level.getAsInt());
            } else {
                target.post(task.task);
            }
        });
    }

    /**
     * A mailbox that takes release messages for the target.
     */
    public TaskMailbox getReleaser(TaskMailbox target) {
        return TaskMailbox.create("releaser " + target.name(), message -> {
            Release release = (Release) message;
            if (release.clearQueue) {
                synchronized (this) {
                    this.queues.get(target).removeColumn(release.pos);
                }
            }
            target.post(release.task);
        });
    }

    /**
     * The column's level changes from the old level to the new one: its waiting tasks take the new
     * level, and the setter is told it.
     */
    public void enqueue(ColumnPos pos, IntSupplier oldLevel, int newLevel, IntConsumer setter) {
        synchronized (this) {
            if (oldLevel.getAsInt() != newLevel) {
                for (TargetQueue queue : this.queues.values()) {
                    queue.changeLevel(pos.toLong(), newLevel);
                }
            }
        }
        setter.accept(newLevel);
        for (TaskMailbox target : this.queues.keySet()) {
            this.pump(target);
        }
    }

    public String getDebugStatus() {
        synchronized (this) {
            return this.queues.values().stream()
                    .map(queue -> queue.target.name() + "=" + queue.waiting.size() + "/" + queue.running)
                    .collect(Collectors.joining(", "));
        }
    }

    private void submit(TaskMailbox target, Runnable task, long pos, int level) {
        synchronized (this) {
            this.queues.get(target).waiting.add(new Entry(task, pos, level, this.sequence++));
        }
        this.pump(target);
    }

    /**
     * Hands on the lowest waiting tasks of the target while fewer than maxRunning are out; each one
     * that finishes lets the next one go, on the executor.
     */
    private void pump(TaskMailbox target) {
        while (true) {
            Entry next;
            synchronized (this) {
                TargetQueue queue = this.queues.get(target);
                if (queue.running >= this.maxRunning || queue.waiting.isEmpty()) {
                    return;
                }
                next = queue.waiting.poll();
                ++queue.running;
            }
            target.post((Runnable) () -> {
                try {
                    next.task.run();
                } finally {
                    synchronized (this) {
                        --this.queues.get(target).running;
                    }
                    this.executor.execute(() -> this.pump(target));
                }
            });
        }
    }

    public static final class Message {
        private final Runnable task;
        private final long pos;
        private final IntSupplier level;

        private Message(Runnable task, long pos, IntSupplier level) {
            this.task = task;
            this.pos = pos;
            this.level = level;
        }
    }

    public static final class Release {
        private final Runnable task;
        private final long pos;
        private final boolean clearQueue;

        private Release(Runnable task, long pos, boolean clearQueue) {
            this.task = task;
            this.pos = pos;
            this.clearQueue = clearQueue;
        }
    }

    private static final class Entry implements Comparable<Entry> {
        private final Runnable task;
        private final long pos;
        private final int level;
        private final long order;

        private Entry(Runnable task, long pos, int level, long order) {
            this.task = task;
            this.pos = pos;
            this.level = level;
            this.order = order;
        }

        @Override
        public int compareTo(Entry other) {
            // Lower levels first; equal levels in the order they came.
            return this.level != other.level ? Integer.compare(this.level, other.level) : Long.compare(this.order, other.order);
        }
    }

    private static final class TargetQueue {
        private final TaskMailbox target;
        private final PriorityQueue<Entry> waiting = new PriorityQueue<>();
        private int running;

        private TargetQueue(TaskMailbox target) {
            this.target = target;
        }

        private void removeColumn(long pos) {
            this.waiting.removeIf(entry -> entry.pos == pos);
        }

        private void changeLevel(long pos, int level) {
            PriorityQueue<Entry> moved = new PriorityQueue<>();
            for (Iterator<Entry> iterator = this.waiting.iterator(); iterator.hasNext(); ) {
                Entry entry = iterator.next();
                if (entry.pos == pos) {
                    iterator.remove();
                    moved.add(new Entry(entry.task, entry.pos, level, entry.order));
                }
            }
            this.waiting.addAll(moved);
        }
    }
}
