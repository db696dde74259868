package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The advancements the server loaded, by id, with the roots (advancements without a parent)
 * kept apart for laying out their trees.
 */
public final class AdvancementList {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<ResourceLocation, Advancement> advancements = Maps.newHashMap();
    private final Set<Advancement> roots = Sets.newLinkedHashSet();

    /**
     * Builds the advancements from their builders. One whose parent is not built yet waits until
     * it is; those whose parent never comes are logged and left out.
     */
    public void add(Map<ResourceLocation, AdvancementBuilder> builders) {
        Map<ResourceLocation, AdvancementBuilder> pending = Maps.newHashMap(builders);
        boolean progress = true;
        while (!pending.isEmpty() && progress) {
            progress = false;
            Iterator<Map.Entry<ResourceLocation, AdvancementBuilder>> iterator = pending.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<ResourceLocation, AdvancementBuilder> entry = iterator.next();
                ResourceLocation parentId = entry.getValue().getParentId();
                Advancement parent = parentId == null ? null : this.advancements.get(parentId);
                if (parentId != null && parent == null) {
                    continue;
                }
                Advancement advancement = entry.getValue().build(entry.getKey(), parent);
                this.advancements.put(entry.getKey(), advancement);
                if (parent == null) {
                    this.roots.add(advancement);
                }
                iterator.remove();
                progress = true;
            }
        }
        for (ResourceLocation id : pending.keySet()) {
            LOGGER.error("Couldn't load advancement {}: its parent is not known", id);
        }
        LOGGER.info("Loaded {} advancements", this.advancements.size());
    }

    public Iterable<Advancement> getRoots() {
        return this.roots;
    }

    public Collection<Advancement> getAll() {
        return this.advancements.values();
    }

    @Nullable
    public Advancement get(ResourceLocation id) {
        return this.advancements.get(id);
    }
}
