/*
 * Supplies a resource index that is always empty. Every lookup yields an empty immutable
 * collection or false, the entry stream holds no packs, and load throws FileNotFoundException
 * naming the requested location. Because it is a single enum constant, it can be passed wherever a
 * ResourceIndex is required but there are no resources to offer.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public enum EmptyResourceProvider implements ResourceIndex {
   INSTANCE;
   @Override
   public List readAll(ResourceLocation id) {
      return ImmutableList.of();
   }
   
   @Override
   public boolean contains3(ResourceLocation location) {
      return false;
   }
   
   @Override
   public Collection searchWith(String namespace, Predicate pathPredicate) {
      return ImmutableSet.of();
   }
   
   @Override
   public Set getKeys() {
      return ImmutableSet.of();
   }
   
   @Override
   public Stream streamEntries() {
      return Stream.of(new ResourcePack[0]);
   }
   
   @Override
   public ReadableResource load(ResourceLocation location) throws IOException {
      throw new FileNotFoundException(location.toString());
   }
}
