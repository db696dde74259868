/*
 * Holds a TextNode owner together with a Guava RateLimiter, both public and set once.
 */
package com.prisavo.client;

import com.google.common.util.concurrent.RateLimiter;

public final class LimitedHandle {
	
	public final RateLimiter limiter;
	public final TextNode owner;
	
	public LimitedHandle(TextNode owner, RateLimiter limiter)
	{
		this.owner = owner;
		this.limiter = limiter;
	}
}
