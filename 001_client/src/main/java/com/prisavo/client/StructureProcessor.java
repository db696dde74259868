package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class StructureProcessor {

    /**
     * Implementations may return null, so callers must handle a null result.
     */
    @Nullable
    public abstract StructureBlockInfo placeFeature(BlockAccess worldView, BlockPos pos,
                                                    BlockPos originPos,
                                                    StructureBlockInfo rawBlockInfo,
                                                    StructureBlockInfo blockInfo,
                                                    SettingsBuilder settings);

    public abstract Placement getPlacement();
}
