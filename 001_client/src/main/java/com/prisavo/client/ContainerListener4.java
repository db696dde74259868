package com.prisavo.client;

/**
 * Callbacks for property, content, slot and removal changes on a menu.
 */
public interface ContainerListener4 {
	void onPropertyChanged(AbstractContainerMenu container, int property, int value);

	void onContentChanged(AbstractContainerMenu container, SlotGroup items, ItemStack2 stack,
			int[] array);

	void onSlotUpdate(AbstractContainerMenu container, int slotId, ItemStack2 stack);

	void onItemRemoved(AbstractContainerMenu container, ItemStack2 stack);
}
