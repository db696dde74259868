/*
 * Gson deserializer that turns a JSON array into a CompositeLootPool. It pairs the data from the
 * EntriesSource with one Selector per array element, and the generic deserialize just forwards to
 * deserializeEntry.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public final class EntriesDeserializer implements JsonDeserializer {
    private final EntriesSource dataProvider;

    public EntriesDeserializer(EntriesSource dataProvider) {
        this.dataProvider = dataProvider;
    }

    public CompositeLootPool deserializeEntry(JsonElement entries, Type typeIn, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonArray throws when the element is not an array, so an object or primitive fails
        // here.
        return new CompositeLootPool(this.dataProvider.getData(), this.deserializeArray(context, entries.getAsJsonArray()));
    }

    private List deserializeArray(JsonDeserializationContext deserializationContext, JsonArray entriesIn) {
        List selectors = Lists.newArrayList();

        // The for header does all the work: each element is deserialized through the context as a
        // Selector and appended in array order. An empty array yields an empty list.
        for(Iterator iterator = entriesIn.iterator(); iterator.hasNext(); selectors.add((Selector)deserializationContext.deserialize((JsonElement)iterator.next(), Selector.class))) {
        }

        return selectors;
    }

    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext deserializer) throws JsonParseException {
        return this.deserializeEntry(element, type, deserializer);
    }
}
