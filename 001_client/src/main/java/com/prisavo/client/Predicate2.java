package com.prisavo.client;

import java.util.function.Consumer;

/**
 * A loot entry seen as a test: for a context it hands its choices to the output and says whether
 * it applied. Entries combine with or: the second is tried only when the first did not apply.
 */
public interface Predicate2 {
    Predicate2 ALWAYS_TRUE = (context, output) -> true;
    Predicate2 FALSE = (context, output) -> false;

    boolean visit(LootContext3 context, Consumer output);

    default boolean expand(LootContext3 context, Consumer output) {
        return this.visit(context, output);
    }

    default boolean test(LootContext3 context, Consumer output) {
        return this.visit(context, output);
    }

    default Predicate2 or(Predicate2 other) {
        return (context, output) -> this.visit(context, output) || other.visit(context, output);
    }
}
