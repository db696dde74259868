/*
 * Static initialisation maps each registry key to a CodecEntry holding a codec and an optional
 * second codec. It then builds a shared writable registry set: SoundSet bootstraps it, and every
 * other loaded key is copied from BuiltinRegistries with its raw ids and lifecycles.
 * loadAllRegistries feeds each loader's codec to DataOps for the instance's writable registry and
 * fails on the first error. encodeRegistries rebuilds a fresh set from the shared one and sends
 * most entries through a DataEncoder. Subclasses supply lookupRegistry, and findRegistry falls
 * back to the root registry.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class RegistryLoader2 {
   /**
    * ImmutableMap keeps insertion order, so loading and encoding follow the order in the static
    * block, and a repeated key makes build() throw.
    */
   public static final Map<ResourceKey, CodecEntry> registryLoaders;
   /**
    * Shared source for encodeRegistries; it is filled once when the class initialises.
    */
   private static final RegistryEntries writableRegistries;
   private static final Logger LOGGER = LogManager.getLogger();

   private static void putLoader(ImmutableMap.Builder<ResourceKey, CodecEntry> loaders, ResourceKey registryKey, Codec<?> codec, Codec<?> optionalCodec) {
      loaders.put(registryKey, new CodecEntry(registryKey, codec, optionalCodec));
   }

   private static void loadRegistryData(DataOps ops, RegistryLoader2 loader, CodecEntry loaderEntry) {
      // A present error() means the load failed; throwing stops loadAllRegistries at that registry
      // and skips the rest. A key the subclass lacks throws IllegalStateException first.
      ops.loadRegistry((Registry) loader.getWritableRegistry(loaderEntry.getType()), loaderEntry.getType(), loaderEntry.getCodec()).error().ifPresent((partialResult) -> {
         throw new JsonParseException("Error loading registry data: " + partialResult.message());
      });
   }

   private static void addToWritable(RegistryEntries writableRegistries, ResourceKey registryKey) {
      Registries rawRegistry = (Registries) BuiltinRegistries.BUILTIN.lookup(registryKey);
      loadRegistryInto(writableRegistries, rawRegistry);
   }

   public Registries getRegistry(ResourceKey registryKey) {
      // Accepts either the subclass's registry or the root fallback, and throws only when neither
      // is found.
      return (Registries) ((Optional<?>) this.findRegistry(registryKey)).orElseThrow(() -> {
         return new IllegalStateException("Missing registry: " + registryKey);
      });
   }

   public static void loadAllRegistries(RegistryLoader2 loader, DataOps ops) {
	  for(CodecEntry loaderEntry : registryLoaders.values()) {
		loadRegistryData(ops, loader, loaderEntry);
    }
  }

   public Optional findRegistry(ResourceKey registryKey) {
      Optional writableRegistry = this.lookupRegistry(registryKey);
      // The subclass's registry wins, and the root is searched by the key's location only when
      // lookupRegistry is empty.
      return writableRegistry.isPresent() ? writableRegistry : Registries.ROOT_REGISTRY.getOptional(registryKey.getLocation());
   }

   public abstract Optional lookupRegistry(ResourceKey registryKey);

   public RegistryBase getWritableRegistry(ResourceKey registryKey) {
      return (RegistryBase) ((Optional<?>) this.lookupRegistry(registryKey)).orElseThrow(() -> {
         return new IllegalStateException("Missing registry: " + registryKey);
      });
   }

   public static RegistryEntries encodeRegistries() {
      RegistryEntries registryEntries = new RegistryEntries();
      DataEncoder dynamicOps = new DataEncoder();
      
      for(CodecEntry loaderEntry : registryLoaders.values()) {
         encodeRegistry(registryEntries, dynamicOps, loaderEntry);
      }

      // Runs only after every loader has been fed to the encoder, so encodeAll sees all registries
      // before the result is returned.
      DataOps.encodeAll(JsonOps.INSTANCE, dynamicOps, registryEntries);
      return registryEntries;
   }

   private static void loadRegistryInto(RegistryEntries writableRegistries, Registries registry) {
      RegistryBase writableRegistry = writableRegistries.getWritableRegistry(registry.getRegistryKey());
      for(Map.Entry entry : (Set<Map.Entry>) registry.entrySet()) {
         Object object = entry.getValue();
         // Registering at the source's raw id and lifecycle keeps ids matching the builtin
         // registry.
         writableRegistry.registerAtId(registry.rawIdOf(object), (ResourceKey) entry.getKey(), object, registry.lifecycleOf(object));
      }
   }

   private static void encodeRegistry(RegistryEntries entries, DataEncoder ops, CodecEntry codecEntry) {
	  ResourceKey registryLoadKey = codecEntry.getType();
      // sound sets and spawn data are copied as they are, everything else goes through the encoder
      boolean flag = !registryLoadKey.equals(Registries.SPAWN_DATA) 
    		  && !registryLoadKey.equals(Registries.SOUND_SET);
      
      // Reads from the shared static registries, not from any instance, and writes into the passed
      // entries.
      Registries registry = writableRegistries.getRegistry(registryLoadKey);
      RegistryBase registry3 = entries.getWritableRegistry(registryLoadKey);
      for(Map.Entry entry : (Set<Map.Entry>) registry.entrySet()) {
         ResourceKey registerKey = (ResourceKey) entry.getKey();
         Object object = entry.getValue();
         if(flag) {
            // Encoded entries go through the encoder with the shared registries, the codec, the
            // raw id and the lifecycle; registry3 is written only in the direct-copy branch.
            ops.encode(writableRegistries, registerKey, codecEntry.getCodec() ,registry.rawIdOf(object), object, registry.lifecycleOf(object));  
         } else {
            registry3.registerAtId(registry.rawIdOf(object), registerKey, object, registry.lifecycleOf(object));
         }
      }
   }
   
   private static void putDirectLoader(ImmutableMap.Builder<ResourceKey, CodecEntry> loaders, ResourceKey registryKey, Codec<?> code) {
	  // A null second codec marks a loader that has only the direct codec, unlike putLoader.
	  loaders.put(registryKey, new CodecEntry(registryKey, code, (Codec<?>)null));
   }

   static {
	  // registryLoaders must be set before writableRegistries, which iterates its keys during
	  // static initialisation.
	  registryLoaders = Util.make(() -> {
         ImmutableMap.Builder<ResourceKey, CodecEntry> builder = ImmutableMap.builder();
         putLoader(builder, Registries.SOUND_SET, SoundSet.DIRECT_CODEC, SoundSet.DIRECT_CODEC);
         putLoader(builder, Registries.BIOME, Biome.codec, Biome.simpleCodec);
         putDirectLoader(builder, Registries.FEATURE_CONFIG, FeatureConfig.DIRECT_CODEC);
         putDirectLoader(builder, Registries.CONFIGURED_FEATURE, ConfiguredFeature.typeCodec);
         putDirectLoader(builder, Registries.PLACED_FEATURE, PlacedFeatureEntry.dispatchCodec);
         putDirectLoader(builder, Registries.CHUNK_GENERATOR, ChunkGeneratorFactory.typeCodec);
         putDirectLoader(builder, Registries.PROCESSOR_LIST, ProcessorList.CODEC);
         putDirectLoader(builder, Registries.WEIGHTED_ENTRIES, WeightedEntries.CODEC);
         putDirectLoader(builder, Registries.SPAWN_DATA, SpawnData.CODEC);
         return builder.build();
      });
	  writableRegistries = Util.make(() -> {
         RegistryEntries writableRegistries = new RegistryEntries();
         // Sound sets come only from bootstrap and are excluded from the builtin copy so they are
         // not registered twice.
         SoundSet.bootstrap(writableRegistries);
         registryLoaders.keySet().stream().filter((key) -> {
            return !key.equals(Registries.SOUND_SET);
         }).forEach((key) -> {
            addToWritable(writableRegistries, key);
         });
         return writableRegistries;
      });
   }
}
