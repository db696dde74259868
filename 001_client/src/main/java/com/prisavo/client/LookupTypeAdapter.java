/*
 * Gson adapter that writes a value as the name from the factory's toLowercaseName and reads it
 * back by looking the string up in a name map; JSON null becomes Java null and the reverse.
 */
package com.prisavo.client;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

import javax.annotation.Nullable;

public final
class LookupTypeAdapter<T>
    extends TypeAdapter<T>
{
    public LookupTypeAdapter(final LowercaseEnumAdapterFactory converter,
                             final Map<String, T> values
    )
    {
        super();
        this.serializer = converter;
        this.valuesByName = values;
    }

    public final LowercaseEnumAdapterFactory serializer;
    public final Map<String, T> valuesByName;

    @Override
    @Nullable
    public
    T read(final JsonReader jsonReader)
        throws IOException
    {
        if(jsonReader.peek() == JsonToken.NULL)
        {
            jsonReader.nextNull();
            return null;
        }
        else
        {
            final String name = jsonReader.nextString();
            // The lookup is exact, with no case change, so a name written by write is read back
            // only if the map has it as a key; an unknown name gives whatever get returns for a
            // missing key.
            return this.valuesByName.get(name);
        }
    }

    @Override
    public
    void write(final JsonWriter jsonWriter,
               final T input)
        throws IOException
    {
        if(input == null)
        {
            jsonWriter.nullValue();
        }
        else
        {
            jsonWriter.value(this.serializer.toLowercaseName(input));
        }
    }
}
