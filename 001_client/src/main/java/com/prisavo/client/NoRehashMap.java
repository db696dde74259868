/*
 * Object-to-byte linked map whose rehash does nothing, so it keeps the bucket count set at
 * construction.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2ByteLinkedOpenHashMap;

public final class NoRehashMap extends Object2ByteLinkedOpenHashMap<Object>
{
    public NoRehashMap(int capacity)
    {
        super(capacity);
    }

    @Override
    public void rehash(int newNumBuckets)
    {}
}
