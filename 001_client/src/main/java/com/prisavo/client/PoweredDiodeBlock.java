/*
 * Block with a facing direction (material2) and a POWERED flag that it toggles on each random
 * tick. When turning on it schedules a block tick 2 ticks later. While powered it gives a direct
 * signal of 15, but only toward its facing. Its neighbor updates go to the block behind it. A
 * change reported from the facing side while unpowered schedules a tick, unless one is already
 * pending.
 */
package com.prisavo.client;

import java.util.Random;

public final class PoweredDiodeBlock extends AbstractMaterialBlock {
	public static final BooleanProperty POWERED;

	@Override
	public BlockState getCloneItemStack(PositionedState context) {
		// The two getOpposite calls cancel out, so the state faces the context's direction.
		return this.defaultBlockState().withProperty(material2, context.getDirection().getOpposite().getOpposite());
	}

	@Override
	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
		if ((Boolean)state.getValue(POWERED)) {
			// The toggle turns it off without scheduling anything; only the turn-on branch
			// schedules a tick 2 ticks later.
			level.setBlock(pos, state.withProperty(POWERED, false), 2);
		} else {
			level.setBlock(pos, state.withProperty(POWERED, true), 2);
			level.getBlockTicks().scheduleTick(pos, this, 2);
		}

		// Neighbors are told using the state read before setBlock, not the toggled one.
		this.updateNeighbors(level, pos, state);
	}

	@Override
	public BlockState rotate(BlockState state, Mirror mirror) {
		return state.rotate(mirror.rotationFor((Direction3)state.getValue(material2)));
	}

	@Override
	public int getDirectSignal(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
		// Gives 15 only when powered and the queried direction equals the facing; any other side
		// gives 0.
		return (Boolean)state.getValue(POWERED) && state.getValue(material2) == direction ? 15 : 0;
	}

	@Override
	public BlockState mirror(BlockState state, Rotation3 rotation) {
		return state.withProperty(material2, rotation.rotate((Direction3)state.getValue(material2)));
	}

	@Override
	public boolean isRandomlyTicking(BlockState state) {
		return true;
	}

	public PoweredDiodeBlock(BehaviorBuilder properties) {
		super(properties);
		// Default state faces SOUTH and is unpowered.
		this.setDefaultState(this.stateDefinition.any().withProperty(material2, Direction3.SOUTH).withProperty(POWERED, false));
	}

	public void updateNeighbors(Level level, BlockPos pos, BlockState state) {
		Direction3 direction = (Direction3)state.getValue(material2);
		BlockPos neighborPos;
		// Both names point at the block behind the facing, one step opposite it.
		BlockPos targetPos = neighborPos = pos.offset(direction.getOpposite());
		level.neighborChanged(neighborPos, this, pos);
		// Then updates that block's own neighbors, skipping the one on the side given by
		// direction.
		level.notifyNeighborsExcept(targetPos, this, direction);
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean flag) {
		// Runs only when the block type changed and only on the server. A powered state with no
		// pending tick is switched off so it cannot stay powered with nothing scheduled.
		if (!state.isBehaviour(oldState.getBehaviour()) && !level.isClientSide()) {
			if ((Boolean)state.getValue(POWERED) && !level.getBlockTicks().hasScheduledTick(pos, this)) {
				state = state.withProperty(POWERED, false);
				level.setBlock(pos, state, 18);
				this.updateNeighbors(level, pos, state);
			}

		}
	}

	@Override
	public int getSignalFrom(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
		return state.getSignalDirect(level, pos, direction);
	}

	private void checkPowered(WorldAccessor2 level, BlockPos pos) {
		// Checking for a pending tick first keeps repeated shape updates from queuing more than
		// one tick.
		if (!level.isClientSide() && !level.getBlockTicks().hasScheduledTick(pos, this)) {
			level.getBlockTicks().scheduleTick(pos, this, 2);
		}

	}

	@Override
	public void onRemove(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean flag) {
		// When a powered block with a pending tick is removed, neighbors are updated as though it
		// were unpowered, so they do not keep reading its signal.
		if (!state.isBehaviour(oldState.getBehaviour()) && !level.isClientSide && (Boolean)state.getValue(POWERED) && level.getBlockTicks().hasScheduledTick(pos, this)) {
			this.updateNeighbors(level, pos, state.withProperty(POWERED, false));
		}
	}

	@Override
	public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighbor, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
		// Only a change coming from the facing side, while unpowered, leads to a scheduled tick.
		if (state.getValue(material2) == direction && !(Boolean)state.getValue(POWERED)) {
			this.checkPowered(level, pos);
		}

		return super.updateShape(state, direction, neighbor, level, pos, neighborPos);
	}

	@Override
	public void createBlockStateDefinition(StateBuilder builder) {
		builder.add(material2, POWERED);
	}

	static {
		POWERED = BlockStateProperties.POWERED;
	}
}
