package com.prisavo.client;

/**
 * The flowing form of lava, as NonTickingState is water's flowing form: its amount is the LEVEL
 * property (1 to 8) and it is never a source.
 */
public final class FlowingLavaBehavior extends LavaFluid {
	@Override
	public boolean isValid(FluidState state)
	{
		return false;
	}

	@Override
	public int getCount(FluidState state)
	{
		return (Integer) state.getValue(LEVEL);
	}

	/**
	 * Adds LEVEL on top of the parent's fields so getCount can read it.
	 */
	@Override
	public void defineFields(StateBuilder builder)
	{
		super.defineFields(builder);
		builder.add(LEVEL);
	}
}
