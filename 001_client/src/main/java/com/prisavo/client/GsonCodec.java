/*
 * Wraps one Gson instance to turn GsonSerializable objects into JSON text and back.
 */
package com.prisavo.client;

import com.google.gson.Gson;

import javax.annotation.Nullable;

public final class GsonCodec
{
    private final Gson gson;
    
    /**
     * Gson returns null for empty input. A clazz whose instances are not GsonSerializable makes
     * the cast throw ClassCastException.
     */
    @Nullable
    public GsonSerializable parseJson(final String json, final Class clazz) {
        return (GsonSerializable)this.gson.fromJson(json, clazz);
    }
    
    public GsonCodec() {
        this.gson = new Gson();
    }
    
    public String serializeJson(final GsonSerializable object) {
        return this.gson.toJson(object);
    }
}
