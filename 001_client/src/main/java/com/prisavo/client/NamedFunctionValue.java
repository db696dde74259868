package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A value paired with the NamedFunction that writes it; addTo puts it into JSON under the
 * function's name.
 */
public final class NamedFunctionValue {
   private final NamedFunction key;
   private final Object value;

   public NamedFunctionValue(NamedFunction key, Object value) {
      this.key = key;
      this.value = value;
   }

   public void addTo(JsonObject json) {
      json.add(this.key.name, (JsonElement)this.key.factory.apply(this.value));
   }

   @Override
   public String toString() {
      return this.key + "=" + this.value;
   }
}
