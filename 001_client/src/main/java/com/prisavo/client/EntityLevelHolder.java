package com.prisavo.client;

import java.util.Optional;
import java.util.function.BiFunction;

/**
 * Holds a level together with a block position.
 */
public final class EntityLevelHolder implements EntityLookup {
    public final Level level;
    public final BlockPos pos;

    public EntityLevelHolder(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    /**
     * Applies the function to the level and position and wraps the result.
     * @param lookupFunction The function to use for lookup.
     * @return An Optional containing the result.
     */
    @Override
    public Optional find(BiFunction lookupFunction) {
        // Always returns a present Optional. Optional.of throws NullPointerException if the
        // function returns null.
        return Optional.of(lookupFunction.apply(this.level, this.pos));
    }
}
