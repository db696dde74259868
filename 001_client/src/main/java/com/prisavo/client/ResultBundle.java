/*
 * Holds a result's item list, success flag and message exactly as passed to the constructor;
 * getMessage is marked nullable, so callers must allow for no message.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class ResultBundle {
	private final String message;
	private final List items;
	private final boolean success;

	public ResultBundle(List items, boolean success, String message) {
		this.items = items;
		this.success = success;
		this.message = message;
	}

	@Nullable
	public String getMessage() {
		return this.message;
	}

	public List getItems() {
		return this.items;
	}

	public boolean isSuccess() {
		return this.success;
	}
}
