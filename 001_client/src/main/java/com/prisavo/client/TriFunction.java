/*
 * Untyped three-argument function returning an Object; callers cast the arguments and result.
 */
package com.prisavo.client;

@FunctionalInterface
public interface TriFunction {
   Object apply(Object first, Object second, Object third);
}
