/*
 * Converts boss bar styles to and from JSON for Gson: a style is written as the single string held
 * in its name field and read back by passing that string to BossBarStyle.byName.
 */
package com.prisavo.client;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BossBarStyleAdapter extends TypeAdapter {
    /**
     * Gson calls this untyped entry point; the cast makes a value of any other type fail with a
     * ClassCastException.
     */
    public void write(JsonWriter writer, Object o) throws IOException {
        writeStyle(writer, (BossBarStyle) o);
    }

    public void writeStyle(JsonWriter writer, BossBarStyle style) throws IOException {
        writer.value(style.name);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return readStyle(reader);
    }

    public BossBarStyle readStyle(JsonReader reader) throws IOException {
        return BossBarStyle.byName(reader.nextString());
    }
}
