package com.prisavo.client;

/**
 * Represents a holder of predicates, either bound to an entity or the shared
 * default instance.
 */
public interface PredicateHolder {
    /**
     * Returns the shared default predicate holder.
     *
     * @return the pre-existing standard predicate.
     */
    static PredicateHolder always() {
        // Returns the same shared instance on every call, unlike of, which creates a new one.
        return EntityTargetPredicate.ANY_PREDICATE;
    }

    static PredicateHolder empty() {
        return always();
    }

    /**
     * Return a new holder evaluating the given entity's conditional value.
     *
     * @param entity The entity to test conditionals with.
     * @return the new predicate instance.
     */
    static PredicateHolder of(Entity entity) {
        // A new instance is created per call; equal entities still give distinct holders.
        return new EntityTargetPredicate(entity);
    }

    /**
     * Tests whether the predicate makes a passing ruling.
     *
     * @param holder The {@link FluidState} to test.
     * @param redstoneWire The {@link RedstoneWireBase} to test with.
     * @return True if the predicate holder accepts.
     */
    boolean test(FluidState holder, RedstoneWireBase redstoneWire);

    /**
     * Tests whether the predicate is empty.
     *
     * @return True if this predicate is empty.
     */
    boolean isEmpty();

    /**
     * Tests the given item against this predicate.
     *
     * @param itemEntity The item to test.
     * @return True if this predicate matches the given item.
     */
    boolean matchesStack(Item itemEntity);

    boolean testItem(Item itemEntity);

    boolean canSpawn(VoxelShape voxelShape, BlockPos blockPos, boolean bl);
}
