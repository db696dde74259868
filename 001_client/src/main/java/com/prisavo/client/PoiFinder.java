package com.prisavo.client;

import java.util.Hashtable;
import java.util.Optional;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Looks up where a typed server address points on to: a DNS service record for the host names
 * the host and port to connect to instead.
 */
@FunctionalInterface
public interface PoiFinder {
	Logger LOGGER = LogManager.getLogger();
	/**
	 * The service record asked for. The code gives no service name; the client's own name is used.
	 */
	String SERVICE_PREFIX = "_prisavo._tcp.";

	Optional<ServerAddress2> findPoi(ServerAddress2 address);

	/**
	 * A lookup through the system's DNS: the first service record "priority weight port target"
	 * found for the host gives the new address; no record, or no DNS, gives an empty result.
	 */
	static PoiFinder createDefault() {
		return address -> {
			final Hashtable<String, String> env = new Hashtable<>();
			env.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");
			env.put("java.naming.provider.url", "dns:");
			try {
				final DirContext context = new InitialDirContext(env);
				try {
					final Attribute records = context.getAttributes(SERVICE_PREFIX + address.getHost2(), new String[] {"SRV"}).get("srv");
					if (records == null || records.size() == 0) {
						return Optional.empty();
					}
					final String[] parts = records.get(0).toString().split(" ", 4);
					if (parts.length < 4) {
						return Optional.empty();
					}
					String target = parts[3];
					if (target.endsWith(".")) {
						target = target.substring(0, target.length() - 1);
					}
					return Optional.of(new ServerAddress2(target, Integer.parseInt(parts[2])));
				} finally {
					context.close();
				}
			} catch (final NamingException | NumberFormatException e) {
				LOGGER.debug("No service record for {}", address.getHost2(), e);
				return Optional.empty();
			}
		};
	}
}
