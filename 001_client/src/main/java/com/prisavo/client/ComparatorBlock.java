/*
 * A comparator-style block whose state holds a facing, a POWERED flag and a MODE that players
 * cycle by using it, while the current output strength is stored in a RedstoneSignalEntity.
 * updateState compares a freshly computed input strength and powered flag with the stored ones
 * and, on any mismatch, schedules a tick two ticks ahead. refreshOutput writes the new strength
 * into the entity, flips POWERED when needed and notifies neighbours. Both calculateInputStrength
 * and isReceivingPower weigh the rear input from getIncomingPower against getMaxSidePower, so the
 * two stay consistent.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ComparatorBlock extends AbstractRedstoneWire implements BlockEntityProvider {

	public static final EnumProperty MODE = BlockStateProperties.MODE;

	public ComparatorBlock(final BehaviorBuilder settings) {
		super(settings);
		// New blocks start facing north, unpowered and in compare mode.
		this.setDefaultState(this.stateDefinition.getDefaultState().withProperty(facingProperty, Direction3.NORTH)
				.withProperty(POWERED, false).withProperty(MODE, ComparatorMode.COMPARE));
	}

	@Override
	public ActionResult onUse(BlockState state, Level world, BlockPos pos, Player player,
			HandSlot hand, BlockHitResult hit) {
		// Players without build permission get PASS, and the mode is left unchanged.
		if (!player.getAbilities().mayBuild) {
			return ActionResult.PASS;
		}
		state = state.cycleProperty(MODE);
		// The pitch reflects the mode after cycling: 0.55 when it is now SUBTRACT, 0.5 when it is
		// now COMPARE.
		float f = state.getValue(MODE) == ComparatorMode.SUBTRACT ? 0.55f : 0.5f;
		world.playSoundAt(player, pos, SoundEventKeys.BLOCK_COMPARATOR_CLICK, MobType.BLOCKS, 0.3F, f);
		world.setBlock(pos, state, 2);
		// The output is recomputed at once because the mode changes the result: with rear 10 and
		// side 4, compare gives 10 and subtract gives 6.
		refreshOutput(world, pos, state);
		return ActionResult.fromBoolean(world.isClientSide);
	}

	@Override
	public void updateState(Level world, BlockPos pos, BlockState state) {
		// While a tick is already pending nothing more is scheduled, so repeated neighbour updates
		// within the delay queue no duplicates.
		if (world.getBlockTicks().hasScheduledTick(pos, this)) {
			return;
		}
		int i = this.calculateInputStrength(world, pos, state);
		BlockEntity blockEntity = world.findEntry(pos);
		// Without a signal entity the stored output counts as 0.
		int j = blockEntity instanceof RedstoneSignalEntity ? ((RedstoneSignalEntity)blockEntity).getOutputSignal() : 0;
		if (i != j || ((Boolean)state.getValue(POWERED)).booleanValue() != this.isReceivingPower(world, pos, state)) {
		    // The tick gets HIGH priority when hasOtherWireNeighbor reports a wire neighbour, and
		    // NORMAL otherwise.
		    TickPriority tickPriority = this.hasOtherWireNeighbor(world, pos, state) ? TickPriority.HIGH : TickPriority.NORMAL;
		    world.getBlockTicks().scheduleTick(pos, this, 2, tickPriority);
		}
	}

	private void refreshOutput(Level world, BlockPos pos, BlockState state) {
		int i = this.calculateInputStrength(world, pos, state);
		BlockEntity blockEntity = world.findEntry(pos);
		int j = 0;
		if (blockEntity instanceof RedstoneSignalEntity) {
			RedstoneSignalEntity raedstoneSignalEntity = (RedstoneSignalEntity)blockEntity;
			j = raedstoneSignalEntity.getOutputSignal();
			// j keeps the old stored value, so the comparison below still sees whether the output
			// changed.
			raedstoneSignalEntity.setOutputSignal(i);
		}
		// In compare mode neighbours are notified even when the strength is unchanged; in subtract
		// mode only a change triggers this.
		if (j != i || state.getValue(MODE) == ComparatorMode.COMPARE) {
			boolean bl2 = this.isReceivingPower(world, pos, state);
			boolean bl = ((Boolean)state.getValue(POWERED)).booleanValue();
			if (bl && !bl2) {
				world.setBlock(pos, state.withProperty(POWERED, false), 2);
			} else if (!bl && bl2) {
				world.setBlock(pos, state.withProperty(POWERED, true), 2);
			}
			this.notifyNeighbors(world, pos, state);
		}
	}

	private int calculateInputStrength(Level world, BlockPos pos, BlockState state) {
		int i = this.getIncomingPower(world, pos, state);
		// Zero rear input gives 0, whatever the sides carry.
		if (i == 0) {
			return 0;
		}
		int j = this.getMaxSidePower(world, pos, state);
		// A stronger side cancels the output: rear 5 with side 7 gives 0, while rear 7 with side 7
		// gives 7 in compare mode and 0 in subtract mode.
		if (j > i) {
			return 0;
		}
		if (state.getValue(MODE) == ComparatorMode.SUBTRACT) {
			return i - j;
		}
		return i;
	}

	@Override
	public void createBlockStateDefinition(StateBuilder builder) {
		builder.add(facingProperty, MODE, POWERED);
	}

	@Override
	public int getTickDelay(BlockState state) {
		return 2;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new RedstoneSignalEntity(pos, state);
	}

	@Nullable
	private ItemFrame findTargetBlockEntity(Level world, Direction3 direction, BlockPos pos) {
		// Searches the unit box at pos for item frames facing the given direction; only exactly
		// one match is returned, and none or several yield null.
		List<ItemFrame> list = world.getEntitiesOfClass(ItemFrame.class,
				new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1),
				(Predicate<ItemFrame>) itemFrameEntity -> itemFrameEntity != null && itemFrameEntity.getFacing() == direction);
		if (list.size() == 1) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public boolean isReceivingPower(Level world, BlockPos pos, BlockState state) {
		int i = this.getIncomingPower(world, pos, state);
		if (i == 0) {
			return false;
		}
		int k = this.getMaxSidePower(world, pos, state);
		if (i > k) {
			return true;
		}
		// Equal rear and side strengths count as powered only in compare mode: 8 against 8 is true
		// in compare and false in subtract.
		return i == k && state.getValue(MODE) == ComparatorMode.COMPARE;
	}
	
	@Override
	public int getIncomingPower(Level world, BlockPos pos, BlockState state) {
		int i = super.getIncomingPower(world, pos, state);
		Direction3 direction = (Direction3)state.getValue(facingProperty);
		// After the base value from super is read, the block one step along the facing direction
		// is inspected.
		pos = pos.offset(direction);
		BlockState blockState = world.getState(pos);
		// A passable block there supplies its own signal, which replaces the base value.
		if (blockState.isPassable()) {
			return blockState.getSignal(world, pos);
		}
		// Otherwise, when the base is below 15 and canSurvive holds, the block one step further is
		// read: a matching item frame's analog signal and a passable block's signal are compared
		// and the higher wins. MIN_VALUE marks "neither found", which keeps the base.
		if (i < 15 && blockState.canSurvive(world, pos)) {
			pos = pos.offset(direction);
			BlockState blockState2 = world.getState(pos);
			ItemFrame itemFrameEntity = this.findTargetBlockEntity(world, direction, pos);
			int j = itemFrameEntity != null ? itemFrameEntity.getAnalogOutputSignal() : Integer.MIN_VALUE;
			j = Math.max(j, blockState2.isPassable() ? blockState2.getSignal(world, pos) : Integer.MIN_VALUE);
			if (j != Integer.MIN_VALUE) {
				i = j;
			}
		}
		return i;
	}
	
	@Override
	public int getSignalStrength(BestPathSearch world, BlockPos pos, BlockState blockState) {
		// Other blocks read the stored output, or 0 when there is no entity.
		BlockEntity blockEntity = world.findEntry(pos);
		if (blockEntity instanceof RedstoneSignalEntity) {
			return ((RedstoneSignalEntity)blockEntity).getOutputSignal();
		}
		return 0;
	}
	@Override
	public boolean triggerEvent(BlockState state, Level world, BlockPos pos, int type, int data) {
		super.triggerEvent(state, world, pos, type, data);
		BlockEntity blockEntity = world.findEntry(pos);
		// The event goes to the block entity; without one the result is false.
		return blockEntity == null ? false : blockEntity.triggerEvent(type, data);
	}


	@Override
	public void randomTick(BlockState state, ServerLevel world, BlockPos pos, Random random) {
		// A random tick recomputes the output directly, without going through a scheduled tick.
		refreshOutput(world, pos, state);
	}

}
