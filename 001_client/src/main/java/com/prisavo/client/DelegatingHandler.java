/*
 * Routes update notifications and permission checks to a per-position UpdateSink chosen by the
 * resolver function, while itself reporting zero strength and never being blocked.
 */
package com.prisavo.client;

import java.util.function.Function;

/**
 * Forwards updates to the handler that the resolver returns for each position.
 */
public final class DelegatingHandler implements UpdateSink {
	private final Function resolver;

	public DelegatingHandler(Function resolverIn) {
		this.resolver = resolverIn;
	}

	@Override
	public int getStrength() {
		return 0;
	}

	@Override
	public boolean isBlocked(BlockPos pos, Object level) {
		return false;
	}

	/**
	 * The resolver is called anew on every call, so each position can reach a different sink. Its
	 * result must be an UpdateSink, or the cast throws.
	 */
	@Override
	public void notifyUpdate(BlockPos pos, Object location, int neighborUpdateFlags, TickPriority recursionLeft)
	{
		((UpdateSink) this.resolver.apply(pos)).notifyUpdate(pos, location, neighborUpdateFlags, recursionLeft);
	}

	@Override
	public boolean isAllowed(BlockPos pos, Object level)
	{
		return ((UpdateSink) this.resolver.apply(pos)).isAllowed(pos, level);
	}
}
