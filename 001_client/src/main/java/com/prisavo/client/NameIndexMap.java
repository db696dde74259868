/*
 * Wraps a map from resource locations to int lists and moves it to and from an ExtendedByteBuf.
 * Keys use the resource-location read and write methods and values use the int-list ones. Read and
 * writeTo must stay symmetric for the data to round-trip.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class NameIndexMap {

    public final Map map;

    public static NameIndexMap read(ExtendedByteBuf buf) {
        // The casts fix the functional interface type of each method reference.
        return new NameIndexMap(buf.readMap((Function<ExtendedByteBuf, ResourceLocation>) ExtendedByteBuf::readResourceLocation, (Function<ExtendedByteBuf, IntList>) ExtendedByteBuf::readIntList));
    }

    public NameIndexMap(Map map) {
        this.map = map;
    }

    public void writeTo(ExtendedByteBuf buf) {
        buf.writeMap(this.map, (BiConsumer<ExtendedByteBuf, ResourceLocation>) ExtendedByteBuf::writeResourceLocation, (BiConsumer<ExtendedByteBuf, IntList>) ExtendedByteBuf::writeIntList);
    }
}
