package com.prisavo.client;

/**
 * A creative-mode stack for a slot, the slot sent as a short; slot -1 drops the stack.
 */
public final class ShortStackPacket implements Listenable {
    private final int slot;
    private final ItemStack stack;

    public ShortStackPacket(int slot, ItemStack stack) {
        this.slot = slot;
        this.stack = stack;
    }

    public ShortStackPacket(ExtendedByteBuf buf) {
        this.slot = buf.readShort();
        this.stack = buf.readItemStack();
    }

    public int getSlot() {
        return this.slot;
    }

    public ItemStack getStack() {
        return this.stack;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeShort(this.slot);
        buf.writeItemStack(this.stack);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        ((MessageVisitor) listener).visitShortStackPacket(this);
    }
}
