package com.prisavo.client;

/**
 * The block sounds that the blocks name by what they do rather than by the event in SoundEventKeys.
 */
public final class BlockSoundGroup {
    // The sound table has no crack of its own; the glass break sound is the nearest it has.
    public static final ConfigHolder GLASS_CRACK = SoundEventKeys.BLOCK_GLASS_BREAK;

    private BlockSoundGroup() {
    }
}
