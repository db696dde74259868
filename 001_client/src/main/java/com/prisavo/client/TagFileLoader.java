package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loads the tags of one registry for RegistryTagLoader: every "<directory>/<name>.json" tag file
 * of every pack, in pack order, is added to its tag's TagBuilder (a file with "replace" drops what
 * earlier packs gave), then the tags are built, a tag that refers to other tags once those are
 * built. A tag whose required entries can't be found is logged and left out.
 */
public final class TagFileLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String SUFFIX = ".json";
    private final Function<ResourceLocation, Optional> elementLookup;
    private final String directory;

    public TagFileLoader(Function<ResourceLocation, Optional> elementLookup, String directory) {
        this.elementLookup = elementLookup;
        this.directory = directory;
    }

    public ValueMap load(ResourceIndex resources) {
        Map<ResourceLocation, TagBuilder> builders = Maps.newHashMap();
        int prefixLength = this.directory.length() + 1;
        for (Object entry : resources.searchWith(this.directory, (Predicate<String>) path -> path.endsWith(SUFFIX))) {
            ResourceLocation location = (ResourceLocation) entry;
            String path = location.getPath();
            ResourceLocation id = new ResourceLocation(location.getNamespace(), path.substring(prefixLength, path.length() - SUFFIX.length()));
            try {
                for (Object copy : resources.readAll(location)) {
                    try (ReadableResource resource = (ReadableResource) copy;
                         Reader reader = new BufferedReader(new InputStreamReader(resource.openStream(), StandardCharsets.UTF_8))) {
                        JsonElement json = JsonParser.parseReader(reader);
                        if (json == null || !json.isJsonObject()) {
                            LOGGER.error("Tag file {} in {} is not a JSON object", location, resource.getName());
                        } else {
                            builders.computeIfAbsent(id, key -> TagBuilder.create()).addFromJson(json.getAsJsonObject(), resource.getName());
                        }
                    } catch (JsonParseException | IllegalArgumentException e) {
                        LOGGER.error("Tag file {} could not be read", location, e);
                    }
                }
            } catch (IOException | JsonParseException | IllegalArgumentException e) {
                LOGGER.error("Tag file {} could not be read", location, e);
            }
        }
        return ValueMap.fromMap(this.build(builders));
    }

    /**
     * Builds in rounds: each round builds the tags whose entries can all be found, with the tags
     * built so far; it ends when a round builds none.
     */
    private Map<ResourceLocation, PickableSet> build(Map<ResourceLocation, TagBuilder> builders) {
        Map<ResourceLocation, PickableSet> built = Maps.newHashMap();
        Map<ResourceLocation, TagBuilder> pending = Maps.newHashMap(builders);
        Function<ResourceLocation, PickableSet> tagLookup = built::get;
        Function<ResourceLocation, Object> elements = id -> this.elementLookup.apply(id).orElse(null);
        boolean progress = true;
        while (progress && !pending.isEmpty()) {
            progress = false;
            Iterator<Map.Entry<ResourceLocation, TagBuilder>> iterator = pending.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<ResourceLocation, TagBuilder> entry = iterator.next();
                // TagBuilder.build hands its first function to the tag entries, its second to the
                // element entries.
                Optional tag = entry.getValue().build(tagLookup, elements).right();
                if (tag.isPresent()) {
                    built.put(entry.getKey(), (PickableSet) tag.get());
                    iterator.remove();
                    progress = true;
                }
            }
        }
        pending.keySet().forEach(id -> LOGGER.error("Tag {} in {} refers to entries that can't be found; left out", id, this.directory));
        return built;
    }
}
