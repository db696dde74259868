package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class RegistryBuilder {
   private final ImmutableMap.Builder builder = ImmutableMap.builder();

   public RegistryBuilder register(ResourceKey key, ValueMap value) {
      this.builder.put(key, value);
      return this;
   }

   public Registry3 build() {
      return new Registry3(this.builder.build());
   }
}
