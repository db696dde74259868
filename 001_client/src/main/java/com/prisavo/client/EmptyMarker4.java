/*
 * Declares an interface with no members, used only as a type.
 */
package com.prisavo.client;

public interface EmptyMarker4 {}
