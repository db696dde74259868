/*
 * Block type drawn with RenderType.INVISIBLE that reports shade opacity 1.0 and can be placed at
 * any position, with no other behaviour of its own.
 */
package com.prisavo.client;

public final class InvisibleBlock extends CustomBlock
{
	public InvisibleBlock(final BehaviorBuilder properties)
	{
		super(properties);
	}

	@Override
	public RenderType getRenderType(final BlockState state)
	{
		return RenderType.INVISIBLE;
	}

	@Override
	public float getShadeOpacity(final BlockState state, final BestPathSearch level, final BlockPos pos)
	{
		return 1.0F;
	}

	@Override
	public boolean canPlaceAt(final BlockState state, final BestPathSearch worldIn, final BlockPos pos)
	{
		return true;
	}
}
