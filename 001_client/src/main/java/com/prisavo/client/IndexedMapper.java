/*
 * Maps an int together with an object to an int result.
 */
package com.prisavo.client;

public interface IndexedMapper {
	int apply(int x, Object y);
}
