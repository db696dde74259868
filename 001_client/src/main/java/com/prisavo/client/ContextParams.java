/*
 * Holds an immutable set of component keys that a context provides, some of them marked as
 * negated. validateParams passes AccessRules.addGroup one message naming every dependency of an
 * Interactable that the set lacks. toString lists each key's parameter and puts '!' before the
 * negated ones.
 */
package com.prisavo.client;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Set;

public final class ContextParams {
    private final Set negatedItems;
    private final Set allItems;

    public boolean containsItem(final ComponentKeys item) {
        return this.allItems.contains(item);
    }

    @Override
    public String toString() {
        return "[" + Joiner.on(", ").join(this.allItems.stream().map(item -> (this.negatedItems.contains(item) ? "!" : "") + ((ComponentKeys) item).getParameter()).iterator()) + "]";
    }

    public ContextParams(final Set negated, final Set other) {
        this.negatedItems = ImmutableSet.copyOf(negated);
        // The union makes each negated key count as provided too, so containsItem and
        // validateParams accept it.
        this.allItems = ImmutableSet.copyOf(Sets.<ComponentKeys>union(negated, other));
    }

    public void validateParams(final AccessRules rules, final Interactable interactable) {
        final Set<ComponentKeys> setview = Sets.difference(interactable.getDependencies(), this.allItems);
        // An empty difference adds no message.
        if (!setview.isEmpty()) {
            rules.addGroup("Parameters " + setview + " are not provided in this context");
        }
    }

    public Set getAllItems() {
        return this.allItems;
    }

    public static ParameterBuilder builder() {
        return new ParameterBuilder();
    }

    public Set getNegatedItems() {
        return this.negatedItems;
    }
}
