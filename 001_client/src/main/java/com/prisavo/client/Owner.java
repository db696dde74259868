package com.prisavo.client;

/**
 * A container block whose viewers an OwnedBlockListener counts: it plays the open and close sounds
 * and shows itself open while anyone looks into it.
 */
public interface Owner {
    void playSound(BlockState state, ConfigHolder sound);

    void updateBlockState(BlockState state, boolean open);
}
