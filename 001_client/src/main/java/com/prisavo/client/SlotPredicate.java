/*
 * A single-method test on two ints and a Style, so a lambda can supply it.
 */
package com.prisavo.client;

@FunctionalInterface
public interface SlotPredicate {
	boolean test(int p_42415_, Style p_42416_, int p_42417_);
}
