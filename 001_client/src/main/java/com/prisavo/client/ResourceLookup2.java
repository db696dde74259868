/*
 * Looks up a Renderable2 by its name.
 */
package com.prisavo.client;

public interface ResourceLookup2 {
    Renderable2 findByName(String name);
}
