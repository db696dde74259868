/*
 * A position that is changed in place: the setters funnel through setComponents, which writes x, y
 * and z via the withX, withY and withZ overrides and returns this for chaining. Inherited
 * operations that produce a new position are overridden to pass their result through immutable(),
 * which for this class returns a new BlockPos copy.
 */
package com.prisavo.client;

public final class MutableVec3 extends BlockPos {

    public MutableVec3() {
        this(0, 0, 0);
    }
    public MutableVec3(int x, int y, int z) {
        super(x, y, z);
    }

    public MutableVec3(double x, double y, double z) {
        this(MathUtils.floorToInt(x), MathUtils.floorToInt(y), MathUtils.floorToInt(z));
    }

    public MutableVec3 add3(BlockPos pos) {
        return setComponents(this.getX() + pos.getX(), this.getY() + pos.getY(), this.getZ() + pos.getZ());
    }

    /**
     * Replaces all three coordinates with those unpacked from the long by the inherited unpackX,
     * unpackY and unpackZ.
     */
    public MutableVec3 setFromPacked(long packedPos) {
        return setComponents(unpackX(packedPos), unpackY(packedPos), unpackZ(packedPos));
    }

    /**
     * Adds the direction's unit step times amount on each axis: from (1, 2, 3) with a step of (0,
     * 1, 0) and amount 3 the result is (1, 5, 3).
     */
    public MutableVec3 offsetScaled(Direction3 direction, int amount) {
        return setComponents(getX() + direction.getStepX() * amount,
                getY() + direction.getStepY() * amount, getZ() + direction.getStepZ() * amount);
    }

    public MutableVec3 setFromDoubles(double x, double y, double z) {
        return setComponents(MathUtils.floorToInt(x), MathUtils.floorToInt(y), MathUtils.floorToInt(z));
    }

    public MutableVec3 setOffsetFrom(BlockPos pos, int dx, int dy, int dz) {
        return setComponents(pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz);
    }

    @Override
    public MutableVec3 withX(int value) {
        // Updates through the superclass and then returns this so chained setters keep the mutable
        // type; withY and withZ follow the same pattern.
        super.withX(value);
        return this;
    }

    public MutableVec3 addInts(int x, int y, int z) {
        return setComponents(getX() + x, getY() + y, getZ() + z);
    }

    @Override
    public BlockPos relative(Axis axis, int distance) {
        return super.relative(axis, distance).immutable();
    }

    @Override
    public BlockPos offset(Direction3 direction, int distance) {
        return super.offset(direction, distance).immutable();
    }

    public MutableVec3 move(Direction3 direction) {
        return this.offsetScaled(direction, 1);
    }

    @Override
    public BlockPos immutable() {
        return new BlockPos(this);
    }

    @Override
    public BlockPos translate(double x, double y, double z) {
        return super.translate(x, y, z).immutable();
    }

    public MutableVec3 copyFrom(BlockPos pos) {
        return setComponents(pos.getX(), pos.getY(), pos.getZ());
    }

    @Override
    public MutableVec3 withZ(int value) {
        super.withZ(value);
        return this;
    }

    @Override
    public MutableVec3 withY(int value) {
        super.withY(value);
        return this;
    }

    @Override
    public BlockPos offsetBy(int x, int y, int z) {
        return super.offsetBy(x, y, z).immutable();
    }

    @Override
    public BlockPos rotate(Rotation3 rotation) {
        return super.rotate(rotation).immutable();
    }

    public MutableVec3 sum(BlockPos first, BlockPos second) {
        return setComponents(first.getX() + second.getX(), first.getY() + second.getY(),
                first.getZ() + second.getZ());
    }

    /**
     * Sets this to pos plus one unit step of direction, with no scaling: pos (4, 0, 4) and a step
     * of (1, 0, 0) give (5, 0, 4).
     */
    public MutableVec3 addScaled(BlockPos pos, Direction3 direction) {
        return setComponents(pos.getX() + direction.getStepX(), pos.getY() + direction.getStepY(),
                pos.getZ() + direction.getStepZ());
    }

    public MutableVec3 clampAxis(Axis axis, int min, int max) {
        // Only the chosen coordinate is clamped to min and max; the others are rewritten
        // unchanged. An axis value other than X, Y or Z throws IllegalStateException.
        switch(axis) {
            case X:
                return setComponents(MathUtils.clampInt(getX(), min, max), getY(), getZ());
            case Y:
                return setComponents(getX(), MathUtils.clampInt(getY(), min, max), getZ());
            case Z:
                return setComponents(getX(), getY(), MathUtils.clampInt(getZ(), min, max));
            default:
                throw new IllegalStateException("Unable to clamp axis " + axis);
        }
    }

    @Override
    public BlockPos scale(int scale) {
        return super.scale(scale).immutable();
    }

    public MutableVec3 setComponents(int x, int y, int z) {
        withX(x);
        withY(y);
        withZ(z);
        return this;
    }

    public MutableVec3 setFromAxes(Direction direction, int x, int y, int z) {
        // Each coordinate of the result comes from direction.mapCoord for that axis, given all
        // three inputs.
        return setComponents(direction.mapCoord(x, y, z, Axis.X), direction.mapCoord(x, y, z, Axis.Y), direction.mapCoord(x, y, z, Axis.Z));
    }

    public MutableVec3 set(int x, int y, int z) {
        return setComponents(x, y, z);
    }

    public MutableVec3 setWithOffset(BlockPos pos, Direction3 direction) {
        return addScaled(pos, direction);
    }

    public BlockPos toImmutable() {
        return immutable();
    }

    /**
     * Moves this position one step in the direction.
     */
    @Override
    public MutableVec3 offsetBy(Direction3 direction) {
        // Mutates this and returns it, unlike offset(direction, distance), which returns the
        // immutable() result.
        return move(direction);
    }

    public MutableVec3 addInts(BlockPos pos, int x, int y, int z) {
        return setOffsetFrom(pos, x, y, z);
    }
}
