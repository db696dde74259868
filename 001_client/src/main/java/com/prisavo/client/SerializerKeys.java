/*
 * Defines named converters that turn a property value into a Gson JsonElement under a fixed key.
 * MODEL uses the value's toString, WEIGHT and UVLOCK wrap the Integer or Boolean directly, and X
 * and Y both emit the rotation's degrees.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

public final class SerializerKeys
{
    public static final NamedFunction MODEL = new NamedFunction("model", value -> {
        return new JsonPrimitive(value.toString());
    });

    public static final NamedFunction WEIGHT = new NamedFunction("weight", (Function<Integer, JsonElement>) JsonPrimitive::new);

    public static final NamedFunction X = new NamedFunction("x", (Function<Rotation2, JsonElement>) rotation -> {
        return new JsonPrimitive(rotation.degrees);
    });

    public static final NamedFunction Y = new NamedFunction("y", (Function<Rotation2, JsonElement>) rotation -> {
        return new JsonPrimitive(rotation.degrees);
    });

    public static final NamedFunction UVLOCK  = new NamedFunction("uvlock", (Function<Boolean, JsonElement>) JsonPrimitive::new);
}
