/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.prisavo.client;

public final class ClientConstants2 {}
