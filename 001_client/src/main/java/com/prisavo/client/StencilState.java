/*
 * Mutable stencil settings whose defaults are compare function 519, reference value -1 and mask 0.
 */
package com.prisavo.client;

public final class StencilState {
	public int mask;
	public int compareFunc = 519;
	public int referenceValue = -1;
}
