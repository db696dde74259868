package com.prisavo.client;

/**
 * The result for a block joined with its neighbour (the two halves of a pair): it hands both
 * block entities, the first half first, to the operations' combine.
 */
public final class PairedValueHolder implements ResultMapper {
    private final BlockEntity first;
    private final BlockEntity second;

    public PairedValueHolder(BlockEntity first, BlockEntity second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(ObjectOperations operations) {
        return operations.combine(this.first, this.second);
    }
}
