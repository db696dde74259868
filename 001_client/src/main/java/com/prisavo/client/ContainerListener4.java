/*
 * Declares the callbacks a listener receives when a container menu's property, whole contents,
 * single slot or removed item changes.
 */
package com.prisavo.client;

public interface ContainerListener4 {
	void onPropertyChanged(AbstractContainerMenu container, int property, int value);

	void onContentChanged(AbstractContainerMenu container, NonNullList items, ItemStack stack,
			int[] array);

	void onSlotUpdate(AbstractContainerMenu container, int slotId, ItemStack stack);

	void onItemRemoved(AbstractContainerMenu container, ItemStack stack);
}
