/*
 * Pairs a BlockPos anchor with a Vector3 offset as a WeightedEntry and passes the weight n to the
 * base class; both fields are final and are read only through getters.
 */
package com.prisavo.client;

public final class TrackedPosition extends WeightedEntry
{
    private final BlockPos anchor;
    private final Vector3 offset;
    
    public BlockPos getAnchor() {
        return this.anchor;
    }
    
    public Vector3 getOffset() {
        return this.offset;
    }
    
    public TrackedPosition(final BlockPos anchor, final Vector3 offset, final int n) {
        super(n);
        this.anchor = anchor;
        this.offset = offset;
    }
}
