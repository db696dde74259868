/*
 * Rail block whose state is a RailShape plus a powered flag, and whose shape property is handed to
 * RailBlock as its connection property. The method named mirror maps the shape under a Rotation3
 * value, and the method named rotate maps it under a Mirror value. Each returns the state with
 * only the shape replaced and POWERED kept as it was. Shapes a case leaves alone come back
 * unchanged from mirror or go to super.rotate. When the changed neighbour's default state is
 * liquid, onStateChanged counts the rail's potential connections and updates the state at exactly
 * three.
 */
package com.prisavo.client;

public final class RailBlock2  extends RailBlock{
    /**
     * Holds the rail's RailShape; it is one of the two registered properties, and every mapping
     * below reads and replaces it.
     */
    public static final EnumProperty<RailShape> shape = BlockStateProperties.STAIR_SHAPE;


    @Override
    public Property2 getConnectionProperty() {
        return this.shape;
    }

    /**
     * Passes false to RailBlock's constructor, and each rail starts as an unpowered NORTH_SOUTH
     * shape.
     */
    public RailBlock2(BehaviorBuilder settings) {
        super(false, settings);
        this.setDefaultState(this.stateDefinition.getDefaultState().withProperty(this.shape, RailShape.NORTH_SOUTH).withProperty(RailBlock.POWERED, false));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        // Registers exactly the two properties the constructor's default state sets.
        builder.add(this.shape, RailBlock.POWERED);
    }

    @Override
    public BlockState mirror(BlockState blockState, Rotation3 rotation) {
        RailShape railShape = blockState.getValue(this.shape);
        // Each case turns every compass part of the shape, so a corner keeps its two arms at a
        // right angle and a slope keeps rising toward the turned direction.
        switch (rotation) {
            // A half turn swaps north with south and east with west: ASCENDING_EAST becomes
            // ASCENDING_WEST and SOUTH_EAST becomes NORTH_WEST.
            case CLOCKWISE_180:
                switch (railShape) {
                    case ASCENDING_EAST -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_WEST);
                    }
                    case ASCENDING_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_EAST);
                    }
                    case ASCENDING_NORTH -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_SOUTH);
                    }
                    case ASCENDING_SOUTH -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_NORTH);
                    }
                    case SOUTH_EAST -> {
                        return blockState.withProperty(this.shape, RailShape.NORTH_WEST);
                    }
                    case SOUTH_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.NORTH_EAST);
                    }
                    case NORTH_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.SOUTH_EAST);
                    }
                    case NORTH_EAST -> {
                        return blockState.withProperty(this.shape, RailShape.SOUTH_WEST);
                    }
                }
                // straight shapes look the same after a half turn
                return blockState;
            // Counterclockwise sends east to north, north to west, west to south and south to
            // east: SOUTH_EAST becomes NORTH_EAST, and the two straight shapes swap.
            case COUNTERCLOCKWISE_90:
                switch (railShape) {
                    case ASCENDING_EAST -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_NORTH);
                    }
                    case ASCENDING_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_SOUTH);
                    }
                    case ASCENDING_NORTH -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_WEST);
                    }
                    case ASCENDING_SOUTH -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_EAST);
                    }
                    case SOUTH_EAST -> {
                        return blockState.withProperty(this.shape, RailShape.NORTH_EAST);
                    }
                    case SOUTH_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.SOUTH_EAST);
                    }
                    case NORTH_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.SOUTH_WEST);
                    }
                    case NORTH_EAST -> {
                        return blockState.withProperty(this.shape, RailShape.NORTH_WEST);
                    }
                    case NORTH_SOUTH -> {
                        return blockState.withProperty(this.shape, RailShape.EAST_WEST);
                    }
                    case EAST_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.NORTH_SOUTH);
                    }
                }
            // Clockwise sends north to east, east to south, south to west and west to north:
            // SOUTH_EAST becomes SOUTH_WEST, NORTH_EAST becomes SOUTH_EAST, and the straight
            // shapes swap.
            case CLOCKWISE_90:
                switch (railShape) {
                    case ASCENDING_EAST -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_SOUTH);
                    }
                    case ASCENDING_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_NORTH);
                    }
                    case ASCENDING_NORTH -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_EAST);
                    }
                    case ASCENDING_SOUTH -> {
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_WEST);
                    }
                    case SOUTH_EAST -> {
                        return blockState.withProperty(this.shape, RailShape.SOUTH_WEST);
                    }
                    case SOUTH_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.NORTH_WEST);
                    }
                    case NORTH_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.NORTH_EAST);
                    }
                    case NORTH_EAST -> {
                        return blockState.withProperty(this.shape, RailShape.SOUTH_EAST);
                    }
                    case NORTH_SOUTH -> {
                        return blockState.withProperty(this.shape, RailShape.EAST_WEST);
                    }
                    case EAST_WEST -> {
                        return blockState.withProperty(this.shape, RailShape.NORTH_SOUTH);
                    }
                }
        }

        // Any Rotation3 value not matched above leaves the state as given.
        return blockState;
    }

    @Override
    public BlockState rotate(BlockState blockState, Mirror bloc) {
        RailShape railShape = blockState.getValue(this.shape);
        // Mirroring flips only the directions across the mirror line and keeps the others, so
        // parts along the line stay as they are.
        switch (bloc) {
            // LEFT_RIGHT swaps north and south: ASCENDING_NORTH becomes ASCENDING_SOUTH and
            // NORTH_WEST becomes SOUTH_WEST.
            case LEFT_RIGHT:
                switch (railShape) {
                    case ASCENDING_NORTH:
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_SOUTH);
                    case ASCENDING_SOUTH:
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_NORTH);
                    case SOUTH_EAST:
                        return blockState.withProperty(this.shape, RailShape.NORTH_EAST);
                    case SOUTH_WEST:
                        return blockState.withProperty(this.shape, RailShape.NORTH_WEST);
                    case NORTH_WEST:
                        return blockState.withProperty(this.shape, RailShape.SOUTH_WEST);
                    case NORTH_EAST:
                        return blockState.withProperty(this.shape, RailShape.SOUTH_EAST);
                    // ASCENDING_EAST, ASCENDING_WEST and both straight shapes have no north–south
                    // part to flip here, so they go to super.rotate.
                    default:
                        return super.rotate(blockState, bloc);
                }
            // FRONT_BACK swaps east and west: SOUTH_EAST becomes SOUTH_WEST and ASCENDING_EAST
            // becomes ASCENDING_WEST; shapes without an east or west part leave the inner switch.
            case FRONT_BACK:
                switch (railShape) {
                    case ASCENDING_EAST:
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_WEST);
                    case ASCENDING_WEST:
                        return blockState.withProperty(this.shape, RailShape.ASCENDING_EAST);
                    case SOUTH_EAST:
                        return blockState.withProperty(this.shape, RailShape.SOUTH_WEST);
                    case SOUTH_WEST:
                        return blockState.withProperty(this.shape, RailShape.SOUTH_EAST);
                    case NORTH_WEST:
                        return blockState.withProperty(this.shape, RailShape.NORTH_EAST);
                    case NORTH_EAST:
                        return blockState.withProperty(this.shape, RailShape.NORTH_WEST);
                }
        }

        // Reached for Mirror values other than the two handled and for FRONT_BACK shapes not
        // matched above.
        return super.rotate(blockState, bloc);
    }

    @Override
    public void onStateChanged(BlockState blockState, Level l, BlockPos p, CustomBlock block) {
        // Reacts only when the changed block's default state is liquid; any other neighbour change
        // is ignored here.
        if (block.defaultBlockState().isLiquid()) {
            WireShapeCalculator wireShapeCalculator = new WireShapeCalculator(l, p, blockState);
            // The state is recomputed only when exactly three potential connections are counted;
            // any other count leaves the rail as it is.
            if (wireShapeCalculator.countPotentialConnections() == 3) {
                getUpdatedState(l, p, blockState, false);
            }
        }
    }
}
