/*
 * Three-valued outcome: NONE, BREAK or DESTROY, declared in that ordinal order.
 */
package com.prisavo.client;

public enum DestroyResult {
	NONE,
	BREAK,
	DESTROY;
}
