/*
 * Receives updates for an indexed slot: its name, item with count, label and tooltip.
 */
package com.prisavo.client;

public interface SlotUpdateListener {
	void setSlotName(int index, String name);

	void setSlotItem(int index, ResourceLocation resourceLocation, int count);

	void setSlotLabel(int index, String name);

	void setSlotTooltip(int index, String tooltip, int length);
}
