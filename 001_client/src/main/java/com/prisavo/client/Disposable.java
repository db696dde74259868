/*
 * Lets an object release its resources through dispose, with a static helper that calls it only
 * for implementers.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface Disposable {
	public void dispose();

	/**
	 * Null and non-Disposable arguments do nothing, since instanceof is false for both.
	 */
	public static void disposeIfNeeded(@Nullable final Object pObject) {
		if (pObject instanceof Disposable) {
			((Disposable) pObject).dispose();
		}

	}
}
