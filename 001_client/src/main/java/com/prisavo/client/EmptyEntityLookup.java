package com.prisavo.client;

import java.util.Optional;
import java.util.function.BiFunction;

/**
 * The lookup with neither level nor position: no function is ever run, so every find is empty.
 */
public final class EmptyEntityLookup implements EntityLookup {

    @Override
    public <T> Optional<T> find(BiFunction<Level, BlockPos, T> function) {
        return Optional.empty();
    }
}
