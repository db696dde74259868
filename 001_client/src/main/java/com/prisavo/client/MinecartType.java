/*
 * Seven minecart kinds, from plain rideable to command block.
 */
package com.prisavo.client;

public enum MinecartType {

    RIDEABLE,
    CHEST,
    FURNACE,
    TNT,
    SPAWNER,
    HOPPER,
    COMMAND_BLOCK
}
