/*
 * Declares a final class with no members, fields or behavior.
 */
package com.prisavo.client;

public final class EmptyHolder3 {}
