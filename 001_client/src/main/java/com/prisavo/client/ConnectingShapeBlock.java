/*
 * Block whose shape is a centered cube plus an arm toward each side whose boolean property is
 * true. The constructor precomputes all 64 combinations once. getShapeIndex packs the six
 * properties into a bit index in Direction3.values() order, and getShape looks the shape up, so
 * building and indexing must use that same order.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;

public class ConnectingShapeBlock extends CustomBlock {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final BooleanProperty DOWN = BlockStateProperties.DOWN;
    /**
     * Maps each Direction3 to its connection property. getShapeIndex reads through it, so every
     * direction needs an entry.
     */
    public static final Map directionProperties = ImmutableMap.copyOf(Util.make(Maps.newEnumMap(Direction3.class), (Consumer<EnumMap>) map -> {
        map.put(Direction3.NORTH, ConnectingShapeBlock.NORTH);
        map.put(Direction3.EAST, ConnectingShapeBlock.EAST);
        map.put(Direction3.SOUTH, ConnectingShapeBlock.SOUTH);
        map.put(Direction3.WEST, ConnectingShapeBlock.WEST);
        map.put(Direction3.UP, ConnectingShapeBlock.UP);
        map.put(Direction3.DOWN, ConnectingShapeBlock.DOWN);
    }));
    private static final Direction3[] directions;
    /**
     * Indexed by the six-bit mask from getShapeIndex, with 64 entries.
     */
    public final VoxelShape[] shapes;
    
    public ConnectingShapeBlock(float size, BehaviorBuilder behavior) {
        super(behavior);
        this.shapes = this.buildShapes(size);
    }
    
    private VoxelShape[] buildShapes(float size) {
        // size is half the core's width in block units. For example, size 0.25 gives a core from
        // 0.25 to 0.75, which is 4 to 12 in the 16-unit box coordinates.
        float min = 0.5f - size;
        float max = 0.5f + size;
        VoxelShape voxelShape = CustomBlock.box(min * 16.0f, min * 16.0f, min * 16.0f, max * 16.0f, max * 16.0f, max * 16.0f);
        VoxelShape[] voxelShapes = new VoxelShape[ConnectingShapeBlock.directions.length];
        for (int j = 0; j < ConnectingShapeBlock.directions.length; ++j) {
            Direction3 direction = ConnectingShapeBlock.directions[j];
            // Each arm reaches from the core to the block face. On an axis with step +1 the max is
            // 0.5 + 0.5 = 1 and the min is 0.5 - size, and on the other axes the arm stays within
            // the core's ±size.
            voxelShapes[j] = RegionOps.checkedBox(0.5 + Math.min(-size, direction.getStepX() * 0.5), 0.5 + Math.min(-size, direction.getStepY() * 0.5), 0.5 + Math.min(-size, direction.getStepZ() * 0.5), 0.5 + Math.max(size, direction.getStepX() * 0.5), 0.5 + Math.max(size, direction.getStepY() * 0.5), 0.5 + Math.max(size, direction.getStepZ() * 0.5));
        }
        // one shape per combination of the six connection bits
        VoxelShape[] voxelShapes2 = new VoxelShape[64];
        for (int m = 0; m < 64; ++m) {
            // Mask 0 keeps the bare core.
            VoxelShape voxelShape2 = voxelShape;
            for (int n = 0; n < ConnectingShapeBlock.directions.length; ++n) {
                if ((m & 1 << n) != 0x0) {
                    // Each set bit n merges arm n into the core via union.
                    voxelShape2 = RegionOps.union(voxelShape2, voxelShapes[n]);
                }
            }
            voxelShapes2[m] = voxelShape2;
        }
        return voxelShapes2;
    }
    
    public int getShapeIndex(BlockState state) {
        int i = 0;
        for (int j = 0; j < ConnectingShapeBlock.directions.length; ++j) {
            if ((Boolean) state.getValue((Property2) ConnectingShapeBlock.directionProperties.get(ConnectingShapeBlock.directions[j]))) {
                // For example, if only the properties for directions[0] and directions[2] are
                // true, the index is 0b101 = 5.
                i |= 1 << j;
            }
        }
        return i;
    }
    
    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return this.shapes[this.getShapeIndex(state)];
    }
    
    @Override
    public boolean canPlaceAt(BlockState state, BestPathSearch level, BlockPos pos) {
        // This override refuses placement in every state and position.
        return false;
    }
    
    static {
        // This runs after the directionProperties initializer, and buildShapes reads it only from
        // the constructor, once it is set.
        directions = Direction3.values();
    }
}
