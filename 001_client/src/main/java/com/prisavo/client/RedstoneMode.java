package com.prisavo.client;

/**
 * How a command block runs: when chained from the one before it, every tick, or on a redstone
 * pulse. The order is the one written to the network.
 */
public enum RedstoneMode {
    SEQUENCE,
    AUTO,
    REDSTONE;
}
