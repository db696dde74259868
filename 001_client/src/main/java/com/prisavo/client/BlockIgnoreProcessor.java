package com.prisavo.client;

/**
 * The block-ignore step a pool element puts first when it places its template: the preset of
 * ListedBlockIgnoreProcessor that leaves out the template's structure blocks.
 */
public final class BlockIgnoreProcessor {
    public static final ListedBlockIgnoreProcessor INSTANCE = ListedBlockIgnoreProcessor.IGNORE_STRUCTURE_BLOCKS;

    private BlockIgnoreProcessor() {
    }
}
