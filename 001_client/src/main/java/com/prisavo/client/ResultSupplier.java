/*
 * Supplies an Item through getBlockType; implementations choose which item.
 */
package com.prisavo.client;

public interface ResultSupplier {
   Item getBlockType();
}
