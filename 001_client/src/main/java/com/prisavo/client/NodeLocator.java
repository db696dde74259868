/*
 * Declares a lookup that returns the Vector3 at integer x, y, z coordinates.
 */
package com.prisavo.client;

@NonnullByDefault
public interface NodeLocator {
    Vector3 getNodeAt(final int x, final int y, final int z);
}
