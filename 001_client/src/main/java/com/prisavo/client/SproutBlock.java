/*
 * Block whose AGE follows distance to support. computeAge takes the smallest neighbour age plus
 * one, capped at MAX_AGE, and a solid neighbour counts as zero. Random ticks rewrite the age, and
 * neighbour changes schedule a one-tick update. A scheduled tick drops and removes an untriggered
 * block at MAX_AGE. States from getCloneItemStack have TRIGGERED set, which exempts them from that
 * removal.
 */
package com.prisavo.client;

import java.util.Random;

public final class SproutBlock extends CustomBlock {

    public static final IntegerProperty AGE = BlockStateProperties.DISTANCE_1_7;
    public static final BooleanProperty TRIGGERED = BlockStateProperties.PERSISTENT;
    private static final int START_AGE = 1;
    public static final int MAX_AGE = 7;

    @Override
    public void animateTick(BlockState _state, Level _lvl, BlockPos _pos, Random _rand) {
        if (_lvl.isRainingAt(_pos.up())) {
            if (_rand.nextInt(15) == 1) {
                BlockPos _below = _pos.down();
                BlockState _state_below = _lvl.getState(_below);
                // Drips appear under the block only when the block below is not a signal source or
                // cannot support on its upper face.
                if (!_state_below.isSignalSource() || !_state_below.canPlaceDefault(_lvl, _below, Direction3.UP)) {
                    double _x = _pos.getX() + _rand.nextDouble();
                    double _y = _pos.getY() - 0.05;
                    double _z = _pos.getZ() + _rand.nextDouble();
                    _lvl.addParticle(ParticleTypes.DRIP, _x, _y, _z, 0.0, 0.0, 0.0);
                }
            }
        }
    }

    @Override
    public BlockState updateShape(BlockState _state, Direction3 _back, BlockState _face, WorldAccessor2 _lvl, BlockPos _pos, BlockPos _face_pos) {
        int _found;
        // found is the changed neighbour's age plus one. The tick is skipped only when that
        // neighbour is solid (found is 1) and this block is already at age 1.
        if ((_found = getAge(_face) + 1) != START_AGE || _state.getValue(AGE) != _found) {
            _lvl.getBlockTicks().scheduleTick(_pos, this, START_AGE);
        }
        return _state;
    }

    @Override
    public boolean hasBlockEntity(BlockState _state) {
        // This is true for exactly the state that tick removes: age MAX_AGE with TRIGGERED false.
        if (_state.getValue(AGE) == MAX_AGE) {
            return !_state.getValue(TRIGGERED);
        }
        return false;
    }

    public SproutBlock(BehaviorBuilder _props) {
        super(_props);
        setDefaultState(stateDefinition.any().withProperty(AGE, MAX_AGE).withProperty(TRIGGERED, false));
    }

    @Override
    public VoxelShape getVisualShape(BlockState _state, BestPathSearch _lvl, BlockPos _pos) {
        return RegionOps.zero();
    }

    @Override
    public BlockState getCloneItemStack(PositionedState _context) {
        return computeAge(defaultBlockState().withProperty(TRIGGERED, true), _context.getLevel(), _context.getBlockPos());
    }

    @Override
    public void tick(BlockState _state, ServerLevel _lvl, BlockPos _pos, Random _rand) {
        if (!_state.getValue(TRIGGERED) && _state.getValue(AGE) == MAX_AGE) {
            dropResources(_state, _lvl, _pos);
            _lvl.removeBlock(_pos, false);
        }
    }

    @Override
    public void randomTick(BlockState _state, ServerLevel _lvl, BlockPos _pos, Random _rand) {
        _lvl.setBlock(_pos, computeAge(_state, _lvl, _pos), 3);
    }

    @Override
    public int getLightBlockAmount(BlockState _state, BestPathSearch _lvl, BlockPos _pos) {
        return 1;
    }

    /**
     * Example: a solid neighbour gives 0 + 1 = 1 and ends the scan. A neighbouring sprout of age 3
     * gives 4. With no sprout or solid block around, every candidate is 8, so the starting 7
     * stands.
     */
    private static BlockState computeAge(BlockState _state, WorldAccessor2 _lvl, BlockPos _pos) {
        // smallest neighbour age plus one, stopping early at the minimum
        int i = MAX_AGE;
        MutableVec3 mutablePos = new MutableVec3();
        Direction3[] _dirs;
        for(Direction3 dir : _dirs = Direction3.values()) {
            mutablePos.addScaled(_pos, dir);
            i = Math.min(i, SproutBlock.getAge(_lvl.getState(mutablePos)) + 1);
            if (i == START_AGE) {
                break;
            }
        }
        return _state.withProperty(AGE, i);
    }

    /**
     * Solid blocks anchor at 0 and sprouts report their AGE. Anything else counts as MAX_AGE, so
     * it never lowers the result.
     */
    private static int getAge(BlockState _open) {
        if (_open.hasFlag(BlockTags.SOLID)) {
            return 0;
        }
        if (_open.getBehaviour() instanceof SproutBlock) {
            return _open.getValue(AGE);
        }
        return MAX_AGE;
    }

    @Override
    public void createBlockStateDefinition(StateBuilder _builder) {
        _builder.add(AGE, TRIGGERED);
    }
}
