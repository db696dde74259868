/*
 * A single-method callback given options, an option and an untyped value; it can be written as a
 * lambda.
 */
package com.prisavo.client;

@FunctionalInterface
public interface StateApplier {
    void apply(GameOptions options, Option option, Object value);
}
