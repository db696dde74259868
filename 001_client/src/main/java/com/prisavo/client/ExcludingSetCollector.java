/*
 * Collects the names of game rules whose keys the filter rejects: each onTick call tests one
 * rule's key and adds that rule's name to the shared set only when the filter does not match.
 */
package com.prisavo.client;

import java.util.Set;

public final class ExcludingSetCollector implements LifecycleListener {
    public final KeyFilter filter;
    public final Set collected;

    @Override
    public void onTick(GameRule rule, CommandArgumentFactory type) {
        if (!this.filter.matches(rule.getKey())) {
            this.collected.add(rule.getName());
        }

    }

    public ExcludingSetCollector(KeyFilter filter, Set collected) {
        this.filter = filter;
        this.collected = collected;
    }
}
