/*
 * Holds a path as an ordered list of nodes toward a target block, plus a cursor (nodeIndex) that
 * callers step with advance until isDone. The cost is fixed at construction from the last node and
 * never recomputed, even after setNode or truncate. Extra left and right node arrays and a goal
 * set are attached through setNodeSets and travel with the path. write and readFrom form a
 * matching binary layout, so any change to one must be mirrored in the other, field for field and
 * in the same order.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class Path3 {
    private PathNode[] leftNodes;
    private PathNode[] rightNodes;
    private final BlockPos target;
    private final float cost;
    private final boolean complete;
    private final List nodes;
    private int nodeIndex;
    private Set goals;

    public PathNode getNode(int index) {
        return (PathNode)this.nodes.get(index);
    }

    public PathNode getCurrentNode() {
        return (PathNode)this.nodes.get(this.nodeIndex);
    }

    public void write(ExtendedByteBuf buf) {
        // Without goals nothing at all is written, so a reader gets no bytes for this path; the
        // left and right arrays are only written alongside goals.
        if (this.goals != null && !this.goals.isEmpty()) {
            buf.writeBoolean(this.complete);
            // The cursor is sent second; readFrom reads it into its size variable and puts it back
            // into nodeIndex.
            buf.writeInt(this.nodeIndex);
            buf.writeInt(this.goals.size());
            this.goals.forEach((Consumer<NearestBlockPos>) (goal) -> {
                goal.write(buf);
            });
            buf.writeInt(this.target.getX());
            buf.writeInt(this.target.getY());
            buf.writeInt(this.target.getZ());
            buf.writeInt(this.nodes.size());
            Iterator iterator = this.nodes.iterator();

            while(iterator.hasNext()) {
                PathNode node = (PathNode)iterator.next();
                node.write(buf);
            }

            buf.writeInt(this.leftNodes.length);
            PathNode[] array = this.leftNodes;
            int length = array.length;

            int i;
            PathNode node;
            for(i = 0; i < length; ++i) {
                node = array[i];
                node.write(buf);
            }

            buf.writeInt(this.rightNodes.length);
            array = this.rightNodes;
            length = array.length;

            for(i = 0; i < length; ++i) {
                node = array[i];
                node.write(buf);
            }

        }
    }

    public BlockPos getTarget() {
        return this.target;
    }

    /**
     * Uses the cursor as index, so after the last advance (isDone true) the list lookup throws for
     * an out-of-range index.
     */
    public Vector3 getPosition(Entity entity) {
        return this.getPositionAt(entity, this.nodeIndex);
    }

    public Path3(List nodes, BlockPos target, boolean complete) {
        this.leftNodes = new PathNode[0];
        this.rightNodes = new PathNode[0];
        this.nodes = nodes;
        this.target = target;
        // An empty path gets Float.MAX_VALUE; otherwise the cost is what manhattanDistanceTo gives
        // from the last node to the target.
        this.cost = nodes.isEmpty() ? Float.MAX_VALUE : ((PathNode)this.nodes.get(this.nodes.size() - 1)).manhattanDistanceTo(this.target);
        this.complete = complete;
    }

    public void advance() {
        ++this.nodeIndex;
    }

    public boolean isDone() {
        // Becomes true once the cursor has passed the last node, for example nodeIndex 5 on a
        // 5-node path, and at once for an empty path.
        return this.nodeIndex >= this.nodes.size();
    }

    @Nullable
    public PathNode getLastNode() {
        return !this.nodes.isEmpty() ? (PathNode)this.nodes.get(this.nodes.size() - 1) : null;
    }

    public void setNode(int index, PathNode node) {
        this.nodes.set(index, node);
    }

    public int size() {
        return this.nodes.size();
    }

    public void setNodeIndex(int index) {
        this.nodeIndex = index;
    }

    public int getNodeIndex() {
        return this.nodeIndex;
    }

    /**
     * Offsets x and z by half the entity width rounded up to a whole block: width 0.6 gives
     * (int)1.6 = 1, so node x 10 becomes 10.5; width 2.0 gives (int)3.0 = 3, so x becomes 11.5. y
     * is used unchanged.
     */
    public Vector3 getPositionAt(Entity entity, int index) {
        PathNode node = (PathNode)this.nodes.get(index);
        double x = (double)node.x + (double)((int)(entity.getBbWidth() + 1.0F)) * 0.5;
        double y = (double)node.y;
        double z = (double)node.z + (double)((int)(entity.getBbWidth() + 1.0F)) * 0.5;
        return new Vector3(x, y, z);
    }

    public BlockPos getNodePosition(int index) {
        return this.getNode(index).toPos();
    }

    public BlockPos getCurrentNodePosition() {
        return this.getNodePosition(this.nodeIndex);
    }

    public boolean isComplete() {
        return this.complete;
    }

    @VisibleForDebug
    public void setNodeSets(PathNode[] left, PathNode[] right, Set goals) {
        this.leftNodes = left;
        this.rightNodes = right;
        this.goals = goals;
    }

    @Override
    public String toString() {
        return "Path(length=" + this.nodes.size() + ")";
    }

    public float getCost() {
        return this.cost;
    }

    public boolean isAtStart() {
        return this.nodeIndex <= 0;
    }

    @Nullable
    public PathNode getPreviousNode() {
        return this.nodeIndex > 0 ? (PathNode)this.nodes.get(this.nodeIndex - 1) : null;
    }

    /**
     * Compares only node coordinates in order; cost, target, cursor and the extra node sets are
     * ignored.
     */
    public boolean sameAs(@Nullable Path3 other) {
        if (other == null) {
            return false;
        } else if (other.nodes.size() != this.nodes.size()) {
            return false;
        } else {
            for(int i = 0; i < this.nodes.size(); ++i) {
                PathNode first = (PathNode)this.nodes.get(i);
                PathNode second = (PathNode)other.nodes.get(i);
                if (first.x != second.x || first.y != second.y || first.z != second.z) {
                    return false;
                }
            }

            return true;
        }
    }

    public void truncate(int newSize) {
        if (this.nodes.size() > newSize) {
            // Clearing the tail sublist removes those nodes from the backing list itself, so the
            // list passed to the constructor must be modifiable; nodeIndex is left as it was.
            this.nodes.subList(newSize, this.nodes.size()).clear();
        }

    }

    @VisibleForDebug
    public PathNode[] getLeftNodes() {
        return this.leftNodes;
    }

    @VisibleForDebug
    public PathNode[] getRightNodes() {
        return this.rightNodes;
    }

    /**
     * Reads fields in the exact order write emits them; every count is trusted as given and sizes
     * the loop or array directly.
     */
    public static Path3 readFrom(ExtendedByteBuf buf) {
        boolean complete = buf.readBoolean();
        int size = buf.readInt();
        int flag = buf.readInt();
        Set goals = Sets.newHashSet();

        int i;
        for(i = 0; i < flag; ++i) {
            goals.add(NearestBlockPos.readFrom(buf));
        }

        BlockPos target = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        List nodes = Lists.newArrayList();
        int nodeCount = buf.readInt();

        for(i = 0; i < nodeCount; ++i) {
            nodes.add(PathNode.readFrom(buf));
        }

        PathNode[] left = new PathNode[buf.readInt()];

        PathNode[] right;
        for(int j = 0; j < left.length; ++j) {
            left[j] = PathNode.readFrom(buf);
        }

        right = new PathNode[buf.readInt()];

        for(i = 0; i < right.length; ++i) {
            right[i] = PathNode.readFrom(buf);
        }

        // The constructor recomputes the cost from the rebuilt nodes and target, so cost is never
        // part of the stream.
        Path3 path = new Path3(nodes, target, complete);
        path.leftNodes = left;
        path.rightNodes = right;
        path.goals = goals;
        path.nodeIndex = size;
        return path;
    }
}
