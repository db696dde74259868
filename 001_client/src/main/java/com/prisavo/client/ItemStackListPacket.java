/*
 * Carries a container snapshot: container id, state id, every slot stack and the carried stack.
 * One constructor builds it from live values and the other reads it from a buffer; addListener
 * writes the fields in the same order that constructor reads them, so both must change together.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class ItemStackListPacket implements Listenable {
    private final int stateId;
    private final int containerId;
    private final ItemStack carried;
    private final List slots;

    public ItemStackListPacket(ExtendedByteBuf buf) {
        // The id is written with writeByte and read back unsigned, so only ids 0 to 255 survive
        // the round trip; 300 would arrive as 44.
        this.containerId = buf.readUnsignedByte();
        this.stateId = buf.readVarInt();
        this.slots = (List) buf.readCollection(NonNullList::withCapacity, (Function<ExtendedByteBuf, ItemStack>) ExtendedByteBuf::readItemStack);
        this.carried = buf.readItemStack();
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The listener must also be an EntityTypeVisitor, or the cast fails.
        this.dispatch((EntityTypeVisitor) listener);
    }

    public ItemStack getCarried() {
        return this.carried;
    }

    public void dispatch(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public int getStateId() {
        return this.stateId;
    }

    public List getSlots() {
        return this.slots;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeByte(this.containerId);
        buf.writeVarInt(this.stateId);
        buf.writeCollection(this.slots, (BiConsumer<ExtendedByteBuf, ItemStack>) ExtendedByteBuf::writeItemStack);
        buf.writeItemStack(this.carried);
    }

    public int getContainerId() {
        return this.containerId;
    }

    public ItemStackListPacket(int containerId, int stateId, NonNullList slots, ItemStack carried) {
        this.containerId = containerId;
        this.stateId = stateId;
        // The list is pre-filled with EMPTY to the source size, and each slot then takes what
        // copy() returns rather than the source stack.
        this.slots = NonNullList.filled(slots.size(), ItemStack.EMPTY);

        for (int i = 0; i < slots.size(); ++i) {
            this.slots.set(i, ((ItemStack) slots.get(i)).copy());
        }

        this.carried = carried.copy();
    }
}
