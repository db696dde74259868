/*
 * A set of entries that can be tested for membership and sampled at random, with a codec that
 * stores it as a ResourceLocation looked up in a table.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

public interface PickableSet
{
    List getEntries();

    boolean contains(final Object o);

    default Object pickRandom(final Random random) {
        final List entries = this.getEntries();
        // Picks uniformly from the entries; an empty list makes nextInt throw
        // IllegalArgumentException.
        return entries.get(random.nextInt(entries.size()));
    }

    static Codec codec(final Supplier databaseSupplier) {
        // The supplier is called on every encode and decode, so each lookup uses whatever table it
        // returns at that moment. A key or set that cannot be found gives an "Unknown tag" error
        // result.
        return ResourceLocation.CODEC.flatXmap(key -> Optional.ofNullable(((ValueMap) databaseSupplier.get()).lookupTag(key))
                .map(DataResult::success)
                .orElseGet(() -> DataResult.error("Unknown tag: " + key)), key -> Optional.ofNullable(((ValueMap) databaseSupplier.get()).findKey(key))
                .map(DataResult::success)
                .orElseGet(() -> DataResult.error("Unknown tag: " + key)));
    }

    static PickableSet of(final Set set) {
        return TypedSet.ofCollection(set);
    }
}
