package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Locale;
import java.util.Set;

/**
 * Checks a server address against the hosts the client refuses to connect to, both as typed and
 * once resolved.
 */
public interface SpawnValidator {
	boolean isValid(ServerAddress address);

	boolean isAllowed(ServerAddress2 address);

	/**
	 * A check against the given hosts, compared without regard to case.
	 */
	static SpawnValidator of(final Set<String> blockedHosts) {
		return new SpawnValidator() {
			@Override
			public boolean isValid(final ServerAddress address) {
				return !isBlocked(address.getHostName2()) && !isBlocked(address.getHostString());
			}

			@Override
			public boolean isAllowed(final ServerAddress2 address) {
				return !isBlocked(address.getHost2());
			}

			private boolean isBlocked(final String host) {
				return host != null && blockedHosts.contains(host.toLowerCase(Locale.ROOT));
			}
		};
	}

	/**
	 * The client ships no list of blocked hosts, so the default check starts from an empty one.
	 */
	static SpawnValidator createDefault() {
		return of(ImmutableSet.of());
	}
}
