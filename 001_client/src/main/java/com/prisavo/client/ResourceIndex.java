/*
 * Resource index that adds lookup, listing and search operations to a model loader. Its default
 * methods forward getResource to load and contains to contains3.
 */
package com.prisavo.client;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface ResourceIndex extends ModelLoader {
    boolean contains3(ResourceLocation id);

    List readAll(ResourceLocation id) throws IOException;

    Collection searchWith(String path, Predicate filter);

    Stream streamEntries();

    Set getKeys();

    default ReadableResource getResource(ResourceLocation id) throws IOException {
        return this.load(id);
    }

    /** Whether the index holds a resource under id, as contains3 (ResourceStreamLoader). */
    default boolean contains(ResourceLocation id) {
        return this.contains3(id);
    }
}
