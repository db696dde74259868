/*
 * An object-to-byte linked open-hash map whose rehash does nothing, so its table stays at the size
 * set by the constructor's capacity and load factor.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2ByteLinkedOpenHashMap;

public final class NoRehashByteMap extends Object2ByteLinkedOpenHashMap<Object> {
    public NoRehashByteMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public void rehash(int newN) {
    }
}
