/*
 * Models a flat, power-carrying wire block whose state stores a connection type for each of the
 * four horizontal sides and a power level. On the server, placement, removal and neighbour changes
 * recompute power through updateSurroundingWires. That step reads neighbour signals with
 * updatesEnabled switched off, takes the strongest adjacent wire minus one, then sends
 * notifications to nearby wires. Shape updates and right-click toggling rebuild the side
 * connections through makeConnected, which extends a single arm into a straight line. Outline
 * shapes are precomputed for the power-0 states and looked up with power cleared.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

public final class RedstoneWire4 extends CustomBlock {

    private static final Map<BlockState, VoxelShape> shapeCache = Maps.newHashMap();
    /**
     * Colour per power level, 0 to 15. At power 0, strength is 0, so red is 0.3 and green and blue
     * clamp to 0. At power 15, red is 1.0, green is 0.2 and blue clamps from -0.1 to 0.
     */
    private static final Vector3[] COLORS = Util.make(new Vector3[16], (colors) -> {
        for (int power = 0; power <= 15; ++power) {
            float strength = (float) power / 15.0F;
            float red = strength * 0.6F + (strength > 0.0F ? 0.4F : 0.3F);
            float green = MathUtils.clampFloat(strength * strength * 0.7F - 0.5F, 0.0F, 1.0F);
            float blue = MathUtils.clampFloat(strength * strength * 0.6F - 0.7F, 0.0F, 1.0F);
            colors[power] = new Vector3(red, green, blue);
        }
    });
    /**
     * These four values match the 3 and 13 pixel bounds used in the box shapes below.
     */
    public static final int WIRE_START = 3;
    public static final int WIRE_INSET = 3;
    public static final int WIRE_EXTENT = 13;
    public static final int WIRE_SIZE = 13;
    /**
     * Flat one-pixel-high arms reaching from the centre square to one edge; for example, NORTH
     * spans z from 0 to 13. This initializer runs before the static block, which unions these
     * shapes into UP_SHAPES.
     */
    private static final Map<Direction3, VoxelShape> SIDE_SHAPES = Maps.newEnumMap(ImmutableMap.of(Direction3.NORTH, box(3.0, 0.0, 0.0, 13.0, 1.0, 13.0), Direction3.SOUTH, box(3.0, 0.0, 3.0, 13.0, 1.0, 16.0), Direction3.EAST, box(3.0, 0.0, 3.0, 16.0, 1.0, 13.0), Direction3.WEST, box(0.0, 0.0, 3.0, 13.0, 1.0, 13.0)));
    private static final Map<Direction3, VoxelShape> UP_SHAPES;
    private static final VoxelShape DOT_SHAPE;
    public static final EnumProperty<ConnectionType> NORTH_SIDE;
    public static final EnumProperty<ConnectionType> EAST_SIDE;
    public static final EnumProperty<ConnectionType> SOUTH_SIDE;
    public static final EnumProperty<ConnectionType> WEST_SIDE;
    private static final float PARTICLE_CHANCE = 0.2F;
    public static final IntegerProperty POWER;
    public static final Map<Direction3, EnumProperty<ConnectionType>> SIDE_PROPERTIES;
    /**
     * Cleared only while calculateTargetPower reads neighbour signals. While it is false,
     * getSignalFrom and getDirectSignal return 0 and isRandomlyTicking reports false, so the
     * wire's own output is not counted in its own input.
     */
    private boolean updatesEnabled = true;
    /**
     * State with all four sides set to SIDE. It is built in the constructor and used as the seed
     * state when toggling and when updating shapes.
     */
    private final BlockState dotState;
    public static final int ACTIVE_POWER = 1;

    @Override
    public boolean isRandomlyTicking(BlockState blockState) {
        return this.updatesEnabled;
    }

    @Override
    public void onRemove(BlockState blockState, Level level, BlockPos pos, BlockState newState, boolean b) {
        // Runs only when b is false and the block is actually being replaced by a different
        // behaviour, not merely changing state.
        if (!b && !blockState.isBehaviour(newState.getBehaviour())) {
            super.onRemove(blockState, level, pos, newState, b);
            if (!level.isClientSide) {
                Direction3[] directions = Direction3.values();

                for (Direction3 direction : directions) {
                    level.notifyNeighbors(pos.offset(direction), this);
                }

                // The old state is passed in, so the stored power comparison uses the value from
                // before removal.
                this.updateSurroundingWires(level, pos, blockState);
                this.updateNeighborsAround(level, pos);
            }
        }
    }

    @Override
    public void neighborChanged(BlockState blockState, Level level, BlockPos blockPos, CustomBlock cb, BlockPos otherPos, boolean b) {
        if (!level.isClientSide) {
            // If the wire can no longer stay here, tick runs on it first and the block is then
            // removed without a drop flag. Otherwise only the power is recomputed.
            if (blockState.isCollisionAllowed(level, blockPos)) {
                this.updateSurroundingWires(level, blockPos, blockState);
            } else {
                tick(blockState, level, blockPos);
                level.removeBlock(blockPos, false);
            }
        }
    }

    private void updateSurroundingWires(Level level, BlockPos pos, BlockState blockState) {
        int targetPower = this.calculateTargetPower(level, pos);
        if (blockState.getValue(POWER) != targetPower) {
            // The new power is written, with flag 2, only when the block here is still the exact
            // state that was passed in. Notifications still go out either way.
            if (level.getState(pos) == blockState) {
                level.setBlock(pos, blockState.withProperty(POWER, targetPower), 2);
            }
            // Covers pos and its six neighbours. The set only removes duplicate positions before
            // notifying.
            Set<BlockPos> toNotify = Sets.newHashSet();
            toNotify.add(pos);

            for (Direction3 direction : Direction3.values()) {
                toNotify.add(pos.offset(direction));
            }

            for (BlockPos p : toNotify) {
                level.notifyNeighbors(p, this);
            }
        }
    }

    private int calculateTargetPower(Level level, BlockPos pos) {
        // The wire's own output is switched off while the neighbouring signal is read
        this.updatesEnabled = false;
        int neighborSignal = level.getMaxNeighbourLight(pos);
        this.updatesEnabled = true;
        int wirePower = 0;
        // A neighbour signal of 15 or more already wins the max below, so the wire search is
        // skipped.
        if (neighborSignal < 15) {
            for (Direction3 direction : Direction2DSet.HORIZONTAL) {
                BlockPos topOffset = pos.offset(direction);
                BlockState neighborState = level.getState(topOffset);
                wirePower = Math.max(wirePower, this.getWirePower(neighborState));
                BlockPos above = pos.up();
                // Climbing rules: when the side neighbour passes canSurvive and the block above
                // this wire does not, the wire on top of that neighbour counts. When the neighbour
                // fails canSurvive, the wire below it counts instead.
                if (neighborState.canSurvive(level, topOffset) && !level.getState(above).canSurvive(level, above)) {
                    wirePower = Math.max(wirePower, this.getWirePower(level.getState(topOffset.up())));
                } else if (!neighborState.canSurvive(level, topOffset)) {
                    wirePower = Math.max(wirePower, this.getWirePower(level.getState(topOffset.down())));
                }
            }
        }

        // Each wire hop loses one level. For example, with no direct signal and an adjacent wire
        // at 15, this returns 14. With no wires around, wirePower - 1 is -1, so the result is the
        // neighbour signal.
        return Math.max(neighborSignal, wirePower - 1);
    }

    private int getWirePower(BlockState blockState) {
        // Non-wire states contribute 0 to the wire power maximum.
        return blockState.isBehaviour(this) ? blockState.getValue(POWER) : 0;
    }

    private void notifyWireNeighbors(Level level, BlockPos pos) {
        // Only wire blocks are notified, along with their six neighbours, so non-wire positions
        // are left untouched.
        if (level.getState(pos).isBehaviour(this)) {
            level.notifyNeighbors(pos, this);
            Direction3[] directions = Direction3.values();

            for (Direction3 direction : directions) {
                level.notifyNeighbors(pos.offset(direction), this);
            }

        }
    }

    private void spawnParticles(Level level, Random random, BlockPos pos, Vector3 color, Direction3 direction3, Direction3 from, float f1, float f2) {
        float fDiff = f2 - f1;
        // A particle spawns with probability 0.2 times the span (f2 - f1). For example, a span
        // from 0 to 0.5 gives 0.1.
        if (!(random.nextFloat() >= 0.2F * fDiff)) {
            float edgeOffset = 0.4375F;
            float along = f1 + fDiff * random.nextFloat();
            // The position starts at the block centre and moves 0.4375 toward direction3, then a
            // random distance along from. With direction3 DOWN, y becomes 0.5 - 0.4375 = 0.0625,
            // just above the floor.
            double offsetX = 0.5 + 0.4375F * (double) direction3.getStepX() + along * (double) from.getStepX();
            double offsetY = 0.5 + 0.4375F * (double) direction3.getStepY() + along * (double) from.getStepY();
            double offsetZ = 0.5 + 0.4375F * (double) direction3.getStepZ() + along * (double) from.getStepZ();
            level.addParticle(new ColoredScaleEffect(new Vector3f(color), 1.0F), (double) pos.getX() + offsetX, (double) pos.getY() + offsetY, (double) pos.getZ() + offsetZ, 0.0, 0.0, 0.0);
        }
    }

    private ConnectionType getConnectionFor(BestPathSearch level, BlockPos pos, Direction3 direction) {
        // The flag passed on is true when the state above fails canSurvive, which is the case
        // where a climb is allowed.
        return getConnectionState(level, pos, direction, !level.getState(pos.up()).canSurvive(level, pos));
    }

    private ConnectionType getConnectionState(BestPathSearch level, BlockPos pos, Direction3 direction, boolean flag) {
        BlockPos neighborPos = pos.offset(direction);
        BlockState neighborState = level.getState(neighborPos);
        // When climbing is allowed and the side neighbour can carry a wire that has a connectable
        // block above it, the result is UP. The exception is a neighbour that fails
        // canPlaceDefault on the facing side, which gives SIDE.
        if (flag) {
            boolean canSupport = this.canSupportWire(level, neighborPos, neighborState);
            if (canSupport && canConnect(level.getState(neighborPos.up()))) {
                if (neighborState.canPlaceDefault(level, neighborPos, direction.getOpposite())) {
                    return ConnectionType.UP;
                }

                return ConnectionType.SIDE;
            }
        }
        // Otherwise the result is SIDE if the neighbour itself connects from this direction, or if
        // the neighbour fails canSurvive and the block below it connects. In all other cases it is
        // NONE.
        return !canConnectTo(neighborState, direction) && (neighborState.canSurvive(level, neighborPos) || !canConnect(level.getState(neighborPos.down()))) ? ConnectionType.NONE : ConnectionType.SIDE;
    }

    public static boolean canConnectTo(BlockState blockState, @Nullable Direction3 direction) {
        if (blockState.isBehaviour(Blocks2.REDSTONE_WIRE)) {
            return true;
        } else if (blockState.isBehaviour(Blocks2.REPEATER)) {
            // Repeaters connect only along their facing axis, from the front or the back.
            Direction3 facing = blockState.getValue(ReactiveBlock.facingProperty);
            return facing == direction || facing.getOpposite() == direction;
        } else if (blockState.isBehaviour(Blocks2.OBSERVER)) {
            return direction == blockState.getValue(PoweredDiodeBlock.material2);
        } else {
            // Any other block connects only if it is liquid and a direction is given.
            return blockState.isLiquid() && direction != null;
        }
    }

    public static boolean canConnect(BlockState blockState) {
        // With a null direction, the repeater and liquid branches are false, so wires and
        // observers are the only candidates.
        return canConnectTo(blockState, null);
    }

    @Override
    public boolean isPathfindable(BlockState blockState, BlockAccess level, BlockPos b) {
        BlockPos topOffset = b.down();
        BlockState belowState = level.getState(topOffset);
        return this.canSupportWire(level, topOffset, belowState);
    }

    private boolean canSupportWire(BestPathSearch level, BlockPos pos, BlockState blockState) {
        // A wire can rest on anything with a full top face for placement, and also on hoppers.
        return blockState.canPlaceDefault(level, pos, Direction3.UP) || blockState.isBehaviour(Blocks2.HOPPER);
    }

    private BlockState updateConnections(BestPathSearch level, BlockState blockState, BlockPos pos) {
        boolean canClimb = !level.getState(pos.up()).canSurvive(level, pos);

        for (Direction3 direction : Direction2DSet.HORIZONTAL) {
            // Only sides that are currently NONE are recomputed; existing connections are kept.
            if (!blockState.getValue(SIDE_PROPERTIES.get(direction)).isNotNone()) {
                ConnectionType connection = this.getConnectionState(level, pos, direction, canClimb);
                blockState = blockState.withProperty(SIDE_PROPERTIES.get(direction), connection);
            }
        }

        return blockState;
    }

    private BlockState makeConnected(BestPathSearch level, BlockState blockState, BlockPos pos) {
        boolean wasDot = isDot(blockState);
        // Only the power of the incoming state is kept; all four sides are recomputed from the
        // default all-NONE state.
        blockState = this.updateConnections(level, this.defaultBlockState().withProperty(POWER, blockState.getValue(POWER)), pos);
        // A state with no sides that still finds none stays unconnected.
        if (wasDot && isDot(blockState)) {
            return blockState;
        } else {
            boolean hasNorth = blockState.getValue(NORTH_SIDE).isNotNone();
            boolean hasSouth = blockState.getValue(SOUTH_SIDE).isNotNone();
            boolean hasEast = blockState.getValue(EAST_SIDE).isNotNone();
            boolean hasWest = blockState.getValue(WEST_SIDE).isNotNone();
            boolean noNorthSouth = !hasNorth && !hasSouth;
            boolean noEastWest = !hasEast && !hasWest;
            // A lone arm is extended into a straight line. For example, if only EAST connects,
            // there is no north or south arm, so WEST is set to SIDE. If nothing connects, all
            // four sides become SIDE.
            if (!hasWest && noNorthSouth) {
                blockState = blockState.withProperty(WEST_SIDE, ConnectionType.SIDE);
            }
            if (!hasEast && noNorthSouth) {
                blockState = blockState.withProperty(EAST_SIDE, ConnectionType.SIDE);
            }
            if (!hasNorth && noEastWest) {
                blockState = blockState.withProperty(NORTH_SIDE, ConnectionType.SIDE);
            }
            if (!hasSouth && noEastWest) {
                blockState = blockState.withProperty(SOUTH_SIDE, ConnectionType.SIDE);
            }
            return blockState;
        }
    }

    /**
     * True when all four sides are NONE.
     */
    private static boolean isDot(BlockState blockState) {
        if (!blockState.getValue(NORTH_SIDE).isNotNone()) {
            if (!blockState.getValue(SOUTH_SIDE).isNotNone()) {
                if (!blockState.getValue(EAST_SIDE).isNotNone()) {
                    return !blockState.getValue(WEST_SIDE).isNotNone();
                }
            }
        }
        return false;
    }

    private static boolean isCross(BlockState blockState) {
        return blockState.getValue(NORTH_SIDE).isNotNone() && blockState.getValue(SOUTH_SIDE).isNotNone() && blockState.getValue(EAST_SIDE).isNotNone() && blockState.getValue(WEST_SIDE).isNotNone();
    }

    @Override
    public void onPlace(BlockState blockState, Level level, BlockPos pos, BlockState oldState, boolean newState) {
        // This reacts only to a fresh placement, not to a state change of an existing wire, and
        // only on the server.
        if (!oldState.isBehaviour(blockState.getBehaviour()) && !level.isClientSide) {
            this.updateSurroundingWires(level, pos, blockState);
            for (Direction3 direction : Direction2DSet.VERTICAL) {
                level.notifyNeighbors(pos.offset(direction), this);
            }
            this.updateNeighborsAround(level, pos);
        }
    }

    private void updateNeighborsAround(Level level, BlockPos pos) {
        for (Direction3 direction : Direction2DSet.HORIZONTAL) {
            this.notifyWireNeighbors(level, pos.offset(direction));
        }

        // This mirrors the climbing lookup in calculateTargetPower: wires above a solid side
        // neighbour and below a non-solid one are also notified.
        for (Direction3 direction : Direction2DSet.HORIZONTAL) {
            BlockPos neighborPos = pos.offset(direction);
            if (level.getState(neighborPos).canSurvive(level, neighborPos)) {
                this.notifyWireNeighbors(level, neighborPos.up());
            } else {
                this.notifyWireNeighbors(level, neighborPos.down());
            }
        }
    }

    @Override
    public void fallOn(BlockState blockState, WorldAccessor2 accessor2, BlockPos pos, int flags, int recursionLeft) {
        MutableVec3 mutablePos = new MutableVec3();
        for (Direction3 direction : Direction2DSet.HORIZONTAL) {
            ConnectionType connection = blockState.getValue(SIDE_PROPERTIES.get(direction));
            // For each connected side whose neighbour is not a wire, this sends a shape update to
            // the blocks below and above that neighbour. Observers are skipped. mutablePos is
            // repositioned from pos for each probe, so the order of the addScaled and offsetBy
            // calls decides which block is read.
            if (connection != ConnectionType.NONE && !accessor2.getState(mutablePos.addScaled(pos, direction)).isBehaviour(this)) {
                mutablePos.offsetBy(Direction3.DOWN);
                BlockState belowState = accessor2.getState(mutablePos);
                if (!belowState.isBehaviour(Blocks2.OBSERVER)) {
                    BlockPos belowNeighborPos = mutablePos.offset(direction.getOpposite());
                    // The updated block is told that its neighbour on the side facing back toward
                    // this wire has changed.
                    BlockState updatedBelow = belowState.updateShape(direction.getOpposite(), accessor2.getState(belowNeighborPos), accessor2, mutablePos, belowNeighborPos);
                    updateOrDestroy(belowState, updatedBelow, accessor2, mutablePos, flags, recursionLeft);
                }
                mutablePos.addScaled(pos, direction).offsetBy(Direction3.UP);
                BlockState aboveState = accessor2.getState(mutablePos);
                if (!aboveState.isBehaviour(Blocks2.OBSERVER)) {
                    BlockPos aboveNeighborPos = mutablePos.offset(direction.getOpposite());
                    BlockState updatedAbove = aboveState.updateShape(direction.getOpposite(), accessor2.getState(aboveNeighborPos), accessor2, mutablePos, aboveNeighborPos);
                    updateOrDestroy(aboveState, updatedAbove, accessor2, mutablePos, flags, recursionLeft);
                }
            }
        }

    }

    @Override
    public ActionResult onUse(BlockState blockState, Level level, BlockPos pos, Player playerEntity, HandSlot interactionHand, BlockHitResult blockHitResult) {
        if (!playerEntity.getAbilities().mayBuild) {
            return ActionResult.PASS;
        } else {
            // Clicking toggles between the all-connected and unconnected looks. A cross is rebuilt
            // from the all-NONE default, and an unconnected wire is rebuilt from dotState. Each
            // result then passes through makeConnected with the power kept.
            if (isCross(blockState) || isDot(blockState)) {
                BlockState toggled = isCross(blockState) ? this.defaultBlockState() : this.dotState;
                toggled = toggled.withProperty(POWER, blockState.getValue(POWER));
                toggled = this.makeConnected(level, toggled, pos);
                // The state is written, with flag 3, and neighbours are notified only when the
                // rebuilt state is a different object.
                if (toggled != blockState) {
                    level.setBlock(pos, toggled, 3);
                    this.notifySideNeighbors(level, pos, blockState, toggled);
                    return ActionResult.SUCCESS;
                }
            }
            return ActionResult.PASS;
        }
    }

    private void notifySideNeighbors(Level level, BlockPos pos, BlockState blockState, BlockState newState) {
        for (Direction3 direction : Direction2DSet.HORIZONTAL) {
            BlockPos neighborPos = pos.offset(direction);
            // Only sides whose connected/unconnected status changed are notified, and only when
            // the neighbour block there passes canSurvive. The notification skips the face that
            // points back at this wire.
            if (blockState.getValue(SIDE_PROPERTIES.get(direction)).isNotNone() != newState.getValue(SIDE_PROPERTIES.get(direction)).isNotNone() && level.getState(neighborPos).canSurvive(level, neighborPos)) {
                level.notifyNeighborsExcept(neighborPos, newState.getBehaviour(), direction.getOpposite());
            }
        }
    }

    @Override
    public int getSignalFrom(BlockState blockState, BestPathSearch level, BlockPos pos, Direction3 direction) {
        if (!this.updatesEnabled) {
            return 0;
        }
        return blockState.getDirectSignal(level, pos, direction);
    }

    @Override
    public int getDirectSignal(BlockState blockState, BestPathSearch level, BlockPos pos, Direction3 direction) {
        if (this.updatesEnabled && direction != Direction3.DOWN) {
            int power = blockState.getValue(POWER);
            if (power == 0) {
                return 0;
            } else {
                // Upward output is always the full power. Horizontal output is given only when the
                // connected form of this wire has an arm on the side opposite the queried
                // direction. Downward output is 0.
                return direction != Direction3.UP && !this.makeConnected(level, blockState, pos).getValue(SIDE_PROPERTIES.get(direction.getOpposite())).isNotNone() ? 0 : power;
            }
        } else {
            return 0;
        }
    }

    @Override
    public VoxelShape getShape(BlockState blockState, BestPathSearch level, BlockPos pos, PredicateHolder ePos) {
        // The cache holds only power-0 states, so power is cleared before the lookup; the shape
        // does not depend on power.
        return shapeCache.get(blockState.withProperty(POWER, 0));
    }

    @Override
    public BlockState updateShape(BlockState blockState, Direction3 direction, BlockState blockState2, WorldAccessor2 worldAccessor2, BlockPos blockPos, BlockPos newPos) {
        if (direction == Direction3.DOWN) {
            return blockState;
        } else if (direction == Direction3.UP) {
            return this.makeConnected(worldAccessor2, blockState, blockPos);
        } else {
            ConnectionType connection = this.getConnectionFor(worldAccessor2, blockPos, direction);
            // If the side's connected status is unchanged and the wire is not a cross, only that
            // side's type is updated, for example from SIDE to UP.
            if (connection.isNotNone() == blockState.getValue(SIDE_PROPERTIES.get(direction)).isNotNone() && !isCross(blockState)) {
                return blockState.withProperty(SIDE_PROPERTIES.get(direction), connection);
            } else {
                // Otherwise the state is rebuilt from dotState with this side set. The result has
                // at least three SIDE arms, so makeConnected always runs its line-extension step.
                BlockState updated = this.dotState.withProperty(POWER, blockState.getValue(POWER)).withProperty(SIDE_PROPERTIES.get(direction), connection);
                return this.makeConnected(worldAccessor2, updated, blockPos);
            }
        }
    }

    public static int getColor(int power) {
        // power must be between 0 and 15, since COLORS holds 16 entries.
        Vector3 color = COLORS[power];
        return MathUtils.rgbFromFloats((float) color.getX(), (float) color.getY(), (float) color.getZ());
    }

    @Override
    public void animateTick(BlockState blockState, Level level, BlockPos pos, Random random) {
        int power = blockState.getValue(POWER);
        if (power != 0) {
            for (Direction3 direction : Direction2DSet.HORIZONTAL) {
                ConnectionType connection = blockState.getValue(SIDE_PROPERTIES.get(direction));
                switch (connection) {
                    // UP falls through to SIDE. A climbing arm spawns a vertical particle on that
                    // face from -0.5 to 0.5, then the flat arm particles from 0 to 0.5. A NONE
                    // side uses the shorter span from 0 to 0.3, which gives a spawn chance of
                    // 0.06.
                    case UP:
                        this.spawnParticles(level, random, pos, COLORS[power], direction, Direction3.UP, -0.5F, 0.5F);
                    case SIDE:
                        this.spawnParticles(level, random, pos, COLORS[power], Direction3.DOWN, direction, 0.0F, 0.5F);
                        break;
                    case NONE:
                    default:
                        this.spawnParticles(level, random, pos, COLORS[power], Direction3.DOWN, direction, 0.0F, 0.3F);
                }
            }
        }
    }

    @Override
    public BlockState mirror(BlockState blockState, Rotation3 rotation3) {
        // CLOCKWISE_180 swaps opposite sides. The 90-degree cases shift each side's value to its
        // neighbour; for example, COUNTERCLOCKWISE_90 gives NORTH the old EAST value.
        switch (rotation3) {
            case CLOCKWISE_180:
                return blockState.withProperty(NORTH_SIDE, blockState.getValue(SOUTH_SIDE)).withProperty(EAST_SIDE, blockState.getValue(WEST_SIDE)).withProperty(SOUTH_SIDE, blockState.getValue(NORTH_SIDE)).withProperty(WEST_SIDE, blockState.getValue(EAST_SIDE));
            case COUNTERCLOCKWISE_90:
                return blockState.withProperty(NORTH_SIDE, blockState.getValue(EAST_SIDE)).withProperty(EAST_SIDE, blockState.getValue(SOUTH_SIDE)).withProperty(SOUTH_SIDE, blockState.getValue(WEST_SIDE)).withProperty(WEST_SIDE, blockState.getValue(NORTH_SIDE));
            case CLOCKWISE_90:
                return blockState.withProperty(NORTH_SIDE, blockState.getValue(WEST_SIDE)).withProperty(EAST_SIDE, blockState.getValue(NORTH_SIDE)).withProperty(SOUTH_SIDE, blockState.getValue(EAST_SIDE)).withProperty(WEST_SIDE, blockState.getValue(SOUTH_SIDE));
            default:
                return blockState;
        }
    }

    @Override
    public BlockState rotate(BlockState blockState, Mirror mirror) {
        // FRONT_BACK swaps east and west, and LEFT_RIGHT swaps north and south. Any other value is
        // passed to the superclass.
        switch (mirror) {
            case FRONT_BACK:
                return blockState.withProperty(EAST_SIDE, blockState.getValue(WEST_SIDE)).withProperty(WEST_SIDE, blockState.getValue(EAST_SIDE));
            case LEFT_RIGHT:
                return blockState.withProperty(NORTH_SIDE, blockState.getValue(SOUTH_SIDE)).withProperty(SOUTH_SIDE, blockState.getValue(NORTH_SIDE));
        }
        return super.rotate(blockState, mirror);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder blockStateBuilder) {
        // These are the five properties read throughout the class; defaultBlockState and the cache
        // loop depend on them being registered.
        blockStateBuilder.add(NORTH_SIDE, EAST_SIDE, SOUTH_SIDE, WEST_SIDE, POWER);
    }

    public RedstoneWire4(BehaviorBuilder blockBehaviour) {
        super(blockBehaviour);
        // The default state has no connections and power 0. isDot matches it, and onUse toggles a
        // cross back to it.
        this.setDefaultState(this.stateDefinition.any()
        .withProperty(NORTH_SIDE, ConnectionType.NONE)
        .withProperty(EAST_SIDE, ConnectionType.NONE)
        .withProperty(SOUTH_SIDE, ConnectionType.NONE)
        .withProperty(WEST_SIDE, ConnectionType.NONE)
        .withProperty(POWER, 0));
        this.dotState = this.defaultBlockState()
        .withProperty(NORTH_SIDE, ConnectionType.SIDE)
        .withProperty(EAST_SIDE, ConnectionType.SIDE)
        .withProperty(SOUTH_SIDE, ConnectionType.SIDE)
        .withProperty(WEST_SIDE, ConnectionType.SIDE);

        // Shapes are cached for every side combination, but only at power 0, which is why getShape
        // clears power. The cache is static and shared by every instance.
        for (BlockState state : (Iterable<BlockState>) this.getStateDefinition().getPossibleStates()) {
            if (state.getValue(POWER) == 0) {
                shapeCache.put(state, this.computeShape(state));
            }
        }
    }

    private VoxelShape computeShape(BlockState blockState) {
        // The shape starts as the 10 by 10 centre square. A SIDE arm adds its flat arm, and an UP
        // arm adds its flat arm plus a one-pixel-thick vertical panel on that face.
        VoxelShape shape = DOT_SHAPE;
        VoxelShape voxelShape1;
        for (Direction3 direction : Direction2DSet.HORIZONTAL) {
            ConnectionType connection = blockState.getValue(SIDE_PROPERTIES.get(direction));
            voxelShape1 = shape;
            if (connection == ConnectionType.SIDE) {
                shape = RegionOps.union(voxelShape1, SIDE_SHAPES.get(direction));
            } else {
                shape = voxelShape1;
                if (connection == ConnectionType.UP) {
                    shape = RegionOps.union(voxelShape1, UP_SHAPES.get(direction));
                }
            }
        }
        return shape;
    }

    @Override
    public BlockState getCloneItemStack(PositionedState placeContext) {
        // Uses dotState passed through makeConnected at the target position.
        return this.makeConnected(placeContext.getLevel(), this.dotState, placeContext.getBlockPos());
    }

    static {
        NORTH_SIDE = BlockStateProperties.NORTH_WALL;
        EAST_SIDE = BlockStateProperties.EAST_WALL;
        SOUTH_SIDE = BlockStateProperties.SOUTH_WALL;
        WEST_SIDE = BlockStateProperties.WEST_WALL;
        POWER = BlockStateProperties.POWER;
        SIDE_PROPERTIES = Maps.newEnumMap(ImmutableMap.of(Direction3.NORTH, NORTH_SIDE, Direction3.EAST, EAST_SIDE, Direction3.SOUTH, SOUTH_SIDE, Direction3.WEST, WEST_SIDE));
        DOT_SHAPE = CustomBlock.box(3.0, 0.0, 3.0, 13.0, 1.0, 13.0);
        // Each climbing shape is the flat arm joined with a full-height panel one pixel thick
        // against the matching block face; for example, NORTH spans z from 0 to 1.
        UP_SHAPES = Maps.newEnumMap(ImmutableMap.of(Direction3.NORTH, RegionOps.union(SIDE_SHAPES.get(Direction3.NORTH), CustomBlock.box(3.0, 0.0, 0.0, 13.0, 16.0, 1.0)), Direction3.SOUTH, RegionOps.union(SIDE_SHAPES.get(Direction3.SOUTH), CustomBlock.box(3.0, 0.0, 15.0, 13.0, 16.0, 16.0)), Direction3.EAST, RegionOps.union(SIDE_SHAPES.get(Direction3.EAST), CustomBlock.box(15.0, 0.0, 3.0, 16.0, 16.0, 13.0)), Direction3.WEST, RegionOps.union(SIDE_SHAPES.get(Direction3.WEST), CustomBlock.box(0.0, 0.0, 3.0, 1.0, 16.0, 13.0))));
    }
}
