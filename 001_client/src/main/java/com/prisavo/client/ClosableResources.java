/*
 * Bundles a pack repository, client session and resource store behind getters so they travel
 * together; close shuts the pack repository first and then the session, in that order.
 */
package com.prisavo.client;

public final class ClosableResources implements AutoCloseable {

	private final PackRepository pack;

	private final ResourceStore store;

	private final ClientSession manager;

	public ClientSession getManager() {
		return manager;
	}

	public PackRepository getPack() {
		return pack;
	}

	public ResourceStore getStore() {
		return store;
	}

	public ClosableResources(PackRepository repo, ClientSession mgr, ResourceStore store) {
		pack = repo;
		manager = mgr;
		this.store = store;
	}

	@Override
	public void close() {
		pack.close();
		manager.close();
	}
}
