package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The integrated server's listener while a connection logs in (ServerHandshakeHandler hands it on after
 * the handshake). The connection comes from this same process, so nothing is encrypted: the
 * player's hello is checked against the player list and answered with the login success, after
 * which both sides are in play. Packets arrive on the network thread, so the player is placed on
 * the server's next tick (the connection ticks this listener); its play connection then takes
 * over as the listener.
 */
public final class ServerLoginHandler implements NetworkHandler, TickablePacketListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private final ListenerHub server;
    private final ClientConnection connection;
    /** The profile of a login that went through, until the player is placed. */
    @Nullable
    private volatile GameProfile accepted;

    public ServerLoginHandler(ListenerHub server, ClientConnection connection) {
        this.server = server;
        this.connection = connection;
    }

    @Override
    public ClientConnection getPlayerInfo() {
        return this.connection;
    }

    /**
     * The connection is gone; the server only notes why.
     */
    @Override
    public void setScreen(TextNode reason) {
        LOGGER.info("Login connection lost: {}", reason.getString());
    }

    /**
     * The server sends no login queries, so an answer to one ends the login.
     */
    @Override
    public void handleStart(CustomPayloadPacket packet) {
        this.connection.disconnect(new PlainTextComponent("Unexpected login query answer " + packet.getPacketId()));
    }

    /**
     * The hello: a player the list refuses is disconnected with the list's reason; any other gets
     * the login success with its profile and the connection moves on to play.
     */
    @Override
    public void handleUpdate(ProfilePacket packet) {
        GameProfile profile = packet.getProfile();
        if (profile.getId() == null) {
            // The code gives no id scheme for a profile sent by name alone: a plain one made from
            // the name.
            profile = new GameProfile(UUID.nameUUIDFromBytes(profile.getName().getBytes(StandardCharsets.UTF_8)), profile.getName());
        }
        TextNode refusal = this.server.getPlayerList().canLogin(this.connection.getRemoteAddress(), profile);
        if (refusal != null) {
            this.connection.disconnect(refusal);
            return;
        }
        this.connection.send(new GameProfileMessage(profile));
        this.connection.setProtocol(ProtocolState.PLAY);
        this.accepted = profile;
    }

    /**
     * On the server's tick: the accepted player joins through the player list.
     */
    @Override
    public void tick() {
        GameProfile profile = this.accepted;
        if (profile != null) {
            this.accepted = null;
            this.server.getPlayerList().placeNewPlayer(this.connection, profile);
        }
    }

    /**
     * No key is sent on this connection, so a key answer ends the login.
     */
    @Override
    public void handleEnd(EncryptionResponsePacket packet) {
        this.connection.disconnect(new PlainTextComponent("Unexpected encryption answer"));
    }
}
