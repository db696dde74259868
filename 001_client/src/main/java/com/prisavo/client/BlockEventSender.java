/*
 * Forwards container changes for one player to that player's connection as packets: property
 * changes become TripleIntPacket, slot changes and removals become ActionPacket, and a full
 * content sync becomes one ItemStackListPacket followed by one TripleIntPacket per data slot.
 */
package com.prisavo.client;

public final class BlockEventSender implements ContainerListener4 {
    public final ServerSidePlayer owner;

    @Override
    public void onPropertyChanged(AbstractContainerMenu menu, int i, int j) {
        this.sendBlockEventPacket(menu, i, j);
    }

    private void sendBlockEventPacket(AbstractContainerMenu menu, int index, int value) {
        this.owner.connection.send(new TripleIntPacket(menu.containerId, index, value));
    }

    @Override
    public void onItemRemoved(AbstractContainerMenu menu, ItemStack stack) {
        // Both the container id and the slot are sent as -1, together with the menu's current
        // state id and the removed stack.
        this.owner.connection.send(new ActionPacket(-1, menu.getStateId(), -1, stack));
    }

    @Override
    public void onSlotUpdate(AbstractContainerMenu menu, int slotId, ItemStack itemStack) {
        this.owner.connection.send(new ActionPacket(menu.containerId, menu.getStateId(), slotId, itemStack));
    }

    public BlockEventSender(ServerSidePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onContentChanged(AbstractContainerMenu menu, NonNullList stacks, ItemStack changedStack, int[] dataSlots) {
        // The changed stack fills the packet's carried field; data slots then go out by array
        // index, so an array of length 3 yields property packets for indexes 0, 1 and 2.
        this.owner.connection.send(new ItemStackListPacket(menu.containerId, menu.getStateId(), stacks, changedStack));

        for (int i = 0; i < dataSlots.length; ++i) {
            this.sendBlockEventPacket(menu, i, dataSlots[i]);
        }

    }
}
