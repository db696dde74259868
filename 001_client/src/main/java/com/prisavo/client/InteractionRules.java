/*
 * Default interaction rules: interaction is refused, there are no requirements, and every filter
 * passes, so implementers override only what differs.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.function.Function;

public interface InteractionRules {

    default boolean canInteract(final ResourceIndex access, final ResourceLocation context) {
        return false;
    }
    default Collection getRequirements() {
        return ImmutableList.of();
    }
    default boolean matchesFilter(final ResourceIndex access, final ResourceLocation context, final Function filter) {
        return true;
    }
}
