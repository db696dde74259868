/*
 * Forwards each slot change of a container menu to the parent game's gui as setSlot(stack, index);
 * data-value changes are ignored.
 */
package com.prisavo.client;

public final class ForwardingListener implements ContainerListener {
	private final Minecraft parent;

	@Override
	public void onSlotChanged(AbstractContainerMenu abstractContainerMenu, int i, ItemStack itemStack) {
		this.parent.gui.setSlot(itemStack, i);
	}

	@Override
	public void onDataChanged(AbstractContainerMenu abstractContainerMenu, int i, int j) {
	}

	public ForwardingListener(Minecraft minecraft) {
		this.parent = minecraft;
	}
}
