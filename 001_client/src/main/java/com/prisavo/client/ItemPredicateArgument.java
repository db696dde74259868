/*
 * Pairs an item with an optional NBT tag, used both as a stack predicate and as a template for new
 * stacks. Matching needs the same item and a passing NbtUtils.tagMatches check. Stack creation
 * puts the tag on the new stack and enforces the item's stack limit unless oversized stacks are
 * allowed.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ItemPredicateArgument implements Predicate
{
	private final Item item;
	@Nullable
	private final CompoundTag tag;
	private static final Dynamic2CommandExceptionType OVERSTACKED_EXCEPTION = new Dynamic2CommandExceptionType((arg1, arg2) ->
	{
		return new TranslatableComponent("arguments.item.overstacked", new Object[] { arg1, arg2 });
	});

	public String describe()
	{
		// Yields the registry key followed by the tag's string form, with nothing appended when
		// the tag is null.
		StringBuilder stringBuilder = new StringBuilder(Registries.ITEMS.getKey(this.item).toString());
		if(this.tag != null)
		{
			stringBuilder.append(this.tag);
		}
		return stringBuilder.toString();
	}

	public boolean matches(ItemStack stack)
	{
		if(!stack.isItem(this.item))
		{
			return false;
		}
		return NbtUtils.tagMatches(this.tag, stack.getTag(), true);
	}

	public Item getItem()
	{
		return this.item;
	}

	public ItemStack createStack(int size, boolean allowOversized) throws CommandSyntaxException
	{
		ItemStack itemStack = new ItemStack(this.item, size);
		if(this.tag != null)
		{
			itemStack.setTag(this.tag);
		}
		// Checked after the tag is set. For example, a size of 65 for an item whose max is 64
		// throws with the item's registry id and 64, unless allowOversized is true.
		if(!allowOversized && size > itemStack.getMaxStackSize())
		{
			throw OVERSTACKED_EXCEPTION.create(Registries.ITEMS.getId(this.item), itemStack.getMaxStackSize());
		}
		return itemStack;
	}

	public ItemPredicateArgument(Item item, @Nullable CompoundTag nbt)
	{
		this.item = item;
		this.tag = nbt;
	}

	@Override
	public boolean test(Object object)
	{
		// Any input that is not an ItemStack fails here with ClassCastException.
		return this.matches((ItemStack) object);
	}
}
