/*
 * Declares a single callback that takes a string key and a value and returns an object.
 */
package com.prisavo.client;

@FunctionalInterface
public interface Asserter
{
   Object assertValue(String key, Object value);
}
