/*
 * Network message carrying a slot number, a resource location and an active flag. It has matching
 * write and read paths and dispatches itself to a message visitor.
 */
package com.prisavo.client;

public final class SelectSlotPacket2 implements Listenable {
    private final int slot;
    private final ResourceLocation name;
    private final boolean active;

    public SelectSlotPacket2(int n, SlotProvider iNetworkIdentifiable, boolean bl) {
        this.slot = n;
        // The name comes from the provider's getNetwork result rather than being passed in
        // directly.
        this.name = iNetworkIdentifiable.getNetwork();
        this.active = bl;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeListener(ScreenHost b) {
        // The host must also be a MessageVisitor, or the cast throws ClassCastException.
        this.handle((MessageVisitor)b);
    }

    public int getSlot() {
        return this.slot;
    }

    public void handle(MessageVisitor a) {
        a.handleSelectSlot(this);
    }

    public ResourceLocation getName() {
        return this.name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addListener(ExtendedByteBuf buf) {
        // Field order here must match the buffer constructor: slot as a byte, then the resource
        // location, then the boolean.
        buf.writeByte(this.slot);
        buf.writeResourceLocation(this.name);
        buf.writeBoolean(this.active);
    }

    public SelectSlotPacket2(ExtendedByteBuf packetBuffer) {
        this.slot = packetBuffer.readByte();
        this.name = packetBuffer.readResourceLocation();
        this.active = packetBuffer.readBoolean();
    }
}
