/*
 * Structure processor that drops any block whose behaviour is in a fixed list, with shared
 * instances for air, structure blocks and both, and a codec storing the list under "blocks".
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;

import javax.annotation.Nullable;

public class ListedBlockIgnoreProcessor extends StructureProcessor {
    public static final ListedBlockIgnoreProcessor IGNORE_AIR_AND_STRUCTURE_BLOCKS;
    public static final ListedBlockIgnoreProcessor IGNORE_AIR;
    private final ImmutableList blocks;
    /**
     * Decoding reads each entry as a block state and keeps only its behaviour; encoding writes
     * each behaviour's default state, so state properties in the data are not preserved.
     */
    public static final Codec CODEC = BlockState.CODEC.xmap(BlockBase::getBehaviour, CustomBlock::defaultBlockState).listOf().fieldOf("blocks").xmap(ListedBlockIgnoreProcessor::new, processor -> {
        return processor.blocks;
    }).codec();
    public static final ListedBlockIgnoreProcessor IGNORE_STRUCTURE_BLOCKS = new ListedBlockIgnoreProcessor(ImmutableList.of(Blocks2.STRUCTURE_BLOCK));

    static {
        IGNORE_AIR = new ListedBlockIgnoreProcessor(ImmutableList.of(Blocks2.AIR));
        IGNORE_AIR_AND_STRUCTURE_BLOCKS = new ListedBlockIgnoreProcessor(ImmutableList.of(Blocks2.AIR, Blocks2.STRUCTURE_BLOCK));
    }

    @Override // com.prisavo.client.StructureProcessor
    @Nullable
    public StructureBlockInfo processBlock(BlockAccess level, BlockPos offset, BlockPos pos, StructureBlockInfo blockInfo, StructureBlockInfo relativeBlockInfo, SettingsBuilder settings) {
        // The match uses relativeBlockInfo's behaviour, and a listed block gives null while any
        // other passes through unchanged.
        if (this.blocks.contains(relativeBlockInfo.settings.getBehaviour())) {
            return null;
        }
        return relativeBlockInfo;
    }

    @Override // com.prisavo.client.StructureProcessor
    public StructureProcessorType getType() {
        return StructureProcessorType.BLOCK_IGNORE;
    }

    public ListedBlockIgnoreProcessor(List blocks) {
        // copyOf takes a snapshot, so later changes to the caller's list do not affect this
        // processor.
        this.blocks = ImmutableList.copyOf(blocks);
    }
}
