/*
 * Final class with no members, usable only as an empty marker instance.
 */
package com.prisavo.client;

public final class EmptyHolder2 {}
