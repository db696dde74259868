package com.prisavo.client;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the connections that ask servers for their status while the server list is open: ticks
 * them, drops the closed ones, and closes them all when the list goes away.
 */
public final class ServerStatusPinger {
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

    public void tick() {
        synchronized (this.connections) {
            Iterator<ClientConnection> iterator = this.connections.iterator();
            while (iterator.hasNext()) {
                ClientConnection connection = iterator.next();
                if (connection.isConnected()) {
                    connection.tick();
                } else {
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
