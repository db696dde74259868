/*
 * Block whose delay setting (power, default 1) is cycled by players who may build and doubled into
 * its tick delay. Its lock flag (powered) is set whenever any side input has power above zero,
 * checked at placement and on updates from side neighbours. While POWERED, it emits redstone
 * particles offset along its facing.
 */
package com.prisavo.client;

import java.util.Random;

/**
 * Block with a delay setting stored in power, a lock flag in powered, and the inherited POWERED
 * and facingProperty properties.
 */
public final class ReactiveBlock extends AbstractRedstoneWire
{
	public static final IntegerProperty power = BlockStateProperties.DELAY;
	public static final BooleanProperty powered = BlockStateProperties.LOCKED;

	public ReactiveBlock(final BehaviorBuilder properties)
	{
		super(properties);
		setDefaultState(stateDefinition.any().withProperty(facingProperty, Direction3.NORTH).withProperty(power, 1).withProperty(powered, false).withProperty(POWERED, false));
	}

	@Override
	public boolean isConductor(final BlockState state)
	{
		return isRedstoneWire(state);
	}

	@Override
	public BlockState getCloneItemStack(PositionedState context)
	{
		BlockState state = super.getCloneItemStack(context);
		// The placement state takes its lock flag from the side power at the spot where the block
		// is placed.
		state = state.withProperty(powered, isPowerDisabled(context.getLevel(), context.getBlockPos(), state));
		return state;
	}

	@Override
	public boolean isPowerDisabled(BlockAccess world, BlockPos pos, BlockState state)
	{
		int max = getMaxSidePower(world, pos, state);
		if(max > 0) return true;
		return false;
	}

	@Override
	public void createBlockStateDefinition(StateBuilder builder)
	{
		builder.add(facingProperty, power, powered, POWERED);
	}

	@Override
	public int getTickDelay(BlockState state)
	{
		// The delay value times two: delay 3 waits 6 ticks.
		return (int) state.getValue(power) * 2;
	}

	@Override
	public BlockState updateShape(BlockState state, Direction3 blockSide, BlockState neighbor, WorldAccessor2 world, BlockPos pos, BlockPos neighborPos)
	{
		// Only server-side updates from neighbours off the facing axis recompute the lock flag;
		// front and back neighbours go to the parent logic.
		if(!world.isClientSide() && blockSide.getAxis() != state.getValue(facingProperty).getAxis())
		{
			boolean disabled = isPowerDisabled(world, pos, state);
			state = state.withProperty(ReactiveBlock.powered, disabled);
			return state;
		}
		return super.updateShape(state, blockSide, neighbor, world, pos, neighborPos);
	}

	@Override
	public void animateTick(BlockState stateIn, Level worldIn, BlockPos pos, Random rand)
	{
		if(stateIn.getValue(POWERED))
		{
			Direction3 direction = stateIn.getValue(facingProperty);

			double d0 = (double)pos.getX() + 0.5D + (rand.nextDouble() - 0.5D) * 0.2D;
			double d1 = (double)pos.getY() + 0.4D + (rand.nextDouble() - 0.5D) * 0.2D;
			double d2 = (double)pos.getZ() + 0.5D + (rand.nextDouble() - 0.5D) * 0.2D;
			float f = -5.0F;

			// Half the time the particle sits −5/16 along the facing, otherwise (delay × 2 −
			// 1)/16: delay 2 gives 3/16.
			if(rand.nextBoolean()) f = (float) ((int) stateIn.getValue(power) * 2) - 1;

			f /= 16.0F;
			double d3 = (double)(f * (float)direction.getStepX());
			double d4 = (double)(f * (float)direction.getStepZ());

			worldIn.addParticle(ColoredScaleEffect.REDSTONE_PARTICLE, d0 + d3, d1, d2 + d4, 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public ActionResult onUse(BlockState state, Level world, BlockPos pos, Player player, HandSlot handIn, BlockHitResult hit)
	{
		// Players without build permission get PASS; others cycle the delay to its next value.
		if(!player.getAbilities().mayBuild)
		{
			return ActionResult.PASS;
		}
		else
		{
			world.setBlock(pos, state.cycleProperty(power), 3);
			return ActionResult.fromBoolean(world.isClientSide);
		}
	}
}
