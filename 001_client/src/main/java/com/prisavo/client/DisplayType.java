/*
 * Two display types keyed by a lower-case name, with a lookup map built once in the static
 * initializer from each constant's name. fromName returns INTEGER for any name not in the map, for
 * example "bars".
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public enum DisplayType {
   INTEGER("integer"),
   HEARTS("hearts");

   private static final Map<String, DisplayType> BY_NAME;
   private final String key;

   private DisplayType(String key) {
      this.key = key;
   }

   public static DisplayType fromName(String name) {
      return BY_NAME.getOrDefault(name, INTEGER);
   }

   public String getName() {
      return this.key;
   }

   static {
      ImmutableMap.Builder<String, DisplayType> mapBuilder = ImmutableMap.builder();

      for (DisplayType type : values()) {
         mapBuilder.put(type.getName(), type);
      }
      BY_NAME = mapBuilder.build();
   }
}
