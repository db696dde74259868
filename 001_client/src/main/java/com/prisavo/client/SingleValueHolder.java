package com.prisavo.client;

/**
 * The result for a block standing alone (a single block, or a half with no matching neighbour):
 * it hands its one block entity to the operations' finish.
 */
public final class SingleValueHolder implements ResultMapper {
    private final BlockEntity value;

    public SingleValueHolder(BlockEntity value) {
        this.value = value;
    }

    @Override
    public Object apply(ObjectOperations operations) {
        return operations.finish(this.value);
    }
}
