/*
 * Source that gives a raw value and a conversion of it driven by a Provider.
 */
package com.prisavo.client;

public interface ConfigSource {

    Object getValue();

    Object convertTo(final Provider overflowValue);

}
