package com.prisavo.client;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.stream.Stream;

/**
 * Stands for the registry of the given key among a record's fields: it is not written, and on
 * reading it is taken from the registries of the RegistryOps the data is read with.
 */
public final class RegistryLookupCodec extends MapCodec<Registries> {
    private final ResourceKey registryKey;

    private RegistryLookupCodec(ResourceKey pRegistryKey) {
        this.registryKey = pRegistryKey;
    }

    public static RegistryLookupCodec create(ResourceKey pRegistryKey) {
        return new RegistryLookupCodec(pRegistryKey);
    }

    @Override
    public <T> Stream<T> keys(DynamicOps<T> pOps) {
        return Stream.empty();
    }

    @Override
    public <T> DataResult<Registries> decode(DynamicOps<T> pOps, MapLike<T> pInput) {
        if (!(pOps instanceof RegistryOps)) {
            return DataResult.error("Not a registry ops");
        }
        return (DataResult<Registries>) ((RegistryOps) pOps).lookup.findRegistry(this.registryKey).map(DataResult::success).orElseGet(() -> DataResult.error("Unknown registry: " + this.registryKey));
    }

    @Override
    public <T> RecordBuilder<T> encode(Registries pInput, DynamicOps<T> pOps, RecordBuilder<T> pPrefix) {
        return pPrefix;
    }

    @Override
    public String toString() {
        return "RegistryLookupCodec[" + this.registryKey + "]";
    }
}
