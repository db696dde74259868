/*
 * Lazily reads and caches the block state and block entity at one position of a BlockAccess, so
 * repeated predicate checks query the source at most once per value.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class CachedLookup {

    private BlockState cachedState;
    private BlockEntity cachedResult;
    private final BlockAccess source;
    private final BlockPos pos;
    private final boolean eager;
    private boolean resolved;

    public @Nullable BlockEntity getResult() {
        // The resolved flag caches a null result as well, so a position without an entity is not
        // looked up again.
        if (this.cachedResult == null && !resolved) {
            this.cachedResult = this.source.findEntry(this.pos);
            this.resolved = true;
        }
        return this.cachedResult;
    }

    public static Predicate<CachedLookup> stateFilter(Predicate<BlockState> predicate) {
        return (lookup) -> {
            // A null lookup fails the test, but getState can still return null, and that null is
            // passed to the predicate.
            return lookup != null && predicate.test(lookup.getState());
        };
    }

    public CachedLookup(BlockAccess source, BlockPos pos, boolean eager) {
        this.source = source;
        this.pos = pos.immutable();
        this.eager = eager;
    }

    public BlockState getState() {
        // Unlike the entity, a null state is not cached: with eager false and the position
        // unloaded, this returns null and retries on the next call.
        if (this.cachedState == null && (this.eager || this.source.isPosLoaded(this.pos))) {
            this.cachedState = this.source.getState(this.pos);
        }

        return this.cachedState;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public BlockAccess getSource() {
        return this.source;
    }
}
