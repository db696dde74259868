/*
 * Block that stays lit and gives signal strength 15 until its input from below turns on, then goes
 * dark; it counts how often each position is triggered and locks out after repeated triggers.
 * neighborChanged schedules a short tick when the lit state disagrees with the input. tick then
 * flips the state, records the activation in a per-level list shared by all instances, and prunes
 * old entries. When one position has eight entries, tick fires a level event and schedules a long
 * tick, and the block will not relight until pruning lowers the count.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class ActivatorBlock extends ParticleBlock {
	public static final BooleanProperty POWERED;
	/**
	 * Entries older than this many units, measured against getSeed() in tick, are pruned; tick
	 * itself uses the literal 60.
	 */
	public static final int WINDOW_TICKS = 60;
	public static final int LOCK_TICKS = 160;
	public static final int ACTIVATION_COUNT = 8;
	private static final int TICK_DELAY = 2;
	/**
	 * Keyed weakly by level, so a level's list can be reclaimed with the level; entries are
	 * appended, oldest first, and tick's pruning from index 0 stops at the first entry still
	 * inside the window.
	 */
	private static final Map recentActivations;

	public ActivatorBlock(BehaviorBuilder blockBehaviour_Properties) {
		super(blockBehaviour_Properties, ColoredScaleEffect.REDSTONE_PARTICLE);
		// New blocks start lit, so they give a signal before anything powers them.
		this.setDefaultState(this.stateDefinition.getDefaultState().withProperty(POWERED, true));
	}

	public boolean isPowered(Level blockAndTintGetter, BlockPos blockPos, BlockState blockState) {
		// Reads the direct signal at the position below in direction DOWN; no other side is
		// checked.
		return blockAndTintGetter.hasDirectSignal( blockPos.down(),  Direction3.DOWN);
	}

	@Override
	public void animateTick(BlockState blockState, Level level, BlockPos blockPos, Random random) {
		if (blockState.getValue(POWERED)) {
			// Each axis gets a jitter of at most 0.1 either way around the centre, 0.7 up the
			// block; e.g. a random 0.75 gives x + 0.5 + 0.05.
			double d0 = blockPos.getX() + 0.5D + (random.nextDouble() - 0.5D) * 0.2D;
			double d1 = blockPos.getY() + 0.7D + (random.nextDouble() - 0.5D) * 0.2D;
			double d2 = blockPos.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 0.2D;
			level.addParticle(this.blockType, d0, d1, d2, 0.0D, 0.0D, 0.0D);
		}

	}

	@Override
	public boolean isRandomlyTicking(BlockState blockState) {
		return true;
	}


	@Override
	public int getDirectSignal(BlockState blockState, BestPathSearch blockAccess, BlockPos blockPos, Direction3 direction) {
		// Strength 15 on every side except UP while lit, 0 when unlit.
		return blockState.getValue(POWERED) && Direction3.UP != direction ? 15 : 0;
	}

	@Override
	public void onRemove(BlockState blockState, Level level, BlockPos blockPos, BlockState blockState2,
			boolean flag) {
		// When flag is set nothing is notified; otherwise each neighbour in Direction3.values() is
		// told, so they re-read the signal this block stops providing.
		if (!flag) {
			Direction3[] directions = Direction3.values();
			int length = directions.length;


			Direction3 direction3;
			for(int i = 0; i < length; ++i) {
				direction3 = directions[i];
				level.notifyNeighbors(blockPos.offset(direction3), this);
			}
		}

	}

	@Override
	public int getSignalFrom(BlockState blockState, BestPathSearch blockAccess, BlockPos blockPos,
			Direction3 direction3) {
		// Only queries from DOWN get the direct signal; other directions report 0.
		return direction3 == Direction3.DOWN ? blockState.getSignalDirect(blockAccess, blockPos, direction3) : 0;
	}

	// Optionally records an activation here and reports whether the position reached the activation count.
	private static boolean recordActivation(Level level, BlockPos blockPos, boolean bl) {
		// Creates the level's list on first use. Counts entries matching blockPos and returns true
		// on the eighth, e.g. with bl true and seven earlier matches, the new entry makes the
		// result true. With bl false it only counts, which tick uses to check the lock without
		// adding.
		List list = (List) recentActivations.computeIfAbsent(level,
				(key) -> {
					return Lists.newArrayList();
				});
		if (bl) {
			list.add(new PosTimestamp(blockPos.immutable(), level.getSeed()));
		}

		int n = 0;
		int n2 = 0;

		while(n2 < list.size()) {
			PosTimestamp entry = (PosTimestamp)list.get(n2);
			if (entry.position.equals(blockPos) && ++n >= 8) {
				return true;
			}

			++n2;
		}

		return false;
	}

	@Override
	public void tick(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, Random random) {
		boolean hasSignal = isPowered(serverLevel, blockPos, blockState);
		List list = (List)recentActivations.get(serverLevel);
		List list2 = list;

		// Drops head entries while their timestamp trails getSeed() by more than 60; the list is
		// null if this level never recorded, and then the loop is skipped.
		while(list2 != null && !list2.isEmpty() && serverLevel.getSeed() - ((PosTimestamp)list2.get(0)).timestamp > 60L) {
			list2 = list;
			list.remove(0);
		}

		if (((Boolean)blockState.getValue(POWERED)).booleanValue()) {
			// Lit and powered: go dark and record the activation.
			if (hasSignal) {
				serverLevel.setBlock(blockPos, blockState.withProperty(POWERED, false), 3);
				if (recordActivation(serverLevel, blockPos, true)) {
					serverLevel.levelEventAt(1502, blockPos, 0);
					// Schedules with whatever block is now at the position, 160 ticks ahead, so
					// tick runs again later and can relight once old entries are pruned.
					serverLevel.getBlockTicks().scheduleTick(blockPos, serverLevel.getState(blockPos).getBlock(), 160);
				}
			}
		} else if (!hasSignal && !recordActivation(serverLevel, blockPos, false)) {
			// Reached only when unlit, the input is gone and fewer than eight entries for this
			// position remain; otherwise it stays dark until a later tick prunes the count down.
			serverLevel.setBlock(blockPos, blockState.withProperty(POWERED, true), 3);
		}

	}

	@Override
	public void neighborChanged(BlockState blockState, Level level, BlockPos blockPos, CustomBlock block2, BlockPos blockPos2, boolean bl) {
		// Equal values mean a change is due: lit with input present, or unlit with input gone. The
		// pending-tick check keeps repeated neighbour updates from queuing duplicates.
		if (blockState.getValue(POWERED).booleanValue() == this.isPowered(level, blockPos, blockState) && !level.getBlockTicks().hasScheduledTick(blockPos, this)) {
			level.getBlockTicks().scheduleTick(blockPos, this, TICK_DELAY);
		}

	}

	@Override
	public void onPlace(BlockState blockState, Level level, BlockPos blockPos, BlockState blockState2,
			boolean bl) {
		Direction3[] directions = Direction3.values();
		int length = directions.length;


		Direction3 direction3;
		for(int i = 0; i < length; ++i) {
			direction3 = directions[i];
			// Each neighbour is notified so it re-reads this block's signal at once.
			level.notifyNeighbors(blockPos.offset(direction3), this);
		}

	}

	@Override
	public void createBlockStateDefinition(StateBuilder builder) {
		builder.add( POWERED);
	}

	static {
		 // POWERED reuses the LIT property, so the stored state is named lit.
		 POWERED = BlockStateProperties.LIT;
	      recentActivations = new WeakHashMap();
	}
}
