package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * A thin growth that covers the faces of the blocks around it (ScatterFeature3 places it): one
 * state property per side tells whether that side is covered, and a side can be covered only
 * where the neighbour's face toward the block is sturdy.
 */
public class ScatterBlock extends CustomBlock {
    private static final Map<Direction3, BooleanProperty> FACES = ImmutableMap.<Direction3, BooleanProperty>builder()
            .put(Direction3.DOWN, BlockStateProperties.DOWN)
            .put(Direction3.UP, BlockStateProperties.UP)
            .put(Direction3.NORTH, BlockStateProperties.NORTH)
            .put(Direction3.SOUTH, BlockStateProperties.SOUTH)
            .put(Direction3.WEST, BlockStateProperties.WEST)
            .put(Direction3.EAST, BlockStateProperties.EAST)
            .build();

    public ScatterBlock(BehaviorBuilder properties) {
        super(properties);
        BlockState state = this.stateDefinition.getDefaultState();
        for (BooleanProperty face : FACES.values()) {
            state = state.withProperty(face, false);
        }
        this.setDefaultState(state);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACES.values().toArray(new BooleanProperty[0]));
    }

    private static boolean canCover(WorldAccessor2 level, BlockPos pos, Direction3 side) {
        BlockPos neighbour = pos.offset(side);
        return level.getState(neighbour).isFaceSturdy(level, neighbour, side.getOpposite());
    }

    /**
     * The state that covers the given side at pos, grown onto what stands there now: this block
     * gains the side, anything else is replaced by this block with that side alone. Null when the
     * side can't be covered or already is.
     */
    @Nullable
    public BlockState getPlacementState(BlockState current, WorldAccessor2 level, BlockPos pos, Direction3 side) {
        if (!canCover(level, pos, side)) {
            return null;
        }
        BlockState base = current.isOf(this) ? current : this.defaultBlockState();
        if (base.getValue(FACES.get(side))) {
            return null;
        }
        return base.withProperty(FACES.get(side), true);
    }

    /**
     * The growth spreads from the side it was placed on to one more side of the same block, the
     * first of the other sides, in random order, that can be covered. update says whether the
     * neighbours are told of the change. Returns whether a side was added.
     */
    public boolean postPlace(BlockState state, WorldAccessor2 level, BlockPos pos, Direction3 placedSide, Random random, boolean update) {
        List<Direction3> sides = Lists.newArrayList(FACES.keySet());
        sides.remove(placedSide);
        Collections.shuffle(sides, random);
        for (Direction3 side : sides) {
            BlockState grown = this.getPlacementState(state, level, pos, side);
            if (grown != null) {
                level.setBlock(pos, grown, update ? 3 : 2);
                return true;
            }
        }
        return false;
    }
}
