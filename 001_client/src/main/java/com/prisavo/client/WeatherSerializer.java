/*
 * Converts a pair of optional weather flags between a FlagMatchPredicate and a JSON object with
 * "raining" and "thundering" properties. The generic serialize entry point casts its argument to
 * FlagMatchPredicate and hands off to serializeWeather. deserialize reads each key only when it is
 * present.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class WeatherSerializer implements JsonAdapter {
    public void serializeWeather(JsonObject element, FlagMatchPredicate properties, JsonSerializationContext jsonContext) {
        element.addProperty("raining", properties.firstFlag);
        element.addProperty("thundering", properties.secondFlag);
    }

    @Override
    public FlagMatchPredicate deserialize(JsonObject element, JsonDeserializationContext jsonContext) {
        // A missing key leaves its flag null rather than false, so an absent property stays
        // distinct from an explicit false in the predicate it builds.
        Boolean raining = null;
        if(element.has("raining")) {
            raining = JsonUtils.getBoolean(element, "raining");
        }

        Boolean thundering = null;
        if(element.has("thundering")) {
            thundering = JsonUtils.getBoolean(element, "thundering");
        }

        return new FlagMatchPredicate(raining, thundering);
    }

    @Override
    public void serialize(JsonObject element, Object properties, JsonSerializationContext jsonContext) {
        this.serializeWeather(element, (FlagMatchPredicate) properties, jsonContext);
    }
}
