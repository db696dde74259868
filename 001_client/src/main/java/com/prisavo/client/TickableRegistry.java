/*
 * Holds a shared set of GameTestInfo entries that are ticked together and dropped once finished.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class TickableRegistry
{
    public static final TickableRegistry INSTANCE = new TickableRegistry();
    /**
     * A copy-on-write list lets forEach walk a snapshot, so entries registered during a tick are
     * first ticked on the next call.
     */
    private final Collection entries = Lists.newCopyOnWriteArrayList();

    public void tick()
    {
        entries.forEach((Consumer<GameTestInfo>) GameTestInfo::tick);
        entries.removeIf((Predicate<GameTestInfo>) GameTestInfo::isFinished);
    }

    public void clear() {
        entries.clear();
    }

    public void register(GameTestInfo info) {
        entries.add(info);
    }

    /**
     * Same as register; the batch code adds its tests under this name.
     */
    public void add(GameTestInfo info) {
        register(info);
    }

}
