/*
 * Block entity for command blocks, holding powered, auto and condition-met flags, a running flag
 * that controls update packets, and a command logic created with a reference to this entity. The
 * mode comes from the block type. setAuto and checkAutoTrigger go through executeSequence, which
 * refreshes the condition and schedules a block tick one tick later. saveAdditional and
 * loadAdditional write and read the logic plus the powered, conditionMet and auto keys, and
 * getUpdatePacket sends that same data.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class ExecutorBlockEntity extends BlockEntity {
	private boolean conditionMet;
	private boolean powered;
	private boolean auto;
	private final CommandBlockLogic executor;
	private boolean running;

	public boolean isConditionalSource() {
		BlockState state = this.level.getState(this.getPos());
		return state.getBehaviour() instanceof CommandBlock && (Boolean)state.getValue(CommandBlock.CONDITIONAL);
	}

	/**
	 * Defaults to true; only a conditional block checks the block behind it (opposite its facing).
	 * That block must be a command block whose entity is an ExecutorBlockEntity with a success
	 * count above zero, and anything else behind gives false.
	 */
	public boolean updateConditionMet() {
		this.conditionMet = true;
		if (this.isConditionalSource()) {
			Direction3 facing = (Direction3)this.level.getState(this.pos).getValue(CommandBlock.FACING);
			BlockPos behind = this.pos.offset(facing.getOpposite());
			if (this.level.getState(behind).getBehaviour() instanceof CommandBlock) {
				BlockEntity blockEntity = this.level.findEntry(behind);
				this.conditionMet = blockEntity instanceof ExecutorBlockEntity && ((ExecutorBlockEntity)blockEntity).getExecutor().getSuccessCount() > 0;
			} else {
				this.conditionMet = false;
			}
		}

		return this.conditionMet;
	}

	public boolean isPowered() {
		return this.powered;
	}

	@Override
	public boolean hasCustomSaveData() {
		return true;
	}

	private void executeSequence() {
		CustomBlock block = this.getBlockState().getBehaviour();
		if (block instanceof CommandBlock) {
			this.updateConditionMet();
			this.level.getBlockTicks().scheduleTick(this.pos, block, 1);
		}

	}

	/**
	 * Redstone block maps to REDSTONE, repeating command block to AUTO, chain command block to
	 * SEQUENCE, and any other block also to REDSTONE.
	 */
	public RedstoneMode getMode() {
		BlockState state = this.getBlockState();
		if (state.isBehaviour(Blocks2.REDSTONE_BLOCK)) {
			return RedstoneMode.REDSTONE;
		} else if (state.isBehaviour(Blocks2.REPEATING_COMMAND_BLOCK)) {
			return RedstoneMode.AUTO;
		} else {
			return state.isBehaviour(Blocks2.CHAIN_COMMAND_BLOCK) ? RedstoneMode.SEQUENCE : RedstoneMode.REDSTONE;
		}
	}

	public ExecutorBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.COMMAND_BLOCK, pos, state);
		this.executor = new PlayerDelegate(this);
	}

	public boolean isAuto() {
		return this.auto;
	}

	@Override
	@Nullable
	public SlotReference getUpdatePacket() {
		// Clearing running before building the packet means each setRunning(true) yields at most
		// one packet; later calls return null until it is set again.
		if (this.isRunning()) {
			this.setRunning(false);
			return new SlotReference(this.pos, 2, this.saveAdditional(new CompoundTag()));
		} else {
			return null;
		}
	}

	@Override
	public void loadAdditional(CompoundTag tag) {
		super.loadAdditional(tag);
		this.executor.load(tag);
		this.powered = tag.getBoolean("powered");
		this.conditionMet = tag.getBoolean("conditionMet");
		// Loading goes through setAuto so a saved auto value can start execution, but while level
		// is still null the check in setAuto skips it.
		this.setAuto(tag.getBoolean("auto"));
	}

	@Override
	public CompoundTag saveAdditional(CompoundTag tag) {
		super.saveAdditional(tag);
		this.executor.saveTo(tag);
		tag.putBoolean("powered", this.isPowered());
		tag.putBoolean("conditionMet", this.isConditionMet());
		tag.putBoolean("auto", this.isAuto());
		return tag;
	}

	public boolean isRunning() {
		return this.running;
	}

	public CommandBlockLogic getExecutor() {
		return this.executor;
	}

	public void setPowered(boolean value) {
		this.powered = value;
	}

	public boolean isConditionMet() {
		return this.conditionMet;
	}

	public void setAuto(boolean value) {
		boolean wasAuto = this.auto;
		this.auto = value;
		// Runs only on a false to true change, while unpowered, with a level present, and outside
		// SEQUENCE mode; setting true twice triggers once.
		if (!wasAuto && value && !this.powered && this.level != null && this.getMode() != RedstoneMode.SEQUENCE) {
			this.executeSequence();
		}

	}

	public void checkAutoTrigger() {
		// Fires only for AUTO mode and only if the entity is powered or auto.
		if (this.getMode() == RedstoneMode.AUTO && (this.powered || this.auto) && this.level != null) {
			this.executeSequence();
		}

	}

	public void setRunning(boolean value) {
		this.running = value;
	}

	/**
	 * Asks for one update packet to the client, as setRunning does: the player who opens the
	 * block's screen sets it before the packet is taken.
	 */
	public void setNoDrop(boolean value) {
		this.setRunning(value);
	}
}
