package com.prisavo.client;

/**
 * The world border: a square centred on (centerX, centerZ) whose side is held by an extent, either
 * a fixed BoxShape or a ShapeAnimation moving between two sizes. No edge goes past plus or minus
 * the world limit, so the first extent covers the whole world.
 */
public class WorldView {
    public final int worldLimit = Level.MAX_XZ_RANGE;
    public final int maxRadius = worldLimit;
    private double centerX;
    private double centerZ;
    private double damageBuffer;
    private double damagePerBlock;
    private int warningTime;
    private int warningDistance;
    private Vector3Accessor extent = new BoxShape(this, 2.0 * worldLimit);

    public double getScaledPrimary() {
        return centerX;
    }

    public double getScaledSecondary() {
        return centerZ;
    }

    // The centre is read through the scaled getters, so a ScaledAttribute moves the whole square.
    public double getCenterX() {
        return getScaledPrimary();
    }

    public double getCenterZ() {
        return getScaledSecondary();
    }

    public double getCoordA() {
        return getCenterX();
    }

    public double getCoordB() {
        return getCenterZ();
    }

    public double getMinX() {
        return extent.getDistance();
    }

    public double getMaxX() {
        return extent.getY();
    }

    public double getMinZ() {
        return extent.getZ();
    }

    public double getMaxZ() {
        return extent.getDepth();
    }

    public double getWestBound() {
        return getMinX();
    }

    public double getEastBound() {
        return getMaxX();
    }

    /** The current side length. */
    public double getDoubleValue() {
        return extent.length();
    }

    public double getX() {
        return extent.length();
    }

    /** The side length the border is moving to, or the current one when it stands still. */
    public double getZ() {
        return extent.getX();
    }

    /** Milliseconds left until the border reaches its target size. */
    public long getTime() {
        return extent.getTimestamp();
    }

    public TrendState getStatus() {
        return extent.getShape();
    }

    public VoxelShape getCollisionShape() {
        return extent.getBounds();
    }

    /**
     * A block is inside when its one-block column overlaps the square, so a block whose far side
     * lies on the minimum edge is outside.
     */
    public boolean isWithinBounds(BlockPos pos) {
        return pos.getX() + 1 > getMinX() && pos.getX() < getMaxX() && pos.getZ() + 1 > getMinZ() && pos.getZ() < getMaxZ();
    }

    /**
     * A chunk column is inside when its block square (localX to regionX, localZ to regionZ)
     * overlaps the border square, the same overlap test as for one block.
     */
    public boolean isWithinBounds(ColumnPos pos) {
        return pos.regionX() + 1 > getMinX() && pos.localX() < getMaxX() && pos.regionZ() + 1 > getMinZ() && pos.localZ() < getMaxZ();
    }

    /**
     * Whether a mob with this box may be targeted: the box overlaps the border square, the same
     * overlap test as for one block (BalanceConfig's target filter).
     */
    public boolean canTarget(BoundingBox box) {
        return box.maxX > getMinX() && box.minX < getMaxX() && box.maxZ > getMinZ() && box.minZ < getMaxZ();
    }

    public boolean isWithinBorder(BlockPos pos) {
        return isWithinBounds(pos);
    }

    public boolean isInWorldBorder(BlockPos pos) {
        return isWithinBounds(pos);
    }

    /** Portal placement asks whether a position is free of the border, that is inside it. */
    public boolean isEmptyBlock(BlockPos pos) {
        return isWithinBounds(pos);
    }

    /**
     * Distance to the nearest of the four edges; negative outside the square. Example: centre 0,
     * size 100 and x 40, z 0 give 10.
     */
    public double getDistanceToBorder(double x, double z) {
        double toZ = Math.min(z - getMinZ(), getMaxZ() - z);
        double toX = Math.min(x - getMinX(), getMaxX() - x);
        return Math.min(toX, toZ);
    }

    public double getDistanceToEdge(Entity entity) {
        return getDistanceToBorder(entity.getX(), entity.getZ());
    }

    public double getDamageBuffer() {
        return damageBuffer;
    }

    public double getDamagePerBlock() {
        return damagePerBlock;
    }

    public int getWarningDistance() {
        return warningDistance;
    }

    public int getTypeIdValue() {
        return warningTime;
    }

    public void setPosition(double x, double z) {
        centerX = x;
        centerZ = z;
        extent.reset();
    }

    /** Sets the side length at once, ending any move in progress. */
    public void setScale(double size) {
        extent = new BoxShape(this, size);
    }

    /** Moves the side length from one size to another over the given milliseconds. */
    public void moveTo(double from, double to, long time) {
        extent = from == to ? new BoxShape(this, to) : new ShapeAnimation(this, from, to, time);
    }

    public void updateDouble(double buffer) {
        damageBuffer = buffer;
    }

    public void setAmount(double damage) {
        damagePerBlock = damage;
    }

    public void updateInt(int time) {
        warningTime = time;
    }

    public void setInt(int distance) {
        warningDistance = distance;
    }

    /** Replaces a finished move by a fixed square at its target size. */
    public void tick() {
        extent = extent.copy();
    }
}
