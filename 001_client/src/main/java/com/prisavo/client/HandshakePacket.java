/*
 * Carries a protocol version, a name, a port and a protocol state. addListener writes them as
 * varint, string, short and varint state id, and the buffer constructor reads them back in that
 * order. The value constructor takes the version from ForbiddenChars.getCurrentVersion() instead
 * of a parameter. removeListener casts the host to UpdateListener and reaches onUpdate through
 * handle.
 */
package com.prisavo.client;

public final class HandshakePacket implements Listenable {
    @Override
    public void addListener(final ExtendedByteBuf buffer) {
        buffer.writeVarInt(protocolVersion);
        buffer.writeString(name);
        buffer.writeShort(port);
        buffer.writeVarInt(state.getId());
    }

    @Override
    public void removeListener(final ScreenHost host) {
        handle((UpdateListener)host);
    }

    public HandshakePacket(final String name, final int port, final ProtocolState state) {
        this.protocolVersion = ForbiddenChars.getCurrentVersion().getProtocolVersion();
        this.name = name;
        this.port = port;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public ProtocolState getState() {
        return state;
    }

    public int getProtocolVersion2() {
        return protocolVersion;
    }

    public void handle(final UpdateListener listener) {
        listener.onUpdate(this);
    }

    public int getPort() {
        return port;
    }

    public HandshakePacket(final ExtendedByteBuf buffer) {
        this.protocolVersion = buffer.readVarInt();
        this.name = buffer.readBoundedString(MAX_STRING_LENGTH);
        // The port is read unsigned, so it comes back in 0 to 65535; port 65535, written as a
        // short, returns as 65535 and not as -1.
        this.port = buffer.readUnsignedShort();
        this.state = ProtocolState.byId(buffer.readVarInt());
    }

    private final ProtocolState state;
    private static final int MAX_STRING_LENGTH = 255;
    private final String name;
    private final int port;
    private final int protocolVersion;
}
