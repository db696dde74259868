/*
 * Lists six inventory kinds, from horse-type mounts to dispenser and dropper.
 */
package com.prisavo.client;

public enum InventoryKind {
    HORSE,
    DONKEY,
    MULE,
    LLAMA,
    DISPENSER,
    DROPPER;
}
