package com.prisavo.client;

/**
 * A block that grows until it is mature; its loot asks MATURE before it drops the crop.
 */
public interface MaturableBlock {
    BooleanProperty MATURE = BooleanProperty.create("mature");
}
