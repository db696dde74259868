package com.prisavo.client;

/**
 * Decides whether a server may be joined: true lets the address through. It is asked with the
 * resolved address and with the address as typed.
 */
public interface AddressFilter {
	boolean matchesResource(ServerAddress address);

	boolean matches(ServerAddress2 address);
}
