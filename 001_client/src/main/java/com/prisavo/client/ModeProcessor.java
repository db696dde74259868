package com.prisavo.client;

import com.google.common.collect.ImmutableList;

/**
 * The two block-ignore processors a sediment piece (SedimentFeature) picks between by its
 * config's enabledRule: ENABLED leaves out only the template's structure blocks, so the
 * template's air is placed too; DISABLED also leaves out its air. Both filter as
 * ListedBlockIgnoreProcessor does (the same lists as its IGNORE_STRUCTURE_BLOCKS and
 * IGNORE_AIR_AND_STRUCTURE_BLOCKS).
 */
public final class ModeProcessor extends ListedBlockIgnoreProcessor {
    public static final ModeProcessor ENABLED = new ModeProcessor(ImmutableList.of(Blocks2.STRUCTURE_BLOCK));
    public static final ModeProcessor DISABLED = new ModeProcessor(ImmutableList.of(Blocks2.AIR, Blocks2.STRUCTURE_BLOCK));

    private ModeProcessor(ImmutableList blocks) {
        super(blocks);
    }
}
