package com.prisavo.client;

/**
 * Returns a ContainerListener2 for the given int; implementors define what the int selects.
 */
public interface ItemSupplier {
    ContainerListener2 getListener(int background);
}
