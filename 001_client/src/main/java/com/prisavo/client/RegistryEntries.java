/*
 * Holds one registry per key of registryLoaders and converts the whole set to and from data
 * through CODEC. Decoding reads a map from registry id to registry. Each registry is dispatched on
 * a "type" field and read with the element codec its loader supplies. Encoding writes back only
 * the registries whose loader has an optional codec.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.codecs.UnboundedMapCodec;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class RegistryEntries extends RegistryLoader2 {
   /**
    * Keyed by ResourceKey; lookupRegistry gives an empty Optional for any key not held here.
    */
   private final Map entries;
   public static final Codec CODEC = buildCodec();

   @Override
   public Optional lookupRegistry(ResourceKey resourceKey) {
      return Optional.ofNullable(this.entries.get(resourceKey));
   }

   /**
    * The registry held under registryKey, as getRegistry.
    */
   public Registries get(ResourceKey registryKey) {
      return this.getRegistry(registryKey);
   }

   /**
    * The registry held here under the key of the given one.
    */
   public Registries get(Registries registry) {
      return this.getRegistry(registry.getRegistryKey());
   }

   public RegistryEntries() {
      // Creates one fresh Registry with stable lifecycle for each key in registryLoaders.
      this((Map)registryLoaders.keySet().stream().collect(Collectors.toMap(Function.identity(), RegistryEntries::createEntry)));
   }

   private static DataResult resolveRegistry(ResourceKey resourceKey) {
      // Fails with an error naming the key when registryLoaders has no entry for it; otherwise it
      // wraps the loader's codec in a success.
      return Optional.ofNullable(registryLoaders.get(resourceKey)).map(CodecEntry::getOptionalCodec).map(DataResult::success).orElseGet(() -> {
         return DataResult.error("Unknown or not serializable registry: " + resourceKey);
      });
   }

   private static Registry createEntry(ResourceKey resourceKey) {
      return new Registry(resourceKey, Lifecycle.stable());
   }

   private RegistryEntries(Map map) {
      this.entries = map;
   }

   private static Codec buildCodec() {
      // Converts between a plain resource location and a ResourceKey in both directions.
      Codec<ResourceKey> codec = ResourceLocation.CODEC.xmap(ResourceKey::create, ResourceKey::location);
      // When encoding, a registry's own key is written as "type"; when decoding, "type" selects
      // the element codec, and an unknown key makes the decode fail.
      Codec<Registry> codec2 = codec.partialDispatch("type", (manageable) -> {
         return DataResult.success(((Registries) manageable).getRegistryKey());
      }, (resourceKey) -> {
         return resolveRegistry(resourceKey).map((elementCodec) -> {
            return Registry.listCodec(resourceKey, Lifecycle.experimental(), (Codec)elementCodec);
         });
      });
      // Map from registry key to registry, with the key also used to select the value codec.
      UnboundedMapCodec<ResourceKey, Registry> unboundedMapCodec = Codec.unboundedMap(codec, codec2);
      return mapCodec(unboundedMapCodec);
   }

   private static Codec mapCodec(UnboundedMapCodec<ResourceKey, Registry> unboundedMapCodec) {
      return unboundedMapCodec.xmap(RegistryEntries::new, (worldgenRegistries) -> {
         // Before encoding, drops registries whose loader has no optional codec; every key held
         // here must be in registryLoaders for the get to succeed.
         return (Map)worldgenRegistries.entries.entrySet().stream().filter((entry) -> {
            return registryLoaders.get(((Map.Entry)entry).getKey()).hasOptionalCodec();
         }).collect(ImmutableMap.toImmutableMap(entry -> ((Map.Entry) entry).getKey(), entry -> ((Map.Entry) entry).getValue()));
      });
   }
}
