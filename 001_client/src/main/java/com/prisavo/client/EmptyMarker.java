/*
 * An interface with no members, usable only as a type marker.
 */
package com.prisavo.client;

public interface EmptyMarker {
}
