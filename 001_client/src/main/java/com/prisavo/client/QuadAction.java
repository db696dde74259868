/*
 * Callback receiving a level, block position, block state and block entity.
 */
package com.prisavo.client;

@FunctionalInterface
public interface QuadAction {
	void invoke(Level a, BlockPos b, BlockState c, BlockEntity d);
}
