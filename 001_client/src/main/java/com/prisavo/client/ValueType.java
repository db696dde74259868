/*
 * Contract for a named value type that tests objects and formats them.
 */
package com.prisavo.client;

public interface ValueType {

    String getName();
    String format(Object object);
    boolean accepts(Object object);
    Class getValueClass();
}
