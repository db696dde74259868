/*
 * Reads JSON resources from a ResourceIndex for codec-based decoding. getDependencies lists the
 * .json files found under an entry's path, and decodeWith finds one entry's file under a folder,
 * parses it with Gson and runs the given Decoder on the tree. A missing file and a broken file are
 * told apart: the first gives an empty Optional, the second an Optional holding an error
 * DataResult.
 */
package com.prisavo.client;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.DynamicOps;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Predicate;

public final class JsonResourceReader implements SerializationProvider {
    @Override
    public String toString() {
        return "ResourceAccess[" + this.resourcePack + "]";
    }
    @Override
    public Collection getDependencies(ResourceKey entry) {
        return this.resourcePack.searchWith(
                entry.getLocation().getPath(), (Predicate<String>)
                location -> location.endsWith(".json")
        );
    }
    @Override
    public Optional decodeWith(final DynamicOps ops, ResourceKey folderSpec, ResourceKey entry, Decoder decoder) {
        ResourceLocation id = entry.getLocation();
        // With folder path f and entry ns:a/b the file looked up is ns:f/a/b.json; the namespace
        // always comes from the entry, never from the folder.
        ResourceLocation folderId = new ResourceLocation(id.getNamespace(), folderSpec.getLocation().getPath() + "/" + id.getPath() + ".json");

        if (!this.resourcePack.contains3(folderId)) {
            return Optional.empty();
        }
        // try-with-resources closes the reader and then the resource, also when parsing or
        // decoding throws.
        try (
                ReadableResource resource = this.resourcePack.getResource(folderId);
                final Reader isr = new InputStreamReader(resource.openStream(), StandardCharsets.UTF_8);
        ) {
            // Both successful and failed decoder results are wrapped and returned; the OptionalInt
            // paired with each value is always empty.
            return Optional.of(decoder.parse(ops, new JsonParser().parse(isr)).map(
                    t -> Pair.of(t, OptionalInt.empty()))
            );
        } catch (JsonIOException | JsonSyntaxException | IOException ioexception) {
            return Optional.of(DataResult.error("Failed to parse " + folderId + " file: " + ioexception.getMessage()));
        }
    }
    public final ResourceIndex resourcePack;
    public JsonResourceReader(ResourceIndex resources) {
        this.resourcePack = resources;
    }
}
