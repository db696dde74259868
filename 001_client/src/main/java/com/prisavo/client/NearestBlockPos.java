/*
 * A path node that tracks the closest candidate node offered to it, plus a found flag. consider
 * keeps a node only when its distance is strictly below the best so far, which starts at
 * Float.MAX_VALUE, so on a tie the first node stays.
 */
package com.prisavo.client;

public final class NearestBlockPos
extends PathNode {
    private float minDistance = Float.MAX_VALUE;
    private PathNode nearest;
    private boolean found;

    public static NearestBlockPos readFrom(ExtendedByteBuf buf) {
        // Fields are read in a fixed order: three ints for x, y and z, then penalty, travel cost,
        // visited, an ordinal into PathType.values() and hScore; a writer must use the same order.
        NearestBlockPos node = new NearestBlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        node.penalty = buf.readFloat();
        node.travelCost = buf.readFloat();
        node.visited = buf.readBoolean();
        node.state = PathType.values()[buf.readInt()];
        node.hScore = buf.readFloat();
        return node;
    }

    public NearestBlockPos(PathNode node) {
        // Only the coordinates are copied from node; its cost and state fields are not.
        super(node.x, node.y, node.z);
    }

    public PathNode getNearest() {
        return this.nearest;
    }

    public void markFound() {
        this.found = true;
    }

    public NearestBlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public void consider(float dist, PathNode node) {
        // A NaN distance fails this comparison and is never kept.
        if (!(dist < this.minDistance)) return;
        this.minDistance = dist;
        this.nearest = node;
    }

    public boolean isFound() {
        return this.found;
    }
}
