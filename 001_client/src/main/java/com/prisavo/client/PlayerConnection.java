package com.prisavo.client;

import io.netty.util.concurrent.GenericFutureListener;

import java.util.Collections;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The server side of one player's play connection: it sends the player's packets over the
 * network connection and moves the client's player to where the server puts it.
 */
public final class PlayerConnection {
    public static final Logger LOGGER = LogManager.getLogger();
    /**
     * The connection to the player's client.
     */
    public final ClientConnection server;
    public ServerSidePlayer player;
    private int teleportId;

    public PlayerConnection(ClientConnection handler, ServerSidePlayer player) {
        this.server = handler;
        this.player = player;
        player.connection = this;
    }

    public ClientConnection getHandler() {
        return this.server;
    }

    public void send(Listenable packet) {
        this.sendWithListener(packet, null);
    }

    public void sendWithListener(Listenable packet, @Nullable GenericFutureListener listener) {
        this.server.sendPacket(packet, listener);
    }

    /**
     * The reason is sent to the client first; the channel closes once that send completes.
     */
    public void disconnect(TextNode reason) {
        this.server.sendPacket(new DisconnectPacket(reason), (future) -> {
            this.server.disconnect(reason);
        });
        this.server.disableAutoRead();
    }

    /**
     * Places the player and tells the client, with a new id for the client to confirm.
     */
    public void teleport(double x, double y, double z, float yRot, float xRot) {
        this.sendPosition(x, y, z, yRot, xRot, false);
    }

    /**
     * As teleport, with the packet's last flag set: the player is set down off a vehicle.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.sendPosition(x, y, z, yRot, xRot, true);
    }

    private void sendPosition(double x, double y, double z, float yRot, float xRot, boolean dismount) {
        this.player.absMoveTo(x, y, z, yRot, xRot);
        if (++this.teleportId == Integer.MAX_VALUE) {
            this.teleportId = 0;
        }
        this.send(new PlayerPositionPacket2(x, y, z, yRot, xRot, Collections.emptySet(), this.teleportId, dismount));
    }

    public void flushChannel() {
        this.server.sendBuffered();
    }
}
