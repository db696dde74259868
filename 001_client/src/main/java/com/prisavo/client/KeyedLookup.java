/*
 * Named lookup that exposes its keys and returns a Tag, or null, for a loot context.
 */
package com.prisavo.client;

import java.util.Set;

import javax.annotation.Nullable;

public interface KeyedLookup {
    Set getKeys();

    String getName();

    @Nullable Tag lookup(LootContext3 context);
}
