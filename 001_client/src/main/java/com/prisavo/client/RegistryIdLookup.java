/*
 * Turns a resource-location string into its enchantment registry id, or returns defaultValue when
 * byLocation returns null.
 */
package com.prisavo.client;

public final class RegistryIdLookup implements KeyedIntLookup {
   public int getInt(String key, int defaultValue) {
      Enchantment enchantment;
      return (enchantment = EntityTypeLookup.byLocation(new ResourceLocation(key))) != null ? Registries.ENCHANTMENT.getId(enchantment) : defaultValue;
   }
}
