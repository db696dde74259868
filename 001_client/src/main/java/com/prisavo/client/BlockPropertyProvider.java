package com.prisavo.client;

/**
 * Makes the texture and model holder of a block.
 */
@FunctionalInterface
public interface BlockPropertyProvider {
    BlockHolder forBlock(CustomBlock block);
}
