package com.prisavo.client;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Measures an upright frame rectangle from a starting block along one axis. Width runs toward
 * rightDir and height upward from anchorPos, and each must fall within its MIN and MAX bounds to
 * be valid.
 */
public final class PortalShape {
    
    private int height;
    private static final BlockMatcher FRAME_PREDICATE = (state, worldAccessor, pos) -> state.is(Blocks2.FRAME_BLOCK);
    private int frameCount;
    public static final int MAX_WIDTH = 21;
    private final Direction3 rightDir;
    private static final int MIN_HEIGHT = 3;
    @Nullable
    private BlockPos anchorPos;
    private final int width;
    private static final int MIN_WIDTH = 2;
    private final WorldAccessor2 level;
    private final Axis axis;
    public static final int MAX_HEIGHT = 21;
    
    public PortalShape(final WorldAccessor2 view, BlockPos blockPos, final Axis axis) {
        this.level = view;
        this.axis = axis;
        this.rightDir = ((axis == Axis.X) ? Direction3.WEST : Direction3.SOUTH);
        this.anchorPos = this.findBottom(blockPos);
        // Without a framed bottom row the finder keeps a 1x1 shape, which isValid rejects because
        // width is below MIN_WIDTH. A width of 0 leaves height at 0, which is also invalid.
        if (this.anchorPos == null) {
            this.anchorPos = blockPos;
            this.width = 1;
            this.height = 1;
            return;
        }
        this.width = this.computeWidth();
        if (this.width > 0) {
            this.height = this.computeHeight();
        }
    }
    @Nullable
    private BlockPos findBottom(BlockPos blockPos) {
        // Drops through passable blocks at most MAX_HEIGHT down and never below the minimum build
        // height.
        final var i = Math.max(this.level.getMinBuildHeight(), blockPos.getY() - MAX_HEIGHT);
        while (blockPos.getY() > i && isPassable(this.level.getState(blockPos.down()))) {
            blockPos = blockPos.down();
        }
        final var direction3 = this.rightDir.getOpposite();
        final var j = this.measureDistance(blockPos, direction3) - 1;
        // measureDistance returns 0 when no frame closes the row, so j is -1 and there is no
        // anchor. Otherwise the anchor is the last open block before that frame.
        return (j < 0) ? null : blockPos.offsetInDirection(direction3, j);
    }
    public boolean isValid() {
        return this.anchorPos != null && this.width >= MIN_WIDTH && this.width <= MAX_WIDTH && this.height >= 3 && this.height <= MAX_HEIGHT;
    }
    private int computeHeight() {
        final var mutableVec3 = new MutableVec3();
        final int i;
        // The row at height i must be all frame to close the top.
        return ((i = this.measureHeight(mutableVec3)) >= 3 && i <= MAX_HEIGHT && this.isRowValid(mutableVec3, i)) ? i : 0;
    }
    public boolean isFullyFilled() {
        // True only when every interior block is already a portal block, as counted in frameCount.
        return this.isValid() && this.frameCount == this.width * this.height;
    }
    public void placePortalBlocks() {
        final var blockState = Blocks2.PORTAL_BLOCK.defaultBlockState().withProperty(ThinWallPlantBlock.AXIS, this.axis);
        BlockPos.betweenClosed(this.anchorPos, this.anchorPos.offsetInDirection(Direction3.UP, this.height - 1).offsetInDirection(this.rightDir, this.width - 1))
         .forEach(blockPos -> this.level.setBlock(blockPos, blockState, 18));
    }
    private int computeWidth() {
        final var i = this.measureDistance(this.anchorPos, this.rightDir);
        return (i >= MIN_WIDTH && i <= MAX_WIDTH) ? i : 0;
    }
    public static Vector3 computeExitPosition(final BlockEntry struct, final Axis axisY, final Vector3 vec3, final EntityDimensions entityDimensions) {
        double d = (double) struct.range - entityDimensions.width;
        final double e = (double) struct.priority - entityDimensions.height;
        final var blockPos = struct.pos;
        double g;
        // When the opening is no wider than the entity it is centered at 0.5; likewise m is 0 when
        // it is no taller. The perpendicular offset n is not clamped.
        if (d > 0.0) {
            final float f = blockPos.getAxisValue(axisY) + entityDimensions.width / 2.0f;
            g = MathUtils.clampDouble(MathUtils.inverseLerp( vec3.getComponent(axisY) - f, 0.0, d), 0.0, 1.0);
        }
        else {
            g = 0.5;
        }
        double m;
        if (e > 0.0) {
            final var axis = Axis.Y;
            m = MathUtils.clampDouble(MathUtils.inverseLerp( vec3.getComponent(axis) - blockPos.getAxisValue(axis), 0.0, e), 0.0, 1.0);
        }
        else {
            m = 0.0;
        }
        final var axis2 = (axisY == Axis.X) ? Axis.Z : Axis.X;
        final double n = vec3.getComponent(axis2) - (blockPos.getAxisValue(axis2) + 0.5);
        return new Vector3(g, m, n);
    }
    public static Optional findFreePortal(WorldAccessor2 view, BlockPos blockPos, Axis axis) {
        // Accepts only a valid rectangle with no portal blocks inside yet.
        return findPortalOnAxis(view, blockPos, (Predicate<PortalShape>) rectangle -> rectangle.isValid() && rectangle.frameCount == 0, axis);
    }
    private static boolean isPassable(BlockState blockState) {
        return blockState.isNoOcclusion() || blockState.hasFlag(BlockTags.BLOCKS_MOTION) || blockState.is(Blocks2.PORTAL_BLOCK);
    }
    private int measureHeight(final MutableVec3 mutableVec3) {
        for (int i = 0; i < MAX_HEIGHT; ++i) {
            mutableVec3.copyFrom(this.anchorPos)
             .offsetScaled(Direction3.UP, i)
             .offsetScaled(this.rightDir, -1);
            if (!PortalShape.FRAME_PREDICATE.matches(this.level.getState(mutableVec3), this.level, mutableVec3)) {
                return i;
            }
            mutableVec3.copyFrom(this.anchorPos)
             .offsetScaled(Direction3.UP, i)
             .offsetScaled(this.rightDir, this.width);
            if (!PortalShape.FRAME_PREDICATE.matches(this.level.getState(mutableVec3), this.level, mutableVec3)) {
                return i;
            }
            for (int j = 0; j < this.width; ++j) {
                mutableVec3.copyFrom(this.anchorPos)
                 .offsetScaled(Direction3.UP, i)
                 .offsetScaled(this.rightDir, j);
                final var blockState = this.level.getState(mutableVec3);
                if (!isPassable(blockState)) {
                    return i;
                }
                if (blockState.is(Blocks2.PORTAL_BLOCK)) {
                    ++this.frameCount;
                }
            }
        }
        return MAX_HEIGHT;
    }
    public static Optional findPortalOnAxis(WorldAccessor2 view, BlockPos blockPos, Predicate predicate, Axis axis) {
        final Optional<PortalShape> plpFull;
        // The opposite axis is measured only when the given one fails the predicate.
        return ((plpFull = Optional.<PortalShape>of(new PortalShape(view, blockPos, axis)).filter(predicate)).isPresent()) ? plpFull 
            : Optional.<PortalShape>of(new PortalShape(view, blockPos, (axis == Axis.X) ? Axis.Z : Axis.X)).filter(predicate);
    }
    private int measureDistance(final BlockPos start, final Direction3 direction3) {
        final var mutableVec3 = new MutableVec3();
        // Checks offsets 0 through MAX_WIDTH and returns the offset of the first frame block.
        // Every open block before it needs a frame block below it.
        for (int i = 0; i <= MAX_WIDTH; ++i) {
            mutableVec3.copyFrom(start).offsetScaled(direction3, i);
            BlockState state;
            if (!isPassable(state = this.level.getState(mutableVec3))) {
                if (PortalShape.FRAME_PREDICATE.matches(state, this.level, mutableVec3)) {
                    return i;
                }
                break;
            }
            else {
                if (!PortalShape.FRAME_PREDICATE.matches(this.level.getState(mutableVec3.offsetBy(Direction3.DOWN)), this.level, mutableVec3)) {
                    break;
                }
            }
        }
        return 0;
    }
    private boolean isRowValid(final MutableVec3 mutableVec3, final int n) {
        for (int i = 0; i < this.width; ++i) {
            final MutableVec3 mutableVec4;
            if (!PortalShape.FRAME_PREDICATE.matches(this.level.getState(mutableVec4 = mutableVec3.copyFrom(this.anchorPos).offsetScaled(Direction3.UP, n).offsetScaled(this.rightDir, i)), this.level, mutableVec4)) {
                return false;
            }
        }
        return true;
    }
    public static WeightedPair computeTeleportTarget(final ServerLevel level, final BlockEntry blockPLPlacementInfo, final Axis axis, final Vector3 vec3, final EntityDimensions entityDimensions, final Vector3 velocity, final float yaw, final float pitch) {
        final var _pos = blockPLPlacementInfo.pos;
        // Falls back to X when the block at pos has no axis value.
        final var axis2 = (Axis) level.getState(_pos).getOptionalValue(BlockStateProperties.AXIS_SUBSET).orElse(Axis.X);
        final double w = blockPLPlacementInfo.range;
        final double h = blockPLPlacementInfo.priority;
        final var yRot = (float) ((axis == axis2) ? 0 : 90);
        // When the axes differ, velocity turns a quarter turn, (x, y, z) becoming (z, y, -x),
        // matched by adding 90 to yaw.
        final var velocity2 = (axis == axis2) ? velocity : new Vector3(velocity.z, velocity.y, -velocity.x);
        // z is the horizontal fraction across the free width, x the vertical fraction and y the
        // offset from the block center. E.g. width 3, entity width 0.6 and z 0.5 give 0.3 + 2.4 *
        // 0.5 = 1.5.
        final double d7 = entityDimensions.width / 2.0 + (w - entityDimensions.width) * vec3.getZ();
        final double d8 = (h - entityDimensions.height) * vec3.getX();
        final double d9 = 0.5 + vec3.getY();
        final var alongX = axis2 == Axis.X;
        final var vec3l =  new Vector3(_pos.getX() + (alongX ? d7 : d9), _pos.getY() + d8, _pos.getZ() + (alongX ? d9 : d7));
        return new WeightedPair(vec3l, velocity2, yaw + yRot, pitch);
    }

}
