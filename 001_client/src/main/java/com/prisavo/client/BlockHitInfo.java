/*
 * Immutable hit record holding a target object, block position, integer distance and a
 * TickPriority side; toString joins all four into one line.
 */
package com.prisavo.client;

public final class BlockHitInfo {
    public final TickPriority side;
    public final BlockPos pos;
    public final int distance;
    public final Object target;
    
    public BlockHitInfo(Object obj, BlockPos blockPos, int i, TickPriority direction) {
        target = obj;
        pos = blockPos;
        distance = i;
        side = direction;
    }
    
    @Override
    public String toString() {
        return this.target + ": " + this.pos + ", " + this.distance + ", " + this.side;
    }
}
