package com.prisavo.client;

import java.util.function.Predicate;

/**
 * Matches an advancement's progress on whether it is done: true asks for a finished advancement,
 * false for an unfinished one.
 */
public final class BooleanMatcher implements Predicate<AdvancementProgress> {
    private final boolean expectedValue;

    public BooleanMatcher(boolean expectedValue) {
        this.expectedValue = expectedValue;
    }

    @Override
    public boolean test(AdvancementProgress progress) {
        return progress.isDone() == this.expectedValue;
    }
}
