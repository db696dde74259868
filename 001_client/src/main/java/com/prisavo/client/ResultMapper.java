/*
 * Single method mapping an ObjectOperations value to any result object.
 */
package com.prisavo.client;

public interface ResultMapper {
    Object apply(final ObjectOperations d);
}
