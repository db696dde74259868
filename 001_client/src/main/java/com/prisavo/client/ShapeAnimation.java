/*
 * Animates a square border from startSize to targetSize over duration milliseconds, timed from
 * construction with Util.getMillis. length gives the current size, and the four edge getters
 * centre that size on the anchor and clamp each edge to its maxRadius. getBounds builds the region
 * outside those edges. Once time runs out, copy swaps in a fixed BoxShape at the target size.
 */
package com.prisavo.client;

public final class ShapeAnimation implements Vector3Accessor
{
    public final WorldView anchor;
    private final double targetSize;
    private final double startSize;
    private final long startTime;
    private final long endTime;
    private final double duration;
    
    public ShapeAnimation(final WorldView anchor, final double startSize, final double targetSize, final long duration) {
        this.anchor = anchor;
        this.startSize = startSize;
        this.targetSize = targetSize;
        this.startTime = Util.getMillis();
        this.duration = (double)duration;
        this.endTime = this.startTime + duration;
    }
    
    @Override
    public double length() {
        final double n;
        // Elapsed fraction of the run: start 100, target 50, duration 1000 and 250 ms gone give
        // 0.25 and a size of 87.5. At or after the end the target is returned, as it also is for a
        // zero duration, where the fraction is infinite or NaN.
        if ((n = (double)(Util.getMillis() - this.startTime) / this.duration) < 1.0) {
            return MathUtils.lerp(n, this.startSize, this.targetSize);
        }
        return this.targetSize;
    }
    
    @Override
    public double getX() {
        return this.targetSize;
    }
    
    @Override
    public double getZ() {
        return MathUtils.clampDouble(this.anchor.getCenterZ() - this.length() / 2.0, -this.anchor.maxRadius, this.anchor.maxRadius);
    }
    
    @Override
    public double getMagnitude() {
        // Size change per millisecond: a change of 50 over 1000 ms gives 0.05.
        return Math.abs(this.startSize - this.targetSize) / (double)(this.endTime - this.startTime);
    }
    
    @Override
    public double getDistance() {
        return MathUtils.clampDouble(this.anchor.getCenterX() - this.length() / 2.0, -this.anchor.maxRadius, this.anchor.maxRadius);
    }
    
    @Override
    public void reset() {
    }
    
    @Override
    public TrendState getShape() {
        if (this.targetSize < this.startSize) {
            return TrendState.SHRINKING;
        }
        return TrendState.GROWING;
    }
    
    @Override
    public double getDepth() {
        return MathUtils.clampDouble(this.anchor.getCenterZ() + this.length() / 2.0, -this.anchor.maxRadius, this.anchor.maxRadius);
    }
    
    @Override
    public void normalize() {
    }
    
    @Override
    public double getY() {
        return MathUtils.clampDouble(this.anchor.getCenterX() + this.length() / 2.0, -this.anchor.maxRadius, this.anchor.maxRadius);
    }
    
    @Override
    public VoxelShape getBounds() {
        // Everything in the infinite shape except the column between the floored minimum edges and
        // the ceiled maximum edges, unbounded in height.
        return RegionOps.combineAndOptimize(RegionOps.INFINITE, RegionOps.checkedBox(Math.floor(this.getDistance()), Double.NEGATIVE_INFINITY, Math.floor(this.getZ()), Math.ceil(this.getY()), Double.POSITIVE_INFINITY, Math.ceil(this.getDepth())), BoolOp.ONLY_FIRST);
    }
    
    @Override
    public Vector3Accessor copy() {
        if (this.getTimestamp() <= 0L) {
            return new BoxShape(this.anchor, this.targetSize);
        }
        return this;
    }
    
    @Override
    public long getTimestamp() {
        // Milliseconds left, zero or negative once the animation has ended.
        return this.endTime - Util.getMillis();
    }
}
