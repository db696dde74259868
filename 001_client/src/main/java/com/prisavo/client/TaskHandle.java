/*
 * Groups a thread, a future and a name, all three set once in the constructor.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;

public final class TaskHandle {
	private final CompletableFuture future;
	private final Thread thread;
	private final String name;

	public TaskHandle(Thread thread, CompletableFuture future, String name) {
		this.thread = thread;
		this.future = future;
		this.name = name;
	}
}
