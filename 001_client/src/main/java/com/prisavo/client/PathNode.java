/*
 * Path-search node at fixed integer coordinates, with mutable search scores, a heap slot and a
 * parent link. Its hash is packed from the coordinates once in the constructor, and equals
 * compares the hash and then the coordinates. write and readFrom carry only coordinates, penalty,
 * travelCost, visited, state and hScore. A node that is read back therefore starts with no parent,
 * zero g and f scores and heapIndex -1.
 */
package com.prisavo.client;

public class PathNode {

    public final int y;
    public final int x;
    public final int z;
    public float penalty;
    public float travelCost;
    public float walkedDistance;
    private final int hash;
    public float gScore;
    /**
     * -1 marks a node outside any heap, as isInHeap reads it.
     */
    public int heapIndex = -1;
    public float hScore;
    public PathNode parent;
    public float fScore;
    public boolean visited;
    public PathType state = PathType.BLOCKED;

    public float squaredDistanceTo(BlockPos pos) {
        float f = pos.getX() - this.x;
        float g = pos.getY() - this.y;
        float h = pos.getZ() - this.z;
        return f * f + g * g + h * h;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    public float manhattanDistanceTo(BlockPos pos) {
        return (float) Math.abs(pos.getX() - this.x) + Math.abs(pos.getY() - this.y) + Math.abs(pos.getZ() - this.z);
    }

    public float distanceToNode(PathNode node) {
        float f = (float) (node.x - this.x);
        float g = (float) (node.y - this.y);
        float h = (float) (node.z - this.z);
        return MathUtils.sqrtFloat(f * f + g * g + h * h);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PathNode)) {
            return false;
        } else {
            PathNode pathNode = (PathNode) o;
            // Comparing the hash first is only a shortcut; nodes are equal only when x, y and z
            // all match, so overlapping packed hashes never make distinct nodes equal.
            return this.hash == pathNode.hash && this.x == pathNode.x && this.y == pathNode.y && this.z == pathNode.z;
        }
    }

    public boolean isInHeap() {
        return this.heapIndex >= 0;
    }

    public float manhattanDistanceToNode(PathNode node) {
        return (float) Math.abs(node.x - this.x) + Math.abs(node.y - this.y) + Math.abs(node.z - this.z);
    }

    public float squaredDistanceToNode(PathNode node) {
        float f = (float) (node.x - this.x);
        float g = (float) (node.y - this.y);
        float h = (float) (node.z - this.z);
        return f * f + g * g + h * h;
    }

    public PathNode(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.hash = packHash(x, y, z);
    }

    public BlockPos toPos() {
        return new BlockPos(this.x, this.y, this.z);
    }

    public static PathNode readFrom(ExtendedByteBuf buf) {
        PathNode pathNode = new PathNode(buf.readInt(), buf.readInt(), buf.readInt());
        pathNode.penalty = buf.readFloat();
        pathNode.travelCost = buf.readFloat();
        pathNode.visited = buf.readBoolean();
        // The int is an index into PathType.values(), matching the ordinal that write sends; a
        // value outside that range throws.
        pathNode.state = PathType.values()[buf.readInt()];
        pathNode.hScore = buf.readFloat();
        return pathNode;
    }

    public Vector3 toBlockPos() {
        return new Vector3(this.x, this.y, this.z);
    }

    public static int packHash(int x, int y, int z) {
        // Packs the low 8 bits of y, then x's low 15 bits from bit 8, then z's low 15 bits shifted
        // by 24 so that only its low 8 remain, then sign flags in bits 31 and 15. Example: (1, 64,
        // 2) gives 64 + 256 + 33554432 = 33554752.
        return y & 255 | (x & 32767) << 8 | (z & 32767) << 24 | (x < 0 ? Integer.MIN_VALUE : 0) | (z < 0 ? 32768 : 0);
    }

    @Override
    public String toString() {
        return "Node{x=" + this.x + "" + this.y + "" + this.z + "}";
    }

    public float euclideanDistanceTo(BlockPos pos) {
        float f = pos.getX() - this.x;
        float g = pos.getY() - this.y;
        float h = pos.getZ() - this.z;
        return MathUtils.sqrtFloat(f * f + g * g + h * h);
    }

    /**
     * Copies every search field except walkedDistance to the new coordinates, with the hash
     * recomputed for them.
     */
    public PathNode copyAt(int x, int y, int z) {
        PathNode pathNode = new PathNode(x, y, z);
        pathNode.heapIndex = this.heapIndex;
        pathNode.gScore = this.gScore;
        pathNode.fScore = this.fScore;
        pathNode.hScore = this.hScore;
        pathNode.parent = this.parent;
        pathNode.visited = this.visited;
        pathNode.penalty = this.penalty;
        pathNode.travelCost = this.travelCost;
        pathNode.state = this.state;
        return pathNode;
    }

    /**
     * The field order must match readFrom exactly.
     */
    public void write(ExtendedByteBuf buf) {
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
        buf.writeFloat(this.penalty);
        buf.writeFloat(this.travelCost);
        buf.writeBoolean(this.visited);
        buf.writeInt(this.state.ordinal());
        buf.writeFloat(this.hScore);
    }
}
