package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The named conditions of the data packs (the "predicates" folder), which other conditions,
 * loot tables and advancements refer to by id.
 */
public final class PredicateManager extends JsonReloadListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = GsonFactory.createBaseGsonBuilder().create();
    private Map<ResourceLocation, Condition> conditions = ImmutableMap.of();

    public PredicateManager() {
        super(GSON, "predicates");
    }

    @Nullable
    public Condition get(ResourceLocation id) {
        return this.conditions.get(id);
    }

    /**
     * A condition that doesn't parse is logged and left out; the new set replaces the old one as
     * a whole.
     */
    @Override
    public void apply(Object prepared, ResourceIndex resources, ProfilerSection profiler) {
        ImmutableMap.Builder<ResourceLocation, Condition> builder = ImmutableMap.builder();
        ((Map<ResourceLocation, JsonElement>) prepared).forEach((id, json) -> {
            try {
                builder.put(id, GSON.fromJson(json, Condition.class));
            } catch (Exception e) {
                LOGGER.error("Couldn't parse loot predicate {}", id, e);
            }
        });
        this.conditions = builder.build();
        LOGGER.info("Loaded {} predicates", this.conditions.size());
    }
}
