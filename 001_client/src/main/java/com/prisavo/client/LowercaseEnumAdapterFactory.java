/*
 * Gson factory that handles enum types only and returns null for any other type, so Gson moves on
 * to its other factories. For an enum it maps each constant's lowercased name to the constant and
 * hands that map to a LookupTypeAdapter.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

public final class LowercaseEnumAdapterFactory implements TypeAdapterFactory {
   @Nullable
   @Override
   @SuppressWarnings("unchecked")
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

      Class<? super T> rawType = type.getRawType();

      if (!rawType.isEnum()) {
         return null;
      } else {
         Map<String, T> enumMap = Maps.newHashMap();

         for (Object constant : rawType.getEnumConstants()) {
            String name = this.toLowercaseName(constant);

            // If two constants share a lowercased name, the later one replaces the earlier.
            enumMap.put(name, (T) constant);
         }

         return new LookupTypeAdapter(this, enumMap);
      }
   }

   public String toLowercaseName(Object object) {
      // Locale.ROOT keeps the names the same under any default locale, and a non-enum value falls
      // back to its toString.
      return object instanceof Enum<?> enumObject ? enumObject.name().toLowerCase(Locale.ROOT) : object.toString().toLowerCase(Locale.ROOT);
   }
}
