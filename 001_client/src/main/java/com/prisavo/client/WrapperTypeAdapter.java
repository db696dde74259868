package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

public final class WrapperTypeAdapter implements JsonCodec {

    /***
     * Serialization for SlotValueProvider.
     * @param o Object for serialization
     * @param context context
     * @return Serialized JsonElement
     */
    @Override
    public JsonElement serialize(Object o, JsonSerializationContext context) {
        return this.toJson((SlotValueProvider) o, context);
    }

    /***
     * Deserializes SlotValueProvider.
     * @param jsonElement {@link JsonElement}
     * @param context context
     * @return SlotValueProvider with source from jsonElement
     */
    @Override
    public SlotValueProvider deserialize(JsonElement jsonElement, JsonDeserializationContext context) {
        BossBarStyle api =  context.deserialize(jsonElement, BossBarStyle.class);
        return new SlotValueProvider(api);
    }

    public JsonElement toJson(SlotValueProvider value, JsonSerializationContext context) {
        return context.serialize(value.source);
    }
}
