package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * A Feature3 built from a given codec whose factory creates SpawnAction instances through its
 * constructor.
 */
public final class NestedComponentType extends Feature3 {
    
    public NestedComponentType(Codec codec) {
        super(codec);
    }
    
    @Override
    public ChunkEntityFactory getFactory() {
        return SpawnAction::new;
    }
}
