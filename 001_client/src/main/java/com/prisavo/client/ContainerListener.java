/*
 * Receives a menu's changes: a data value at an index, or a slot's new item stack.
 */
package com.prisavo.client;

public interface ContainerListener {
	void onDataChanged(AbstractContainerMenu menu, int dataIndex, int value);

	void onSlotChanged(AbstractContainerMenu menu, int slotIndex, ItemStack stack);
}
