/*
 * Maps ResourceLocation keys to PickableSet values through a BiMap. Lookups of unknown keys fall
 * back to an empty TypedSet. Reverse lookups use the inverse view, except for SpecialBlockProvider
 * entries, which report their own renderer location.
 */
package com.prisavo.client;

import com.google.common.collect.BiMap;

import java.util.Map;

import javax.annotation.Nullable;

public final class BiMapRegistry implements ValueMap {
   public final BiMap mapping;
   private final PickableSet defaultValue;

   @Nullable
   @Override
   public ResourceLocation findKey(PickableSet entry) {
      if (entry instanceof SpecialBlockProvider) {
         return ((SpecialBlockProvider) entry).getSpecialRenderer();
      } else {
         BiMap<PickableSet, ResourceLocation> inverse = this.mapping.inverse();
         // The inverse view returns null for an entry that is not mapped, hence the @Nullable
         // result.
         return inverse.get(entry);
      }
   }

   @Override
   public PickableSet lookup(ResourceLocation key) {
      // Missing keys get the shared empty set instead of null.
      return (PickableSet) this.mapping.getOrDefault(key, this.defaultValue);
   }

   @Override
   public Map getMap() {
      return this.mapping;
   }

   public BiMapRegistry(BiMap storage) {
      this.mapping = storage;
      this.defaultValue = TypedSet.empty();
   }
}
