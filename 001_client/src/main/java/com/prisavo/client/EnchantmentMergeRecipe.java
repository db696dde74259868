/*
 * Combines exactly two damageable stacks of the same item, each of count 1, into a fresh stack
 * whose damage reflects their summed remaining durability. canMerge only checks the grid;
 * mergeEnchantments repeats the checks and builds the result, keeping the higher level of each
 * treasure-only enchantment from either input.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class EnchantmentMergeRecipe extends AbstractLocatedType
{
	public ItemStack mergeEnchantments(ItemGrid inv)
	{
		List list = Lists.newArrayList();
		
		for (int i = 0; i < inv.getContainerSize(); ++i)
		{
			ItemStack itemstack = inv.getItem(i);
			if (!itemstack.isEmpty())
			{
				list.add(itemstack);
				// Every non-empty stack after the first is compared with the first; a different
				// item, a count other than 1, or a first item without max damage ends the scan at
				// once.
				if (list.size() > 1)
				{
					ItemStack itemstack1 = (ItemStack) list.get(0);
					if (!itemstack.isItem(itemstack1.getItem()) || itemstack1.getCount() != 1 || itemstack.getCount() != 1 || !itemstack1.getItem().hasMaxDamage())
						return ItemStack.EMPTY;
				}
			}
		}
		
		if (list.size() == 2)
		{
			ItemStack itemstack1 = (ItemStack) list.get(0);
			ItemStack itemstack2 = (ItemStack) list.get(1);
			if (itemstack1.isItem(itemstack2.getItem()) && itemstack1.getCount() == 1 && itemstack2.getCount() == 1 && itemstack1.getItem().hasMaxDamage())
			{
				Item item = itemstack1.getItem();
				// Remaining durability of both items plus a 5% bonus
				int j = item.getMaxDamage() - itemstack1.getDamageValue() + (item.getMaxDamage() - itemstack2.getDamageValue()) + item.getMaxDamage() * 5 / 100;
				// k is the damage left after subtracting the combined durability, floored at 0.
				// Max 100, damages 80 and 90: j = 20 + 10 + 5 = 35, k = 65. Damages 30 and 50: j =
				// 125, so k clamps to 0. The bonus truncates, so max 59 adds only 2.
				int k = item.getMaxDamage() - j;
				if (k < 0)
					k = 0;
				
				ItemStack itemstack3 = new ItemStack(itemstack1.getItem());
				itemstack3.setDamageValue(k);
				Map map = Maps.newHashMap();
				Map map1 = EnchantmentHelper.getEnchantMap(itemstack1);
				Map map2 = EnchantmentHelper.getEnchantMap(itemstack2);
				((Stream<Enchantment>) Registries.ENCHANTMENT.stream()).filter(Enchantment::isTreasureOnly).forEach((enchantment) ->
				{
					int j1 = Math.max((Integer) map1.getOrDefault(enchantment, 0), (Integer) map2.getOrDefault(enchantment, 0));
					if (j1 > 0)
						map.put(enchantment, j1);
				});
				
				if (!map.isEmpty())
					EnchantmentHelper.applyEnchantments(map, itemstack3);
				
				return itemstack3;
			}
		}
		
		return ItemStack.EMPTY;
	}
	
	public boolean canMerge(ItemGrid inv, Level worldIn)
	{
		List list = Lists.newArrayList();
		
		for (int i = 0; i < inv.getContainerSize(); ++i)
		{
			ItemStack itemstack = inv.getItem(i);
			if (!itemstack.isEmpty())
			{
				list.add(itemstack);
				if (list.size() > 1)
				{
					ItemStack itemstack1 = (ItemStack) list.get(0);
					if (!itemstack.isItem(itemstack1.getItem()) || itemstack1.getCount() != 1 || itemstack.getCount() != 1 || !itemstack1.getItem().hasMaxDamage())
						return false;
				}
			}
		}
		
		return list.size() == 2;
	}
	
	public EnchantmentMergeRecipe(ResourceLocation id)
	{
		super(id);
	}
	
	@Override
	public boolean canMoveItem(ItemContainer inv, Level worldIn)
	{
		return this.canMerge((ItemGrid) inv, worldIn);
	}
	
	@Override
	public ItemStack getStackFor(ItemContainer inv)
	{
		return this.mergeEnchantments((ItemGrid) inv);
	}
	
	@Override
	public boolean isValidSlot(int width, int height)
	{
		// Any grid with at least two cells qualifies, e.g. 1×2 but not 1×1.
		return width * height >= 2;
	}
	
	@Override
	public RecipeSerializer getInventory()
	{
		return RecipeSerializer.ENCHANTMENT_MERGE;
	}
}
