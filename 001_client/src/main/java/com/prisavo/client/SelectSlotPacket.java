/*
 * Packet carrying one slot index, written as a single byte and read back as unsigned, so only 0 to
 * 255 round-trip. Handling passes the packet to a visitor's visit method.
 */
package com.prisavo.client;

public final class SelectSlotPacket implements Listenable
{
    private final int slot;
    
    @Override
    public void removeListener(final ScreenHost listener) {
        this.handleOn((EntityTypeVisitor) listener);
    }
    
    public SelectSlotPacket(final int slot) {
        this.slot = slot;
    }
    
    public int getSlot() {
        return this.slot;
    }
    
    @Override
    public void addListener(final ExtendedByteBuf buffer) {
        buffer.writeByte(this.slot);
    }
    
    public void handleOn(final EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
    
    public SelectSlotPacket(final ExtendedByteBuf buffer) {
        this.slot = buffer.readUnsignedByte();
    }
}
