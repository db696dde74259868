package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Predicate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reloads one folder of JSON files from the data packs: the files are read and parsed on the
 * preparing executor, and the subclass applies the parsed files, keyed by their ids, on the
 * applying executor.
 */
public abstract class JsonReloadListener implements ReloadStep {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String SUFFIX = ".json";
    private final Gson gson;
    private final String directory;

    public JsonReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /**
     * Receives the map prepare made.
     */
    public abstract void apply(Object prepared, ResourceIndex resources, ProfilerSection profiler);

    /**
     * Each file's id is its path inside the folder without the suffix, e.g. "advancements/story/root.json"
     * gives "story/root". A file that can't be read or parsed, or is empty, is logged and left out;
     * of two files with one id the first is kept.
     */
    public Map<ResourceLocation, JsonElement> prepare(ResourceIndex resources, ProfilerSection profiler) {
        Map<ResourceLocation, JsonElement> map = Maps.newHashMap();
        int prefixLength = this.directory.length() + 1;
        for (Object entry : resources.searchWith(this.directory, (Predicate<String>) (path) -> path.endsWith(SUFFIX))) {
            ResourceLocation location = (ResourceLocation) entry;
            String path = location.getPath();
            ResourceLocation id = new ResourceLocation(location.getNamespace(), path.substring(prefixLength, path.length() - SUFFIX.length()));
            try (ReadableResource resource = resources.getResource(location);
                 Reader reader = new BufferedReader(new InputStreamReader(resource.openStream(), StandardCharsets.UTF_8))) {
                JsonElement json = this.gson.fromJson(reader, JsonElement.class);
                if (json == null || json.isJsonNull()) {
                    LOGGER.error("Data file {} ({}) is empty", id, location);
                } else if (map.putIfAbsent(id, json) != null) {
                    LOGGER.error("Data file {} ({}) repeats an id already loaded; left out", id, location);
                }
            } catch (IOException | JsonParseException | IllegalArgumentException e) {
                LOGGER.error("Data file {} ({}) could not be read", id, location, e);
            }
        }
        return map;
    }

    @Override
    public CompletableFuture reloadAsync(AsyncWorker synchronizer, ResourceIndex resources, ProfilerSection prepareProfiler, ProfilerSection applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
        return CompletableFuture.supplyAsync(() -> this.prepare(resources, prepareProfiler), prepareExecutor)
                .thenCompose(synchronizer::submit)
                .thenAcceptAsync((prepared) -> this.apply(prepared, resources, applyProfiler), applyExecutor);
    }
}
