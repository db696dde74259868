package com.prisavo.client;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Resolves a server address as typed (host name and port) to the endpoint to connect to.
 */
@FunctionalInterface
public interface SleepFinder {
	Logger LOGGER = LogManager.getLogger();

	/**
	 * Resolves the host through the system's name lookup; a host that cannot be resolved gives
	 * an empty result.
	 */
	SleepFinder DEFAULT = address -> {
		try {
			final InetAddress inetAddress = InetAddress.getByName(address.getHost2());
			return Optional.of(ServerAddress.of(new InetSocketAddress(inetAddress, address.getPort())));
		} catch (final UnknownHostException e) {
			LOGGER.debug("Couldn't resolve server {} address", address.getHost2(), e);
			return Optional.empty();
		}
	};

	Optional<ServerAddress> findAddress(ServerAddress2 address);
}
