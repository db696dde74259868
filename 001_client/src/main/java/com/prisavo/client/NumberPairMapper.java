/*
 * Function that builds a NumberRange from two numbers, either of which may be null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

@FunctionalInterface
public interface NumberPairMapper {
	NumberRange map(@Nullable Number first, @Nullable Number second);
}
