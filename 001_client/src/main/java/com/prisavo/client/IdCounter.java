/*
 * Thread-shared sequential ID source: next() returns and then increments, and reset() rewinds to
 * the starting ID.
 */
package com.prisavo.client;

public final class IdCounter
{
	private int startId;
	private int nextId;

	public synchronized int next()
	{
		return nextId++;
	}

	public synchronized void reset()
	{
		nextId = startId;
	}

	public int current()
	{
		return nextId;
	}

	public IdCounter(final int startId)
	{
		this.startId = startId;
		this.nextId = startId;
	}
}
