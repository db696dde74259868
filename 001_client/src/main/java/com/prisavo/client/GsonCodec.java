package com.prisavo.client;

import com.google.gson.Gson;

import javax.annotation.Nullable;

public final class GsonCodec
{
    private final Gson gson;
    
    @Nullable
    public Marker4 parseJson(final String json, final Class clazz) {
        return (Marker4)this.gson.fromJson(json, clazz);
    }
    
    public GsonCodec() {
        this.gson = new Gson();
    }
    
    public String serializeJson(final Marker4 object) {
        return this.gson.toJson(object);
    }
}
