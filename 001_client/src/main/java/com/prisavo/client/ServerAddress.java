/*
 * Host and port view of a server; of wraps an InetSocketAddress in a SocketEndpoint.
 */
package com.prisavo.client;

import java.net.InetSocketAddress;

public interface ServerAddress {
	String getHostName2();

	InetSocketAddress getSocketAddress();

	int getPort();

	String getHostString();

	static ServerAddress of(final InetSocketAddress address) {
		return new SocketEndpoint(address);
	}
}
