package com.prisavo.client;

import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;

import java.util.Collection;
import java.util.Optional;

/**
 * Where registry elements are read from: the element files under a registry's folder, and one
 * element decoded with the given decoder (empty when there is no such file).
 */
public interface SerializationProvider {
    Collection getDependencies(ResourceKey registryKey);

    Optional decodeWith(DynamicOps ops, ResourceKey registryKey, ResourceKey elementKey, Decoder decoder);
}
