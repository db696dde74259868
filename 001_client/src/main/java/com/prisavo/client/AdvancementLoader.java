/*
 * Turns a map of parsed JSON trees keyed by id into an AdvancementList, which replaces the one
 * held before, and serves lookups from whichever list is current. The reload path calls apply,
 * which hands the map to loadAdvancements. Each entry is parsed with a context that carries its id
 * and the shared PredicateManager. Entries that fail to parse are logged and dropped, and roots
 * with display data are laid out before the new list is published.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AdvancementLoader
        extends JsonReloadListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder().create();
    private final PredicateManager predicateManager;
    /**
     * Starts empty, so lookups made before the first reload run against an empty list; it is
     * replaced as a whole, never edited in place.
     */
    private AdvancementList advancements = new AdvancementList();

    public AdvancementLoader(PredicateManager predicateManager) {
        super(GSON, "advancements");
        this.predicateManager = predicateManager;
    }

    @Override
    public void apply(Object object, ResourceIndex resourceManager, ProfilerSection profiler) {
        // The reload pipeline passes the prepared data untyped; it must be the id-to-JSON map, or
        // this cast fails.
        this.loadAdvancements((Map<ResourceLocation, JsonElement>)object, resourceManager, profiler);
    }

    public void loadAdvancements(Map<ResourceLocation, JsonElement> objects, ResourceIndex resourceManager, ProfilerSection profiler) {
        Map<ResourceLocation, AdvancementBuilder> map = Maps.newHashMap();
        objects.forEach((id, json) -> {
            try {
                JsonObject jsonobject = JsonUtils.convertToJsonObject(json, "advancement");
                AdvancementBuilder builder = AdvancementBuilder.fromJson(jsonobject, new DeserializationContext(id, this.predicateManager));
                map.put(id, builder);
            }
            catch (IllegalArgumentException | JsonParseException jsonparseexception) {
                LOGGER.error("Parsing error loading custom advancement {}: {}", id, jsonparseexception.getMessage());
            }

        });
        AdvancementList advancementmanager = new AdvancementList();
        advancementmanager.add(map);

        // Only roots with display data get a tree layout; roots without it are kept but not
        // positioned.
        for (Advancement advancement : advancementmanager.getRoots()) {
            if (advancement.getDisplay() != null) {
                TreeNodePosition.layout(advancement);
            }
        }

        // Assigned last, so getAdvancement keeps reading the previous list until the new one is
        // built and laid out.
        this.advancements = advancementmanager;
    }

    @Nullable
    public Advancement getAdvancement(ResourceLocation id) {
        return this.advancements.get(id);
    }

    public Collection<Advancement> getAllAdvancements() {
        return this.advancements.getAll();
    }
}
