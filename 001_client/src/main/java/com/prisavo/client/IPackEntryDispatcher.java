package com.prisavo.client;

import java.util.function.Consumer;

/**
 * A source of packs that hands each pack it offers, as a ResourcePackEntry built with the given
 * factory, to the adder. PackFinder is the raw form the pack repository takes.
 */
public interface IPackEntryDispatcher {
    void dispatch(Consumer<ResourcePackEntry> packAdder, PackEntryFactory factory);
}
