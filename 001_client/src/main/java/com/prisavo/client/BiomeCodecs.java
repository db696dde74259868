package com.prisavo.client;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;
import java.util.Optional;

/**
 * Codecs shared by registry-backed values: by reference or inline, and dimension keys.
 */
public final class BiomeCodecs {
    public static final Codec<ResourceKey> DIMENSION_CODEC = ResourceLocation.CODEC.xmap((location) -> ResourceKey.create(Registries.DIMENSION, location), ResourceKey::location);

    private BiomeCodecs() {
    }

    public static <F, S> Codec<Either<F, S>> either(Codec<F> pFirst, Codec<S> pSecond) {
        return Codec.either(pFirst, pSecond);
    }

    /**
     * The value written inline with pElementCodec; the registry is not consulted.
     */
    public static <E> Codec<E> directCodec(ResourceKey pRegistryKey, Codec<E> pElementCodec) {
        return pElementCodec;
    }

    /**
     * A list of values, each written and read as registryCodec does.
     */
    public static <E> Codec<List<E>> registryListCodec(ResourceKey pRegistryKey, Codec<E> pElementCodec) {
        return registryCodec(pRegistryKey, pElementCodec).listOf();
    }

    /**
     * With a RegistryOps, a value held by the registry of pRegistryKey is written as its location
     * and a location is read back from that registry; anything else is written and read inline
     * with pElementCodec.
     */
    public static <E> Codec<E> registryCodec(ResourceKey pRegistryKey, Codec<E> pElementCodec) {
        return new Codec<E>() {
            @Override
            public <T> DataResult<T> encode(E pInput, DynamicOps<T> pOps, T pPrefix) {
                return pOps instanceof RegistryOps ? ((RegistryOps) pOps).encodeOrDispatch(pInput, pPrefix, pRegistryKey, pElementCodec) : pElementCodec.encode(pInput, pOps, pPrefix);
            }

            @Override
            public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> pOps, T pInput) {
                Optional<ResourceLocation> location = ResourceLocation.CODEC.parse(pOps, pInput).result();
                if (location.isPresent() && pOps instanceof RegistryOps) {
                    Optional<Registries> registry = ((RegistryOps) pOps).lookup.findRegistry(pRegistryKey);
                    Optional<E> value = registry.flatMap((entries) -> entries.getOptional(location.get()));
                    return value.isPresent() ? DataResult.success(Pair.of(value.get(), pOps.empty())) : DataResult.error("Unknown registry element " + location.get() + " in " + pRegistryKey);
                }
                return pElementCodec.decode(pOps, pInput);
            }

            @Override
            public String toString() {
                return "RegistryCodec[" + pRegistryKey + " " + pElementCodec + "]";
            }
        };
    }
}
