/*
 * Converts objects to and from JSON by type: a string property names a registry entry whose owner
 * reads or writes the remaining fields. A missing property falls back to a default type. A
 * non-object element goes to an optional fallback codec, and serializing writes the type key
 * before the owner adds its fields.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.mojang.datafixers.util.Pair;

import java.lang.reflect.Type;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class PolymorphicJsonAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {
   /**
    * Its first element marks which type is serialized by the codec instead of as a typed object.
    */
   @Nullable
   private final Pair<OwnerHolder, JsonCodec> fallbackCodec;
   private final String typeKey;
   private final Registries typeRegistry;
   private final String elementKey;
   @Nullable
   private final OwnerHolder defaultType;
   private final Function<Object, OwnerHolder> typeGetter;

   public PolymorphicJsonAdapter(Registries typeReg, String elementName, String keyName, Function<Object, OwnerHolder> ownerFn, @Nullable OwnerHolder defaultOwner, @Nullable Pair<OwnerHolder, JsonCodec> fallback) {
      this.typeRegistry = typeReg;
      this.elementKey = elementName;
      this.typeKey = keyName;
      this.typeGetter = ownerFn;
      this.defaultType = defaultOwner;
      this.fallbackCodec = fallback;
   }

   @Override
   public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
      if (jsonElement.isJsonObject()) {
         JsonObject jsonobject = JsonUtils.convertToJsonObject(jsonElement, this.elementKey);
         // A missing type property reads as empty, which selects the default type.
         String s = JsonUtils.getAsString(jsonobject, this.typeKey, "");
         OwnerHolder ownerholder;
         if (s.isEmpty()) {
            ownerholder = this.defaultType;
         } else {
            ResourceLocation resourcelocation = new ResourceLocation(s);
            ownerholder = (OwnerHolder) this.typeRegistry.get(resourcelocation);
         }

         // Null comes from a missing default or an unregistered id, and with no default the
         // message shows empty quotes.
         if (ownerholder == null) {
            throw new JsonSyntaxException("Unknown type \'" + s + "\'");
         } else {
            return ownerholder.getOwner().deserialize(jsonobject, context);
         }
      } else if (this.fallbackCodec != null) {
         return this.fallbackCodec.getSecond().deserialize(jsonElement, context);
      } else {
         throw new UnsupportedOperationException("Object " + jsonElement + " can't be deserialized");
      }
   }

   public JsonElement serialize(Object value, Type type, JsonSerializationContext jsonSerializationContext) {
      OwnerHolder ownerholder = this.typeGetter.apply(value);
      // Checked before the null test, so a fallback whose first element is null also takes values
      // with no known type.
      if (this.fallbackCodec != null && this.fallbackCodec.getFirst() == ownerholder) {
         return this.fallbackCodec.getSecond().serialize(value, jsonSerializationContext);
      } else if (ownerholder == null) {
         throw new JsonSyntaxException("Unknown type: " + value);
      } else {
         JsonObject jsonobject = new JsonObject();
         // The owner is added after the type property, so it can add fields but is given an object
         // that already has the key.
         jsonobject.addProperty(this.typeKey, this.typeRegistry.getKey(ownerholder).toString());
         ownerholder.getOwner().serialize(jsonobject, value, jsonSerializationContext);
         return jsonobject;
      }
   }
}
