/*
 * Tracks a list of GameTestInfo entries and reports counts and a one-line progress string over
 * them. Listeners and entries can be added in either order: addListener attaches the new listener
 * to every existing entry, and addCriteria attaches every stored listener to the new entry, so
 * each entry holds each listener. The count and filter methods combine hasError with isRequired or
 * isOptional, while countDone uses isFinished.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public final class GameTestTracker {
    private static final char unknownSymbol = '_';
    private static final char noneSymbol = ' ';
    private static final char successSymbol = 'X';
    private static final char fullSymbol = '+';
    private final Collection<GameTestInfo> criteria = Lists.newArrayList();
    @Nullable
    private final Collection<StateListener> listeners = Lists.newArrayList();
    private static final char failedSymbol = 'x';

    public GameTestTracker() {
    }

    public void addListener(final StateListener listener) {
        this.listeners.add(listener);
        this.criteria.forEach(criterion -> criterion.addListener(listener));
    }

    public void addConsumer(final Consumer consumer) {
        this.addListener(new ConsumerListener(this, consumer));
    }

    /**
     * Copies the given entries; no listeners exist yet at construction, so none are attached.
     */
    public GameTestTracker(final Collection criteria) {
        super();
        this.criteria.addAll(criteria);
    }

    @Override
    public String toString() {
        return this.buildProgressString();
    }

    /**
     * Returns, as a new list, the entries that both have an error and are optional.
     */
    public Collection getCompletedCriteria() {
        return this.criteria.stream().filter(GameTestInfo::hasError).filter(GameTestInfo::isOptional).collect(Collectors.toList());
    }

    public boolean hasAnyCompleted() {
        if (this.countCompleted() > 0) {
            return true;
        }
        return false;
    }

    public Collection getUnlockedCriteria() {
        return this.criteria.stream().filter(GameTestInfo::hasError).filter(GameTestInfo::isRequired).collect(Collectors.toList());
    }

    public int countUnlocked() {
        return (int)this.criteria.stream().filter(GameTestInfo::hasError).filter(GameTestInfo::isRequired).count();
    }

    public int size() {
        return this.criteria.size();
    }

    public boolean hasUnlocked() {
        if (this.countUnlocked() > 0) {
            return true;
        }
        return false;
    }

    /**
     * True when every entry is finished; an empty tracker counts as done, since 0 equals 0.
     */
    public boolean isDone() {
        if (this.countDone() == this.size()) {
            return true;
        }
        return false;
    }

    public int countCompleted() {
        return (int)this.criteria.stream().filter(GameTestInfo::hasError).filter(GameTestInfo::isOptional).count();
    }

    public void addCriteria(final GameTestInfo criterion) {
        this.criteria.add(criterion);
        this.listeners.forEach(criterion::addListener);
    }

    public int countDone() {
        return (int)this.criteria.stream().filter(GameTestInfo::isFinished).count();
    }

    /**
     * One character per entry between brackets: a space if not started, + if successful, X for an
     * error on a required entry, x for an error on an optional one, and _ for any other started
     * entry. For example, entries that are not started, successful, and required with an error
     * give "[ +X]".
     */
    public String buildProgressString() {
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append('[');
        this.criteria.forEach(criterion -> {
            if (!criterion.isStarted()) {
                stringBuffer.append(' ');
            }
            else if (criterion.isSuccessful()) {
                stringBuffer.append('+');
            }
            else if (criterion.hasError()) {
                stringBuffer.append(criterion.isRequired() ? 'X' : 'x');
            }
            else {
                stringBuffer.append('_');
            }
            return;
        });
        stringBuffer.append(']');
        return stringBuffer.toString();
    }
}
