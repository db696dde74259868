/*
 * Answers status queries on one connection. The first request gets the server status as JSON, and
 * a repeated request closes the connection. A ping has its value echoed back, then the connection
 * is closed. requestSent is the only state and limits each connection to one status reply.
 */
package com.prisavo.client;

public final class StatusRequestHandler implements PacketNode
{
    private static final TextNode HANDLED_MESSAGE =
            new TranslatableComponent("multiplayer.status.request_handled");

    private final ListenerHub server;

    private final ClientConnection connection;

    private boolean requestSent;

    public StatusRequestHandler(ListenerHub service, ClientConnection conn)
    {
        this.server = service;
        this.connection = conn;
    }

    @Override
    public void onDisconnect(TextNode component)
    {}

    @Override
    public void handleRequest(VisitorAdapter statusPacket)
    {
        if (this.requestSent)
        {
            this.connection.disconnect(HANDLED_MESSAGE);
        }
        else
        {
            this.requestSent = true;
            this.connection.send(new JsonPayloadPacket(this.server.getStatus()));
        }
    }

    @Override
    public void handlePing(LongPayload statusPacket)
    {
        // The echo is sent before the disconnect call.
        this.connection.send(new LongPacket(statusPacket.getValue()));
        this.connection.disconnect(HANDLED_MESSAGE);
    }

    @Override
    public ClientConnection getConnection()
    {
        return this.connection;
    }
}
