package com.prisavo.client;

/**
 * What an EntriesDeserializer reads against: the state definition of the block whose entries it
 * reads, which the selectors are matched on (CompositeLootPool). The in-build DataProvider of the
 * same first-commit name hands out a container menu instead, so this one stands under its own name.
 */
public interface EntriesSource {
    StateDefinition getData();
}
