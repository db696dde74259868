/*
 * Waterloggable block that refreshes itself through updateState on placement and on neighbour
 * changes, and falls back to a stored base block when it loses support.
 */
package com.prisavo.client;

import java.util.Random;

public final class LiquidBlock extends WaterloggedBaseBlock {

    private final CustomBlock baseBlock;

    @Override
    public BlockState updateShape(BlockState _state, Direction3 _back, BlockState _face, WorldAccessor2 _lvl, BlockPos _pos, BlockPos _face_pos) {
        // When the change comes from below and the state no longer allows collision, the block
        // becomes air and is not updated.
        if (_back == Direction3.DOWN && !_state.isCollisionAllowed(_lvl, _pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        updateState(_state, _lvl, _pos);
        // While waterlogged, a water tick is scheduled so the held fluid gets its own update.
        if (_state.getValue(WATERLOGGED)) {
            _lvl.getBounds().scheduleTick(_pos, Fluids.water, Fluids.water.getTickDelay(_lvl));
        }
        return super.updateShape(_state, _back, _face, _lvl, _pos, _face_pos);
    }

    @Override
    public void randomTick(BlockState _state, ServerLevel _lvl, BlockPos _pos, Random _rand) {
        if (!isSupported(_state, _lvl, _pos)) {
            // The block is replaced by the base block with WATERLOGGED cleared, so any held water
            // is dropped.
            _lvl.setBlock(_pos, baseBlock.defaultBlockState().withProperty(WATERLOGGED, false), 2);
        }
    }

    public LiquidBlock(CustomBlock _base, BehaviorBuilder _props) {
        super(_props);
        baseBlock = _base;
    }

    @Override
    public void onPlace(BlockState _state, Level _lvl, BlockPos _pos, BlockState _old, boolean _force) {
        updateState(_state, _lvl, _pos);
    }
}
