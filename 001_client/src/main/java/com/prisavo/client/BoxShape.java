/*
 * Holds an area of the given size centred on a WorldView, clamped to its world limit, and exposes
 * it through Vector3Accessor. recalculate rebuilds the four horizontal bounds and a VoxelShape
 * from them, and normalize and reset just rerun it.
 */
package com.prisavo.client;

public final class BoxShape implements Vector3Accessor {
    public final WorldView owner;
    private VoxelShape shape;
    private double maxX;
    private double maxZ;
    private final double size;
    private double minX;
    private double minZ;

    /**
     * Getters map onto the computed fields: getDistance is minX, getZ is minZ, getY is maxX,
     * getDepth is maxZ, and getX and length return size.
     */
    @Override
    public double getY() {
        return maxX;
    }

    @Override
    public Vector3Accessor copy() {
        return this;
    }

    @Override
    public double getDistance() {
        return minX;
    }

    @Override
    public double getX() {
        return size;
    }

    public BoxShape(WorldView world, double extent) {
        owner = world;
        size = extent;
        recalculate();
    }

    @Override
    public TrendState getShape() {
        return TrendState.STATIONARY;
    }

    @Override
    public void normalize() {
        recalculate();
    }

    @Override
    public double length() {
        return size;
    }

    private void recalculate() {
        minX = MathUtils.clampDouble(owner.getCenterX() - size / 2.0, -owner.worldLimit, owner.worldLimit);
        minZ = MathUtils.clampDouble(owner.getCenterZ() - size / 2.0, -owner.worldLimit, owner.worldLimit);
        maxX = MathUtils.clampDouble(owner.getCenterX() + size / 2.0, -owner.worldLimit, owner.worldLimit);
        maxZ = MathUtils.clampDouble(owner.getCenterZ() + size / 2.0, -owner.worldLimit, owner.worldLimit);
        // Must run after the four bounds are set, because it reads them back through the getters;
        // floor and ceil widen the box to whole units, so a minX of 8.5 becomes 8, while Y spans
        // both infinities.
        shape = RegionOps.combineAndOptimize(RegionOps.INFINITE, RegionOps.checkedBox(Math.floor(getDistance()), Double.NEGATIVE_INFINITY, Math.floor(getZ()), Math.ceil(getY()), Double.POSITIVE_INFINITY, Math.ceil(getDepth())), BoolOp.ONLY_FIRST);
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    @Override
    public void reset() {
        recalculate();
    }

    @Override
    public VoxelShape getBounds() {
        return shape;
    }

    @Override
    public double getZ() {
        return minZ;
    }

    @Override
    public double getDepth() {
        return maxZ;
    }

    @Override
    public double getMagnitude() {
        return 0.0;
    }
}
