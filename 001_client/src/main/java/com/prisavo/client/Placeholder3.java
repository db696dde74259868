/*
 * Declares an empty final class with no members.
 */
package com.prisavo.client;

public final class Placeholder3 {}
