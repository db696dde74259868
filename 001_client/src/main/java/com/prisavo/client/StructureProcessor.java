/*
 * Base for processors that take a structure block's raw and current info, its positions and the
 * placement settings, and return replacement info or null. Each processor also reports its type.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class StructureProcessor {

    @Nullable
    public abstract StructureBlockInfo processBlock(BlockAccess worldView, BlockPos pos,
                                                    BlockPos originPos,
                                                    StructureBlockInfo rawBlockInfo,
                                                    StructureBlockInfo blockInfo,
                                                    SettingsBuilder settings);

    public abstract StructureProcessorType getType();
}
