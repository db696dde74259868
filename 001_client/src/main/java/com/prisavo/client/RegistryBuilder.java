/*
 * Collects key-to-value registrations in a Guava immutable map builder and wraps the built map in
 * a TagContainer. register, put and respond all add entries the same way and return the builder,
 * so calls can be chained.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class RegistryBuilder {
   private final ImmutableMap.Builder builder = ImmutableMap.builder();

   public RegistryBuilder register(ResourceKey key, ValueMap value) {
      this.builder.put(key, value);
      return this;
   }

   /**
    * Same as register, for the callers that put or respond with a value.
    */
   public RegistryBuilder put(ResourceKey key, ValueMap value) {
      return this.register(key, value);
   }

   public RegistryBuilder respond(ResourceKey key, ValueMap value) {
      return this.register(key, value);
   }

   public TagContainer build() {
      return new TagContainer(this.builder.build());
   }
}
