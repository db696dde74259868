package com.prisavo.client;

/**
 * The server side of a status connection (StatusRequestHandler): it answers one status request
 * and one ping, and hears when the connection ends.
 */
public interface StatusPacketListener {
    /** The connection ended, for the reason given. */
    void onDisconnect(TextNode reason);

    /** The client asks for the server's status. */
    void handleRequest(VisitorAdapter request);

    /** The client sends a ping carrying a value to send back. */
    void handlePing(LongPayload ping);

    ClientConnection getConnection();
}
