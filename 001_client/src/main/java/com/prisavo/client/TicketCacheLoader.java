/*
 * Guava CacheLoader that builds a new CachedLookup for each missing BlockPos key, using the stored
 * level and useCache flag. load delegates to lookup, which can also be called directly.
 */
package com.prisavo.client;

import com.google.common.cache.CacheLoader;

public final class TicketCacheLoader extends CacheLoader<BlockPos, CachedLookup> {

    @Override
    public CachedLookup load(BlockPos key) throws Exception {
        return lookup(key);
    }

    private final BlockAccess level;
    private final boolean useCache;

    public TicketCacheLoader(BlockAccess level, boolean useCache) {
        this.level = level;
        this.useCache = useCache;
    }

    public CachedLookup lookup(BlockPos pos){
        return new CachedLookup(this.level, pos, useCache);
    }

}
