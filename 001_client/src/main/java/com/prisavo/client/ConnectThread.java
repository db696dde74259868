/*
 * Runs a login connection on its own thread. It resolves the host and port into an address, opens
 * a ClientConnection, installs a LoginHandler, sends a handshake in login state and then the
 * user's profile, and records the current server. The shared RealmsConnection's aborted flag is
 * checked between steps so that a cancel stops further work, and that object's connection field is
 * filled in here.
 */
package com.prisavo.client;

import java.net.InetSocketAddress;

public final class ConnectThread extends Thread {
    public final String host;
    public final int port;
    public final Minecraft client;
    public final RealmsConnection connection;
    public final UnitProfile auth;

    public ConnectThread(final RealmsConnection connection, final String threadName, final String host, final int port, final Minecraft minecraft, final UnitProfile auth) {
        super(threadName);
        this.connection = connection;
        this.host = host;
        this.port = port;
        this.client = minecraft;
        this.auth = auth;
    }

    @Override
    public void run() {
        // Declared outside the try so the catch can strip the address text from the error message.
        InetSocketAddress inetSocketAddress = null;
        try {
            inetSocketAddress = new InetSocketAddress(this.host, this.port);
            // Checked after each step; an early return keeps whatever was already set, such as the
            // connection field.
            if (this.connection.aborted) {
                return;
            }

            this.connection.connection = ClientConnection.connectToServer(inetSocketAddress, this.client.options.useNativeTransport());
            if (this.connection.aborted) {
                return;
            }

            // The listener is installed before the handshake is sent; the final lambda argument
            // does nothing with the text it receives.
            this.connection.connection.setPacketListener(new LoginHandler(this.connection.connection, this.client, this.connection.client, (textNode) -> {
            }));
            if (this.connection.aborted) {
                return;
            }

            this.connection.connection.send(new HandshakePacket(this.host, this.port, ProtocolState.LOGIN));
            if (this.connection.aborted) {
                return;
            }

            this.connection.connection.send(new ProfilePacket(this.client.getUser().toGameProfile()));
            this.client.setCurrentServer(this.auth.newEntry(this.host));
        } catch (Exception exception) {
            // Resource state is reset on any failure, even after an abort, before deciding whether
            // to report it.
            this.client.getResourceState().reset();
            // An aborted attempt fails silently; only a live attempt logs the error and shows the
            // disconnected screen.
            if (this.connection.aborted) {
            } else
            {
                RealmsConnection.LOGGER.error("Couldn't connect to world", exception);
                String message = exception.toString();
                if (inetSocketAddress != null) {
                    message = message.replace(inetSocketAddress.toString(), "");
                }

                final DisconnectedScreen screen = new DisconnectedScreen(this.connection.client, ComponentFactory.CONNECT_FAILED_TITLE, new TranslatableComponent("disconnect.genericReason", message));
                final Minecraft executor = this.client;
                final Minecraft target = this.client;
                // The screen change is passed to the client's execute instead of being done
                // directly on this worker thread.
                executor.execute(() -> target.setScreen(screen));
            }
        }
    }
}
