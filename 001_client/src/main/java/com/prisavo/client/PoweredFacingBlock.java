/*
 * Directional block with two boolean states. POWERED acts as waterlogging: it supplies the water
 * fluid and schedules water ticks. ACTIVE marks an emitted signal. activate switches ACTIVE on,
 * notifies the block behind the facing side, schedules a block tick after eight ticks and fires
 * level event 3002 with the facing axis, and random ticks switch ACTIVE off again. While ACTIVE,
 * getDirectSignal gives 15 on every side, and getSignalFrom gives 15 only toward the facing
 * direction. During thunder, trident hits can summon lightning, and the top block of a column
 * puffs smoke.
 */
package com.prisavo.client;

import java.util.Random;

public final class PoweredFacingBlock extends HorizontalShapeBlock implements TrapdoorBehavior {

    private static final int RANDOM_TICK_CHANCE = 200;
    private static final int TICK_DELAY = 8;
    public static final int SIGNAL_RANGE = 128;
    public static final EnumOptionGroup FACING = AbstractMaterialBlock.material2;
    public static final BooleanProperty POWERED = BlockStateProperties.WATERLOGGED;
    public static final BooleanProperty ACTIVE = BlockStateProperties.POWERED;

    /**
     * Notifies the neighbours of the block on the side opposite the facing, for example the block
     * below when FACING is UP. Every change to ACTIVE goes through this.
     */
    private void notifyFacing(BlockState _state, Level _lvl, BlockPos _pos) {
        _lvl.notifyNeighbors(_pos.offset(_state.getValue(FACING).getOpposite()), this);
    }

    public PoweredFacingBlock(BehaviorBuilder _props) {
        super(_props);
        setDefaultState(stateDefinition.any().withProperty(FACING, Direction3.UP).withProperty(POWERED, false).withProperty(ACTIVE, false));
    }

    @Override
    public BlockState updateShape(BlockState _state, Direction3 _back, BlockState _face, WorldAccessor2 _lvl, BlockPos _pos, BlockPos _face_pos) {
        if (_state.getValue(POWERED)) {
            _lvl.getBounds().scheduleTick(_pos, Fluids.water, Fluids.water.getTickDelay(_lvl));
        }
        return super.updateShape(_state, _back, _face, _lvl, _pos, _face_pos);
    }

    @Override
    public boolean isRandomlyTicking(BlockState _state) {
        return true;
    }

    @Override
    public void spawnAfterBreak(Level _lvl, BlockState _state, BlockHitResult _hit, AbstractProjectile _proj) {
        // Lightning comes only from a trident whose owner check passes, only during thunder, and
        // only where isSunlit holds for the hit position.
        if (_lvl.isThundering() && _proj instanceof ThrownTrident && ((ThrownTrident) _proj).isAcceptableReturnOwner()) {
            BlockPos pos = _hit.getPos();
            if (_lvl.isSunlit(pos)) {
                SnowContext bolt = EntityType.LIGHTNING_BOLT.create(_lvl);
                // The bolt spawns centred on the block above the hit. It is credited to the owner
                // only when that owner is a server-side player.
                bolt.setPosition(Vector3.ofBlockCenterXZ(pos.up()));
                Entity entity = _proj.findOwner();
                bolt.setCause(entity instanceof ServerSidePlayer ? (ServerSidePlayer) entity : null);
                _lvl.addFreshEntity(bolt);
                _lvl.playSoundAt(null, pos, SoundEventKeys.ITEM_TRIDENT_THUNDER, MobType.WEATHER, 5.0f, 1.0f);
            }
        }
    }

    @Override
    public void onPlace(BlockState _state, Level _lvl, BlockPos _pos, BlockState _old, boolean _force) {
        if (!_state.isBehaviour(_old.getBehaviour())) {
            // A newly placed block that is ACTIVE but has no pending tick to switch it off is
            // written back as inactive.
            if (_state.getValue(ACTIVE) && !_lvl.getBlockTicks().isScheduled(_pos, this)) {
                _lvl.setBlock(_pos, _state.withProperty(ACTIVE, false), 18);
            }
        }
    }

    @Override
    public void randomTick(BlockState _state, ServerLevel _lvl, BlockPos _pos, Random _rand) {
        // simply toggle off
        _lvl.setBlock(_pos, _state.withProperty(ACTIVE, false), 3);
        notifyFacing(_state, _lvl, _pos);
    }

    @Override
    public BlockState getCloneItemStack(PositionedState _context) {
        boolean _flag = _context.getLevel().getSnapshot(_context.getBlockPos()).getBlockType() == Fluids.water;
        return defaultBlockState()
                .withProperty(FACING, _context.getClickedFace())
                .withProperty(POWERED, _flag);
    }

    public void activate(BlockState _state, Level _lvl, BlockPos _pos) {
        _lvl.setBlock(_pos, _state.withProperty(ACTIVE, true), 3);
        notifyFacing(_state, _lvl, _pos);
        // schedule the turn-off tick
        _lvl.getBlockTicks().scheduleTick(_pos, this, TICK_DELAY);
        _lvl.levelEventAt(3002, _pos, _state.getValue(FACING).getAxis().ordinal());
    }

    @Override
    public void onRemove(BlockState _state, Level _lvl, BlockPos _pos, BlockState _new, boolean _moved) {
        if (!_state.isBehaviour(_new.getBehaviour())) {
            // Neighbours are told only if the block was active, since only then does their input
            // change on removal.
            if (_state.getValue(ACTIVE)) {
                notifyFacing(_state, _lvl, _pos);
            }
            super.onRemove(_state, _lvl, _pos, _new, _moved);
        }
    }

    @Override
    public FluidState getBlockSupportShape(BlockState _state) {
        if (_state.getValue(POWERED)) {
            return Fluids.water.getSource(false);
        }
        return super.getBlockSupportShape(_state);
    }

    @Override
    public void animateTick(BlockState _state, Level _lvl, BlockPos _pos, Random _rand) {
        if (_lvl.isThundering()) {
            // The roll passes when a value in 0..199 is at most the level seed modulo 200, so the
            // chance depends on the world.
            if (_lvl.random.nextInt(RANDOM_TICK_CHANCE) <= _lvl.getSeed() % RANDOM_TICK_CHANCE) {
                // only at the top block of the column
                if (_pos.getY() == _lvl.getHeightAt(Heightmap.MOTION_BLOCKING, _pos.getX(), _pos.getZ()) - 1) {
                    ParticleSpawnUtil.spawnAxisParticles(_state.getValue(FACING).getAxis(), _lvl, _pos, 1.0F / 8.0F, ParticleTypes.SMOKE, ParticleCounter.range(1, 2));
                }
            }
        }
    }

    @Override
    public int getDirectSignal(BlockState _state, BestPathSearch _lvl, BlockPos _pos, Direction3 _dir) {
        return _state.getValue(ACTIVE) ? 15 : 0;
    }

    @Override
    public void createBlockStateDefinition(StateBuilder _builder) {
        _builder.add(FACING, ACTIVE, POWERED);
    }

    @Override
    public int getSignalFrom(BlockState _state, BestPathSearch _lvl, BlockPos _pos, Direction3 _dir) {
        // Example: an active block facing north gives 15 when asked about north and 0 for any
        // other direction.
        return _state.getValue(ACTIVE) && _state.getValue(FACING) == _dir ? 15 : 0;
    }
}
