/*
 * Cache loader that records, for each shape key, whether the shape matches the full cube.
 */
package com.prisavo.client;

import com.google.common.cache.CacheLoader;

public final class NonAirChunkLoader extends CacheLoader {
    public Object load(Object key) throws Exception {
        return this.isNonAir((VoxelShape)key);
    }

    public Boolean isNonAir(VoxelShape pShape) {
        return !RegionOps.overlaps(RegionOps.one(), pShape, BoolOp.NOT_SAME);
    }
}
