/*
 * Tracks whether a minecart sits on this rail and exposes that as redstone output. updatePowered
 * looks for carts in an inset box, flips POWERED2 when the answer differs from the stored value,
 * writes the state, pokes connected positions through propagateNeighbors and notifies neighbours,
 * then reschedules itself while a cart remains. onPlace, randomTick and onExplode call into it,
 * each under its own condition. The three signal methods read POWERED2, and rotate and mirror
 * remap the shape stored under FACING.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

public final class PoweredRailBlock extends RailBlock {
    /**
     * Matches the literal 20 that updatePowered passes to scheduleTick while a cart is present.
     */
    private static final int TICK_DELAY = 20;
    /**
     * True while the last check found a minecart; getSignalFrom, getDirectSignal and getSignal all
     * return 0 when it is false.
     */
    public static final BooleanProperty POWERED2 = BlockStateProperties.POWERED;
    /**
     * Stores the rail shape that rotate, mirror and getConnectionProperty work on; new rails start
     * as NORTH_SOUTH.
     */
    public static final EnumProperty<RailShape> FACING = BlockStateProperties.STAIR_SHAPE_STRAIGHT;

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        // Random ticks re-run the cart check only on powered rails, giving a powered rail another
        // chance to turn off when no cart is found.
        if ((Boolean) state.getValue(POWERED2)) {
            updatePowered(level, pos, state);
        }

    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState emptyState, boolean moved) {
        // Runs only when the old state's behaviour differs from this one's, so swapping one state
        // of this block for another skips the check; updatePowered then works on the state that
        // updateWire returns.
        if (!emptyState.isBehaviour(state.getBehaviour())) {
            state = this.updateWire(state, level, pos, moved);
            updatePowered(level, pos, state);
        }
    }

    @Override
    public int getSignalFrom(BlockState state, BestPathSearch world, BlockPos pos, Direction3 direction) {
        if (!(Boolean) state.getValue(POWERED2)) {
            return 0;
        } else {
            // Weak output goes upward only: a powered rail gives 15 toward UP and 0 toward every
            // other side.
            return direction == Direction3.UP ? 15 : 0;
        }
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACING, POWERED2, POWERED);
    }

    /**
     * Does nothing unless isPathfindable holds for the given state; otherwise it compares the
     * stored POWERED2 value with whether a minecart is in the search box and writes a new state
     * only on a change.
     */
    private void updatePowered(Level level, BlockPos pos, BlockState shape) {
        if (this.isPathfindable(shape, level, pos)) {
            boolean flag = (Boolean) shape.getValue(POWERED2);
            boolean flag2 = false;
            // The predicate accepts every entity, so any AbstractMinecart inside the inset box
            // counts.
            List<? extends AbstractMinecart> list = this.findEntities(level, pos, AbstractMinecart.class, (Predicate<Entity>) (entity -> true));
            if (!list.isEmpty()) {
                flag2 = true;
            }

            BlockState BlockState2;
            // Turning on: the powered state is written with flags 3, connected positions are
            // poked, neighbours at the rail and at the block below it are notified, and the change
            // is reported.
            if (flag2 && !flag) {
                BlockState2 = shape.withProperty(POWERED2, true);
                level.setBlock(pos, BlockState2, 3);
                propagateNeighbors(level, pos, BlockState2, true);
                level.notifyNeighbors(pos, this);
                level.notifyNeighbors(pos.down(), this);
                level.onBlockStateChange(pos, shape, BlockState2);
            }

            // Turning off repeats the steps above with POWERED2 false; when the value already
            // matches, no state is written.
            if (!flag2 && flag) {
                BlockState2 = shape.withProperty(POWERED2, false);
                level.setBlock(pos, BlockState2, 3);
                propagateNeighbors(level, pos, BlockState2, false);
                level.notifyNeighbors(pos, this);
                level.notifyNeighbors(pos.down(), this);
                level.onBlockStateChange(pos, shape, BlockState2);
            }

            // While a cart remains, the rail rechecks in 20 ticks, which is what clears POWERED2
            // after the cart leaves.
            if (flag2) {
                level.getBlockTicks().scheduleTick(pos, this, 20);
            }

            // Runs on every pass through the check, even when nothing changed.
            level.notifyNeighboursOfNeighbours(pos, this);
        }
    }

    /**
     * Asks a WireShapeCalculator for the positions connected to this rail and calls onRemove on
     * the state found at each, passing that state's own behaviour and this rail's position.
     */
    public void propagateNeighbors(Level level, BlockPos pos, BlockState shape, boolean first) {
        Iterator iterator = (new WireShapeCalculator(level, pos, shape)).getConnections().iterator();
        while (iterator.hasNext()) {
            BlockPos pos1 = (BlockPos) iterator.next();
            BlockState BlockState2;
            BlockState2 = level.getState(pos1);
            BlockState2.onRemove(level, pos1, BlockState2.getBehaviour(), pos, false);
        }

    }

    /**
     * Insets the box by 0.2 on the x and z sides and at the top but keeps the bottom at the
     * block's y: pos (10, 64, 5) gives (10.2, 64, 5.2) to (10.8, 64.8, 5.8).
     */
    private BoundingBox createSearchBox(BlockPos pos) {
        double d = 0.2;
        return new BoundingBox((double) pos.getX() + 0.2, pos.getY(), (double) pos.getZ() + 0.2, (double) (pos.getX() + 1) - 0.2, (double) (pos.getY() + 1) - 0.2, (double) (pos.getZ() + 1) - 0.2);
    }

    public PoweredRailBlock(BehaviorBuilder settings) {
        super(true, settings);
        // New rails start unpowered, with shape NORTH_SOUTH and POWERED false.
        this.setDefaultState(this.stateDefinition.getDefaultState().withProperty(POWERED2, false).withProperty(FACING, RailShape.NORTH_SOUTH).withProperty(POWERED, false));
    }

    @Override
    public BlockState rotate(BlockState state, Mirror rotation) {
        // LEFT_RIGHT swaps north and south in ascending and curved shapes, and FRONT_BACK swaps
        // east and west; unlisted shapes and any other Mirror value go to super.rotate.
        RailShape shape = (RailShape) state.getValue(FACING);
        switch (rotation) {
            case LEFT_RIGHT:
                switch (shape) {
                    case ASCENDING_NORTH:
                        return state.withProperty(FACING, RailShape.ASCENDING_SOUTH);
                    case ASCENDING_SOUTH:
                        return state.withProperty(FACING, RailShape.ASCENDING_NORTH);
                    case SOUTH_EAST:
                        return state.withProperty(FACING, RailShape.NORTH_EAST);
                    case SOUTH_WEST:
                        return state.withProperty(FACING, RailShape.NORTH_WEST);
                    case NORTH_WEST:
                        return state.withProperty(FACING, RailShape.SOUTH_WEST);
                    case NORTH_EAST:
                        return state.withProperty(FACING, RailShape.SOUTH_EAST);
                    default:
                        return super.rotate(state, rotation);
                }
            case FRONT_BACK:
                switch (shape) {
                    case ASCENDING_EAST:
                        return state.withProperty(FACING, RailShape.ASCENDING_WEST);
                    case ASCENDING_WEST:
                        return state.withProperty(FACING, RailShape.ASCENDING_EAST);
                    case SOUTH_EAST:
                        return state.withProperty(FACING, RailShape.SOUTH_WEST);
                    case SOUTH_WEST:
                        return state.withProperty(FACING, RailShape.SOUTH_EAST);
                    case NORTH_WEST:
                        return state.withProperty(FACING, RailShape.NORTH_EAST);
                    case NORTH_EAST:
                        return state.withProperty(FACING, RailShape.NORTH_WEST);
                    default:
                        return super.rotate(state, rotation);
                }
            default:
                break;
        }

        return super.rotate(state, rotation);
    }

    @Override
    public int getDirectSignal(BlockState state, BestPathSearch world, BlockPos pos, Direction3 direction) {
        // Unlike getSignalFrom, direct output is 15 toward every side while powered.
        return (Boolean) state.getValue(POWERED2) ? 15 : 0;
    }

    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos) {
        // Only a powered rail gives analog output: a CommandBlockEntity in the search box wins
        // with its success count, otherwise the first AbstractMinecart passing IS_ALIVE_PLAYER is
        // read as an ItemContainer; with neither, the result is 0.
        if ((Boolean) state.getValue(POWERED2)) {
            List list = this.findEntities(level, pos, CommandBlockEntity.class, (Predicate<Entity>) (entity -> true));
            if (!list.isEmpty()) {
                return ((CommandBlockEntity) list.get(0)).getLogic().getSuccessCount();
            }

            List list2 = this.findEntities(level, pos, AbstractMinecart.class, EntityPredicates.IS_ALIVE_PLAYER);
            if (!list2.isEmpty()) {
                return AbstractContainerMenu.getRedstoneSignalFromContainer((ItemContainer) list2.get(0));
            }
        }

        return 0;
    }

    /**
     * Each case maps shapes through its table; a half turn keeps straight shapes. A shape not
     * listed drops into the next case, and past CLOCKWISE_90 the state is returned unchanged.
     */
    @Override
    public BlockState mirror(BlockState state, Rotation3 mirror) {
        switch (mirror) {
            case CLOCKWISE_180:
                // A half turn reverses ascending shapes and flips both halves of curves, so
                // SOUTH_EAST becomes NORTH_WEST.
                switch ((RailShape) state.getValue(FACING)) {
                    case ASCENDING_EAST:
                        return state.withProperty(FACING, RailShape.ASCENDING_WEST);
                    case ASCENDING_WEST:
                        return state.withProperty(FACING, RailShape.ASCENDING_EAST);
                    case ASCENDING_NORTH:
                        return state.withProperty(FACING, RailShape.ASCENDING_SOUTH);
                    case ASCENDING_SOUTH:
                        return state.withProperty(FACING, RailShape.ASCENDING_NORTH);
                    case SOUTH_EAST:
                        return state.withProperty(FACING, RailShape.NORTH_WEST);
                    case SOUTH_WEST:
                        return state.withProperty(FACING, RailShape.NORTH_EAST);
                    case NORTH_WEST:
                        return state.withProperty(FACING, RailShape.SOUTH_EAST);
                    case NORTH_EAST:
                        return state.withProperty(FACING, RailShape.SOUTH_WEST);
                    default:
                        // straight shapes look the same after a half turn
                        return state;
                }
            case COUNTERCLOCKWISE_90:
                // A quarter turn this way takes EAST_WEST to NORTH_SOUTH and SOUTH_EAST to
                // NORTH_EAST.
                switch ((RailShape) state.getValue(FACING)) {
                    case ASCENDING_EAST:
                        return state.withProperty(FACING, RailShape.ASCENDING_NORTH);
                    case ASCENDING_WEST:
                        return state.withProperty(FACING, RailShape.ASCENDING_SOUTH);
                    case ASCENDING_NORTH:
                        return state.withProperty(FACING, RailShape.ASCENDING_WEST);
                    case ASCENDING_SOUTH:
                        return state.withProperty(FACING, RailShape.ASCENDING_EAST);
                    case SOUTH_EAST:
                        return state.withProperty(FACING, RailShape.NORTH_EAST);
                    case SOUTH_WEST:
                        return state.withProperty(FACING, RailShape.SOUTH_EAST);
                    case NORTH_WEST:
                        return state.withProperty(FACING, RailShape.SOUTH_WEST);
                    case NORTH_EAST:
                        return state.withProperty(FACING, RailShape.NORTH_WEST);
                    case NORTH_SOUTH:
                        return state.withProperty(FACING, RailShape.EAST_WEST);
                    case EAST_WEST:
                        return state.withProperty(FACING, RailShape.NORTH_SOUTH);
                    default:
                        break;
                }
            case CLOCKWISE_90:
                // The clockwise table takes NORTH_WEST to NORTH_EAST and ASCENDING_NORTH to
                // ASCENDING_EAST.
                switch ((RailShape) state.getValue(FACING)) {
                    case ASCENDING_EAST:
                        return state.withProperty(FACING, RailShape.ASCENDING_SOUTH);
                    case ASCENDING_WEST:
                        return state.withProperty(FACING, RailShape.ASCENDING_NORTH);
                    case ASCENDING_NORTH:
                        return state.withProperty(FACING, RailShape.ASCENDING_EAST);
                    case ASCENDING_SOUTH:
                        return state.withProperty(FACING, RailShape.ASCENDING_WEST);
                    case SOUTH_EAST:
                        return state.withProperty(FACING, RailShape.SOUTH_WEST);
                    case SOUTH_WEST:
                        return state.withProperty(FACING, RailShape.NORTH_WEST);
                    case NORTH_WEST:
                        return state.withProperty(FACING, RailShape.NORTH_EAST);
                    case NORTH_EAST:
                        return state.withProperty(FACING, RailShape.SOUTH_EAST);
                    case NORTH_SOUTH:
                        return state.withProperty(FACING, RailShape.EAST_WEST);
                    case EAST_WEST:
                        return state.withProperty(FACING, RailShape.NORTH_SOUTH);
                    default:
                        break;
                }
            default:
                return state;
        }
    }

    /**
     * Every entity query goes through the inset box from createSearchBox, so an entity must
     * overlap that smaller box rather than the whole block.
     */
    private List findEntities(Level level, BlockPos pos, Class clazz, Predicate predicate) {
        return level.getEntitiesOfClass(clazz, this.createSearchBox(pos), predicate);
    }

    @Override
    public void onExplode(BlockState state, Level level, BlockPos pos, Entity explosion) {
        // Runs only on the server and only for an unpowered rail; a powered one is left to its
        // scheduled and random ticks.
        if (!level.isClientSide && !(Boolean) state.getValue(POWERED2)) {
            this.updatePowered(level, pos, state);
        }

    }

    @Override
    public Property2<RailShape> getConnectionProperty() {
        return FACING;
    }
}
