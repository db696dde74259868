/*
 * Immutable holder tying a RecipeButton to a sync id, a size and an array of stacks; the array is
 * stored by reference, so later writes to it show here.
 */
package com.prisavo.client;

public final class ItemStackBundle {
	public final RecipeButton container;
	public final int syncId;
	public final int size;
	public final ItemStack[] items;

	public ItemStackBundle(final RecipeButton container, final int revision, final int size, final ItemStack[] items) {
		this.container = container;
		// The constructor's revision argument becomes syncId.
		this.syncId = revision;
		this.size = size;
		this.items = items;
	}
}
