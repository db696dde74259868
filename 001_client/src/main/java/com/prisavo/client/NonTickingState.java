package com.prisavo.client;

public final class NonTickingState extends WaterFluid {
	/**
	 * The level of a flowing fluid, 1 to 8: the parent's LEVEL property.
	 */
	public static final IntegerProperty FLUID_LEVEL = LEVEL;
	
	/**
	 * Always false, for every state.
	 */
	@Override
	public boolean isValid(FluidState state)
	{
		return false;
	}
	
	@Override
	public int getCount(FluidState state)
	{
		return (Integer) state.getValue(FLUID_LEVEL);
	}
	
	/**
	 * Adds FLUID_LEVEL on top of the parent's fields so getCount can read it.
	 */
	@Override
	public void defineFields(StateBuilder builder)
	{
		super.defineFields(builder);
		builder.add(FLUID_LEVEL);
	}
}
