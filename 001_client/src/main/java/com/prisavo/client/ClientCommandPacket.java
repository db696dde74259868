package com.prisavo.client;

public final class ClientCommandPacket implements Listenable {
    private final ClientCommand payload;

    /**
     * The enum must be read the same way writeEnum writes it, so both sides need the same
     * ClientCommand constants.
     */
    public ClientCommandPacket(final ExtendedByteBuf buf) {
        this.payload = (ClientCommand) buf.readEnum(ClientCommand.class);
    }

    /**
     * The listener is cast unchecked; it is only handled correctly if it is a MessageVisitor.
     */
    @Override
    public void removeListener(ScreenHost clientGamePacketListener) {
        this.handle((MessageVisitor) clientGamePacketListener);
    }

    public ClientCommandPacket(final ClientCommand payload) {
        this.payload = payload;
    }

    public void handle(final MessageVisitor packetListener) {
        packetListener.visitClientCommandPacket(this);
    }

    @Override
    public void addListener(final ExtendedByteBuf buf) {
        buf.writeEnum(this.payload);
    }

    public ClientCommand getPayload() {
        return this.payload;
    }
}
