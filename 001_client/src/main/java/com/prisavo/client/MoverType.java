package com.prisavo.client;

/**
 * What moves an entity in Entity.move: its own motion, a player's input, a piston, a shulker box
 * or a shulker.
 */
public enum MoverType {
    SELF,
    PLAYER,
    PISTON,
    SHULKER_BOX,
    SHULKER
}
