/*
 * Tracks how many items leave an output slot and, when they are taken, uses up one item from each
 * grid cell and puts back the recipe manager's remaining items. remove, addCrafted and
 * onQuickCraft add to the pending count. checkTakeAchievements reports the count through
 * finishUsing and resets it, and onTake calls it before touching the grid.
 */
package com.prisavo.client;

/**
 * Output slot that never mayPlace items. pendingAmount counts items taken since the last
 * checkTakeAchievements call.
 */
public final class SlotSyncHandler extends Slot {
	private final Player owner;
	private final ItemGrid inventory;
	private int pendingAmount;

	public SlotSyncHandler(final Player owner, final ItemGrid inventory, final ItemContainer container, final int index, final int x, final int y) {
		super(container, index, x, y);
		this.owner = owner;
		this.inventory = inventory;
	}

	/**
	 * Nothing can be placed into this slot.
	 */
	@Override
	public boolean mayPlace(final ItemStack stack) {
		return false;
	}

	@Override
	public void addCrafted(final int amount) {
		this.pendingAmount += amount;
	}

	/**
	 * Removes up to the specified number of items from this slot, and stores the amount removed.
	 * Returns a new stack containing the removed items.
	 */
	@Override
	public ItemStack remove(final int amount) {
		if (this.hasItem()) {
			// Counts what will really leave: asking for 5 when 3 are present adds 3.
			this.pendingAmount += Math.min(amount, this.getItem().getCount());
		}

		return super.remove(amount);
	}

	@Override
	public void onQuickCraft(final ItemStack stack, final int amount) {
		this.pendingAmount += amount;
		this.checkTakeAchievements(stack);
	}

	@Override
	public void checkTakeAchievements(final ItemStack stack) {
		if (this.pendingAmount > 0) {
			stack.finishUsing(this.owner.level, this.owner, this.pendingAmount);
		}

		// A container that is a CursorHolder gets returnCursor for the owner on every check, even
		// when nothing was pending.
		if (this.container instanceof CursorHolder) {
			((CursorHolder) this.container).returnCursor(this.owner);
		}

		// The reset makes each batch of taken items be reported once.
		this.pendingAmount = 0;
	}

	@Override
	public void onTake(final Player player, final ItemStack stack) {
		this.checkTakeAchievements(stack);
		final NonNullList nonnulllist = player.level.getRecipeManager()
				.getRemainingItems(FurnaceFlags.CRAFTING, this.inventory, player.level);
		int j = 0;

		for (int i = j; i < nonnulllist.size(); i = j) {
			ItemStack itemstack = this.inventory.getItem(j);
			final ItemStack itemstack1 = (ItemStack) nonnulllist.get(j);
			// Each non-empty input cell loses one item, and the stack is read again so later
			// checks see its new contents.
			if (!itemstack.isEmpty6()) {
				this.inventory.removeItem(j, 1);
				itemstack = this.inventory.getItem(j);
			}

			if (!itemstack1.isEmpty6()) {
				if (itemstack.isEmpty6()) {
					this.inventory.setItem(j, itemstack1);
				} else if (ItemStack.isSameItemStack(itemstack, itemstack1)
						&& ItemStack.hasSameTags(itemstack, itemstack1)) {
					itemstack1.growCount(itemstack.getCount());
					this.inventory.setItem(j, itemstack1);
				} else if (!this.owner.getInventory().add(itemstack1)) {
					this.owner.dropItemStack(itemstack1, false);
				}
			}

			++j;
		}
	}
}
