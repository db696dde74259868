/*
 * Wraps access to a level and position: find applies a function to them, and the default methods
 * build a fallback value or a side-effect loop on top of find.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public interface EntityLookup {
    EntityLookup EMPTY = new EmptyEntityLookup();

    default <T> T findOrDefault(BiFunction<Level, BlockPos, T> function, T defaultValue) {
        return this.find(function).orElse(defaultValue);
    }

    <T> Optional<T> find(BiFunction<Level, BlockPos, T> function);

    static EntityLookup create(Level level, BlockPos pos) {
        return new EntityLevelHolder(level, pos);
    }

    default void forEach(final BiConsumer<Level, BlockPos> action) {
        // Runs the action through find and discards the Optional it returns, so the action runs
        // exactly when find invokes the function.
        this.find((world, blockPos) -> {
            action.accept(world, blockPos);
            return Optional.empty();
        });
    }
}
