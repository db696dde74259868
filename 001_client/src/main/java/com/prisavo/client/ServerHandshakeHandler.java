package com.prisavo.client;

/**
 * On update, switches the {@link ClientConnection} to the requested protocol and hands it to a new
 * {@link StatusRequestHandler} when the status is asked for, else to a new
 * {@link ServerLoginHandler} for the login.
 */
public final class ServerHandshakeHandler implements UpdateListener {
    private final ListenerHub config;
    private final ClientConnection connection;

    @Override
    public ClientConnection getPlayerInfo() {
        return connection;
    }

    @Override
    public void setScreen(TextNode textNode) {
    }

    public ServerHandshakeHandler(ListenerHub listenerHub, ClientConnection clientConnection) {
        this.config = listenerHub;
        this.connection = clientConnection;
    }

    @Override
    public void onUpdate(HandshakePacket hands) {
        // The protocol is set before the listener is replaced. The new handler shares this
        // handler's hub and connection.
        this.connection.setProtocol(hands.getState());
        this.connection.setPacketListener(hands.getState() == ProtocolState.STATUS ? new StatusRequestHandler(config, connection) : new ServerLoginHandler(config, connection));
    }
}
