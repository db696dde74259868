/*
 * Wraps an InetSocketAddress for the ServerAddress interface. getHostName2 returns the numeric IP
 * text and getHostString returns the host name, which Java may obtain by a reverse lookup.
 */
package com.prisavo.client;

import java.net.InetSocketAddress;

public final class SocketEndpoint implements ServerAddress {
    public final InetSocketAddress address;

    public SocketEndpoint(final InetSocketAddress inetSocketAddress) {
        this.address = inetSocketAddress;
    }

    @Override
    public InetSocketAddress getSocketAddress() {
        return this.address;
    }

    @Override
    public String getHostName2() {
        // Needs a resolved address, since getAddress returns null for an unresolved one.
        return this.address.getAddress().getHostAddress();
    }

    @Override
    public String getHostString() {
        return this.address.getAddress().getHostName();
    }

    @Override
    public int getPort() {
        return this.address.getPort();
    }
}
