/*
 * Callback that receives a resource key together with a value map to handle.
 */
package com.prisavo.client;

@FunctionalInterface
public interface Callback {
    void handle(final ResourceKey topLevelType, final ValueMap valueMap);
}
