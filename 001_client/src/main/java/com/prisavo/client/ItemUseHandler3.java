/*
 * Dispense behavior that looks at the block in front of the dispenser. A beehive with honey level
 * 5 or more is emptied and yields a honey bottle. A water fluid there yields a water potion.
 * Anything else goes to the parent behavior.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class ItemUseHandler3 extends ToggleableBase {
	private final ThrowableDispenseBehavior useCooldowns = new ThrowableDispenseBehavior();

	@Override
	public ItemStack dispenseOne(WorldAccessor accessor, ItemStack stack) {
		// The enabled flag is cleared first and set again only on the two filling paths, so the
		// fallback path keeps it false.
		this.setEnabled(false);
		ServerLevel level = accessor.getLevel();
		BlockPos pos = accessor.getPos().offset((Direction3)accessor.getBlockState().getValue(DispenserBlock.FACING));
		BlockState state = level.getState(pos);
		// The predicate checks that the state has the honey property before getValue reads it.
		if (state.matchesPredicate(BlockTags.BEEHIVES, (block) -> ((BlockState) block).hasProperty(BeehiveBlock.HONEY_LEVEL)) && ((Integer)state.getValue(BeehiveBlock.HONEY_LEVEL)).intValue() >= 5) {
			BeehiveBlock beehive = (BeehiveBlock)state.getBehaviour();
			beehive.releaseAndResetHoney(level, state, pos, (Player)null, BeeEvent.BEE_RELEASED);
			this.setEnabled(true);
			return this.finishUse(accessor, stack, new ItemStack(ItemRegistry.HONEY_BOTTLE));
		} else if (!level.getSnapshot(pos).isInTag(FluidTags.water)) {
			return super.dispenseOne(accessor, stack);
		} else {
			this.setEnabled(true);
			return this.finishUse(accessor, stack, PotionUtils.setPotion(new ItemStack(ItemRegistry.POTION), Potions.WATER));
		}
	}

	/**
	 * Uses up one input item. If the stack is now empty, the result is returned to take its place
	 * and a FLUID_PICKUP event is sent at the dispenser. Otherwise the result goes to the first
	 * empty dispenser slot, and if none is free (negative index) it is dispensed out instead.
	 */
	private ItemStack finishUse(WorldAccessor accessor, ItemStack stack, ItemStack result) {
		stack.shrink(1);
		if (stack.isEmpty6()) {
			accessor.getLevel().sendToPlayer((Entity)null, Hand.FLUID_PICKUP, accessor.getPos());
			return result.copy();
		} else {
			if (((DispenserBlockEntity)accessor.getChunkSource()).addItemToFirstEmptySlot(result.copy()) < 0) {
				this.useCooldowns.dispense(accessor, result.copy());
			}

			return stack;
		}
	}
}
