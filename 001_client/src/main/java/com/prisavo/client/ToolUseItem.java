/*
 * Dispenser behaviour for a SPECIAL_BLOCK_3 in front of the dispenser. Below charge 4 it adds one
 * charge and uses one item; at charge 4 it disables itself and keeps the stack. Any other block
 * goes to the parent behaviour.
 */
package com.prisavo.client;

public final class ToolUseItem extends ToggleableBase
{
	@Override
	public ItemStack dispenseOne(final WorldAccessor source, final ItemStack stack)
	{
		final Direction3 direction = source.getBlockState().getValue(DispenserBlock.FACING);
		final BlockPos posAt = source.getPos().offset(direction);
		final ServerLevel level = source.getLevel();
		final BlockState state = level.getState(posAt);

		setEnabled(true);

		if(state.isBlock(Blocks2.SPECIAL_BLOCK_3))
		{
			if(state.getValue(ChargeableBlock.CHARGE) != 4)
			{
				ChargeableBlock.increaseCharge(level, posAt, state);
				stack.shrink(1);
				return stack;
			}
			else
			{
				setEnabled(false);
				return stack;
			}
		}
		return super.dispenseOne(source, stack);
	}
}
