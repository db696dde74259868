/*
 * Functional interface taking four untyped arguments and returning one untyped result.
 */
package com.prisavo.client;

@FunctionalInterface
public interface QuadFunction {
   Object apply(Object first, Object second, Object third, Object fourth);
}
