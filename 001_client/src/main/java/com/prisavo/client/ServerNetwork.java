package com.prisavo.client;

import java.util.Collections;
import java.util.List;

import com.google.common.collect.Lists;

/**
 * The integrated server's side of its connections: the server they belong to and the
 * serverbound connections its channels have opened (ServerChannelInitializer adds each one).
 */
public final class ServerNetwork {
    public final ListenerHub server;
    /** Added to from the network threads, so the list is synchronized. */
    public final List<ClientConnection> connections = Collections.synchronizedList(Lists.newArrayList());

    public ServerNetwork(ListenerHub server) {
        this.server = server;
    }
}
