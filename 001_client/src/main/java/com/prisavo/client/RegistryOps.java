/*
 * Wraps other DynamicOps and encodes a value as the location of its ResourceKey when the registry
 * lookup knows both the registry and the value. Otherwise it falls back to the given codec.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

public final class RegistryOps extends DelegatingOps {
    final RegistryLoader2 lookup;

    private RegistryOps(DynamicOps pDelegate, RegistryLoader2 pLookup) {
        super(pDelegate);
        this.lookup = pLookup;
    }

    public DataResult encodeOrDispatch(Object pValue, Object pPrefix, ResourceKey pRegistryKey, Codec pCodec) {
        Optional<RegistryBase> optional = this.lookup.lookupRegistry(pRegistryKey);
        if (optional.isPresent()) {
            Optional<ResourceKey> optional1 = optional.get().getResourceKey(pValue);
            if (optional1.isPresent()) {
                ResourceKey resourcelocation = optional1.get();
                // A registry value is written with the wrapped ops, as a plain resource location.
                return ResourceLocation.CODEC.encode(resourcelocation.location(), this.delegate, pPrefix);
            }
        }

        // Passing this rather than the delegate means nested values inside the codec also get the
        // registry lookup.
        return pCodec.encode(pValue, this, pPrefix);
    }

    public static RegistryOps create(DynamicOps pDelegate, RegistryLoader2 pLookup) {
        return new RegistryOps(pDelegate, pLookup);
    }
}
