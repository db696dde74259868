/*
 * Untyped functional interface that takes five arguments and returns one result.
 */
package com.prisavo.client;

@FunctionalInterface
public interface QuintFunction {
  Object apply(Object first, Object second, Object third, Object fourth, Object fifth);
}
