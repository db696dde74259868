/*
 * Output slot that accepts no items. Taking from it triggers level effects and empties both input
 * slots of the menu. On the server, the effects include experience orbs scaled by the non-treasure
 * enchantments on the inputs.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public final class PotionInputContainer extends Slot
{
	public final EntityLookup callbacks;
	public final AnvilMenu inventory;

	@Override
	public boolean mayPlace(final ItemStack stack)
	{
		return false;
	}

	@Override
	public void onTake(final Player player, final ItemStack output)
	{
		// The orbs are spawned only on a ServerLevel, but the level event fires for every level.
		callbacks.forEach((BiConsumer<Level, BlockPos>)(level, pos) -> {
			if(level instanceof ServerLevel)
			{
				ExperienceOrb.spawnOrbs((ServerLevel)level, Vector3.ofBlockCenter(pos), getDropCount(level));
			}

			level.levelEventAt(1042, pos, 0);
		});

		// getDropCount reads both input slots, so the slots are emptied only after the forEach
		// call.
		inventory.inputContainer.setItem(0, ItemStack.EMPTY);
		inventory.inputContainer.setItem(1, ItemStack.EMPTY);
	}

	private int getDropCount(final Level level)
	{
		int i = 0;
		int j = i + countEntries(inventory.inputContainer.getItem(0));
		j += countEntries(inventory.inputContainer.getItem(1));

		if(j > 0)
		{
			// The total cost is halved, rounding up, and then extended by a random amount below k.
			// For example, j = 5 gives k = 3 and a result of 3, 4 or 5.
			final int k = (int)Math.ceil((double)j / 2.0D);
			return k + level.random.nextInt(k);
		}
		else
		{
			return 0;
		}
	}

	private int countEntries(final ItemStack stack)
	{
		int i = 0;

		// Treasure-only enchantments add nothing; every other enchantment adds its max cost at the
		// stored level.
		for(final Map.Entry<Enchantment, Integer> entry : EnchantmentHelper.getEnchantMap(stack).entrySet())
		{
			final Enchantment enchantment = entry.getKey();
			final Integer value = entry.getValue();

			if(!enchantment.isTreasureOnly())
			{
				i += enchantment.getMaxCost(value);
			}
		}

		return i;
	}

	public PotionInputContainer(final AnvilMenu inventory, final ItemContainer container, final int index, final int x, final int y, final EntityLookup callbacks)
	{
		super(container, index, x, y);
		this.inventory = inventory;
		this.callbacks = callbacks;
	}
}
