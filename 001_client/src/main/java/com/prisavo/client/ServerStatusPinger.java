package com.prisavo.client;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps the connections that ask servers for their status while the server list is open: ticks
 * them, drops the closed ones, and closes them all when the list goes away.
 */
public final class ServerStatusPinger {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Splits the fields of an old-style status reply. The code does not give the separator; the
     * fields are taken as NUL-separated.
     */
    public static final Splitter RESPONSE_SPLITTER = Splitter.on('\0').limit(6);
    private final List<ClientConnection> connections = Collections.synchronizedList(Lists.newArrayList());

    /**
     * The player count as "online/max".
     */
    public static TextNode formatPlayerCount(int online, int max) {
        return new PlainTextComponent(online + "/" + max);
    }

    /**
     * Asks the entry's server for its status on a new connection, kept here: the handshake
     * announces the status state and the request follows. The answer gives the entry its message,
     * version and players (or the incompatible text); then a ping measures the time there and back,
     * shown after the players. A server that ends the connection without a status is asked once
     * more the older way (ConnectionInitializer). A name that doesn't resolve throws
     * UnknownHostException; a server that can't be reached throws what the connection throws.
     */
    public void pingServer(final ServerData server) throws UnknownHostException {
        ServerAddress2 address = ServerAddress2.parse(server.ip);
        final InetSocketAddress socketAddress = new InetSocketAddress(address.getHost2(), address.getPort());
        if (socketAddress.isUnresolved()) {
            throw new UnknownHostException(address.getHost2());
        }
        final ClientConnection connection = ClientConnection.connectToServer(socketAddress, false);
        this.connections.add(connection);
        connection.setPacketListener(new ClientStatusListener() {
            private boolean received;

            @Override
            public void onStateChange(JsonPayloadPacket packet) {
                if (this.received) {
                    connection.disconnect(new TranslatableComponent("multiplayer.status.unrequested"));
                    return;
                }
                this.received = true;
                SourceSettings status = packet.getPayload();
                server.motdState = status.getSecondary() == null ? PlainTextComponent.EMPTY : status.getSecondary();
                if (status.getPrimary() != null) {
                    server.ping = new PlainTextComponent(status.getPrimary().getName());
                    server.protocolVersion = status.getPrimary().getAmount();
                }
                if (server.protocolVersion != ForbiddenChars.getCurrentVersion().getProtocolVersion()) {
                    server.pingState = ServerSelectionList.incompatibleText;
                } else if (status.getTertiary() != null) {
                    server.pingState = formatPlayerCount(status.getTertiary().getOnlineCount(), status.getTertiary().getMaxCount());
                }
                connection.send(new LongPayload(Util.getMillis()));
            }

            @Override
            public void onEntityChange(LongPacket packet) {
                String players = server.pingState == null ? "" : server.pingState.getString() + "  ";
                server.pingState = new PlainTextComponent(players + (Util.getMillis() - packet.getValue()) + " ms");
                connection.disconnect(new TranslatableComponent("multiplayer.status.finished"));
            }

            @Override
            public ClientConnection getPlayerInfo() {
                return connection;
            }

            @Override
            public void setScreen(TextNode reason) {
                if (!this.received) {
                    LOGGER.error("Can't ping {}: {}", server.ip, reason.getString());
                    ServerStatusPinger.this.pingLegacyServer(socketAddress, server);
                }
            }
        });
        connection.send(new HandshakePacket(address.getHost2(), address.getPort(), ProtocolState.STATUS));
        connection.send(new VisitorAdapter());
    }

    /**
     * The older status ping: one request on a plain channel, whose reply PingHandler reads into the
     * entry.
     */
    private void pingLegacyServer(InetSocketAddress address, ServerData server) {
        new Bootstrap().group((EventLoopGroup) ClientConnection.NIO_CLIENT_GROUP.get()).handler(new ConnectionInitializer(this, address, server)).channel(NioSocketChannel.class).connect(address.getAddress(), address.getPort());
    }

    public void tick() {
        synchronized (this.connections) {
            Iterator<ClientConnection> iterator = this.connections.iterator();
            while (iterator.hasNext()) {
                ClientConnection connection = iterator.next();
                if (connection.isConnected()) {
                    connection.tick();
                } else if (!connection.hasNoChannel()) {
                    // A connection whose channel isn't open yet stays; one that closed goes.
                    iterator.remove();
                    connection.handleDisconnection2();
                }
            }
        }
    }

    public void removeAll() {
        synchronized (this.connections) {
            Iterator<ClientConnection> iterator = this.connections.iterator();
            while (iterator.hasNext()) {
                ClientConnection connection = iterator.next();
                if (connection.isConnected()) {
                    iterator.remove();
                    connection.disconnect(new TranslatableComponent("multiplayer.disconnect.generic"));
                }
            }
        }
    }
}
