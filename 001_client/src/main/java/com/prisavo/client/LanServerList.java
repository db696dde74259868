/*
 * Synchronized list of LAN servers built from announcement messages. Entries are deduplicated by
 * host:port. The dirty flag is raised only when a new server is added, and stays set until
 * clearDirty().
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

public final class LanServerList
{
	private boolean dirty;
	private final List<TimedEntry> servers = Lists.newArrayList();

	public synchronized boolean isDirty()
	{
		return dirty;
	}

	public synchronized void clearDirty()
	{
		dirty = false;
	}

	public synchronized List getServers()
	{
		return Collections.unmodifiableList(servers);
	}

	public synchronized void addServer(final String motd, final InetAddress address)
	{
		final String name = TextBuilderResult.parseMotd(motd);
		final String port = TextBuilderResult.parseAddress(motd);

		// Announcements whose port cannot be parsed are dropped.
		if(port != null)
		{
			final String fullAddress = address.getHostAddress() + ":" + port;
			boolean found = false;

			for(final TimedEntry entry : servers)
			{
				// A server already listed only has its timestamp refreshed, which does not mark
				// the list dirty.
				if(entry.getValue().equals(fullAddress))
				{
					found = true;
					entry.resetTimestamp();
					break;
				}
			}

			if(!found)
			{
				servers.add(new TimedEntry(name, fullAddress));
				dirty = true;
			}
		}
	}
}
