/*
 * Lists container kinds, from blocks such as anvil and hopper to the creative and player
 * inventories.
 */
package com.prisavo.client;

public enum ContainerType {
    ANVIL,
    BEACON,
    BREWING_STAND,
    CHEST,
    CRAFTING,
    DISPENSER,
    ENCHANTMENT,
    FURNACE,
    HOPPER,
    HORSE,
    VILLAGER,
    SHULKER_BOX,
    CREATIVE,
    INVENTORY
}
