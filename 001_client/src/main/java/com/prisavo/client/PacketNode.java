package com.prisavo.client;

/**
 * The status listener (StatusPacketListener) as a connection's packet listener (ScreenHost):
 * a status request packet (VisitorAdapter) is handed to handleRequest, the connection is the
 * listener's own, and a lost connection reaches onDisconnect.
 */
public interface PacketNode extends ScreenHost, StatusPacketListener {
    default void accept(VisitorAdapter request) {
        this.handleRequest(request);
    }

    @Override
    default ClientConnection getPlayerInfo() {
        return this.getConnection();
    }

    @Override
    default void setScreen(TextNode reason) {
        this.onDisconnect(reason);
    }
}
