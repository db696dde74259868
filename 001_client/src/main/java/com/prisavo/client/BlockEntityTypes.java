/*
 * Registers two serializer types, "storage" and "context", in the root registry when the class
 * loads. buildDataType then builds a registry-backed data type keyed by "provider" and "type": it
 * maps each ItemSource through getSource and pairs contextType with a SerializerAdapter.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class BlockEntityTypes {
   public static final ConditionalSerializerBase storageType;
   public static final ConditionalSerializerBase contextType;

   public BlockEntityTypes() {
      super();
   }

   public static Object buildDataType() {
      return RegistryFactory.create(Registries.ROOT_REGISTRY, "provider", "type", (Function<ItemSource, ConditionalSerializerBase>) ItemSource::getSource).withPair(contextType, new SerializerAdapter()).build();
   }

   private static ConditionalSerializerBase createType(String name, JsonAdapter adapter) {
      return (ConditionalSerializerBase)Registries.register(Registries.ROOT_REGISTRY, new ResourceLocation(name), new ConditionalSerializerBase(adapter));
   }

   static {
      // The static block runs at class initialization, before buildDataType can run, so
      // contextType is already registered when that method pairs it.
      storageType = createType("storage", new SourceSerializer());
      contextType = createType("context", new TargetSerializer());
   }
}
