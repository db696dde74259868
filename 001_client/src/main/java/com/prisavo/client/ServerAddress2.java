package com.prisavo.client;

import com.google.common.net.HostAndPort;

/**
 * A server address as the player typed it: a host name (not yet resolved) and a port.
 */
public final class ServerAddress2 {
	/**
	 * The port taken when the text names none. The code gives none; this is the port the game's
	 * servers listen on unless told otherwise.
	 */
	private static final int DEFAULT_PORT = 25565;

	private final String host;
	private final int port;

	public ServerAddress2(final String host, final int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * Reads "host", "host:port" or "[ipv6]:port". Text that is no valid address is kept whole as
	 * the host, so it fails when it is resolved.
	 */
	public static ServerAddress2 parse(final String text) {
		final String trimmed = text.trim();
		try {
			final HostAndPort hostAndPort = HostAndPort.fromString(trimmed).withDefaultPort(DEFAULT_PORT);
			if (!hostAndPort.getHost().isEmpty()) {
				return new ServerAddress2(hostAndPort.getHost(), hostAndPort.getPort());
			}
		} catch (final IllegalArgumentException e) {
			// Falls through to the whole text as the host.
		}
		return new ServerAddress2(trimmed, DEFAULT_PORT);
	}

	public String getHost2() {
		return this.host;
	}

	public int getPort() {
		return this.port;
	}
}
