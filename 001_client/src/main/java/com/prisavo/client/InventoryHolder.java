/*
 * Gives access to an ItemContainer marked with ItemAccessor.
 */
package com.prisavo.client;

public interface InventoryHolder {

    @ItemAccessor
    ItemContainer getInventory();
}
