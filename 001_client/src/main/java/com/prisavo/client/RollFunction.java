/*
 * Contract for a typed function that picks a count within given bounds from a Random and writes
 * itself to JSON.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

public interface RollFunction {
    public ResourceLocation getFunctionType();

    public int rollCount(Random random, int min, int max);

    public void serialize(JsonObject json, JsonSerializationContext context);
}
