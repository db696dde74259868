package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The advancements the client knows, by id, split into roots and tasks, as the server's update
 * packets add and remove them. A listener hears of every root and task that comes or goes.
 */
public final class AdvancementTree {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<ResourceLocation, Advancement> advancements = Maps.newHashMap();
    private final Set<Advancement> roots = Sets.newLinkedHashSet();
    private final Set<Advancement> tasks = Sets.newLinkedHashSet();
    @Nullable
    private AdvancementTreeListener listener;

    /**
     * A new listener hears of every root and task already known.
     */
    public void setListener(@Nullable AdvancementTreeListener listener) {
        this.listener = listener;
        if (listener != null) {
            for (Advancement root : this.roots) {
                listener.onRootAdded(root);
            }
            for (Advancement task : this.tasks) {
                listener.onTaskAdded(task);
            }
        }
    }

    public void clear() {
        this.advancements.clear();
        this.roots.clear();
        this.tasks.clear();
        if (this.listener != null) {
            this.listener.onAdvancementsCleared();
        }
    }

    /**
     * Takes out the advancements with the given ids (the ids an update packet removes), each with
     * everything below it.
     */
    public void removeAll(Set ids) {
        for (Object id : ids) {
            Advancement advancement = this.advancements.get(id);
            if (advancement == null) {
                LOGGER.warn("Told to remove advancement {} but it is not known", id);
            } else {
                this.remove(advancement);
            }
        }
    }

    private void remove(Advancement advancement) {
        for (Object child : Lists.newArrayList(advancement.getChildren())) {
            this.remove((Advancement) child);
        }
        this.advancements.remove(advancement.getId());
        if (advancement.getParent() == null) {
            this.roots.remove(advancement);
            if (this.listener != null) {
                this.listener.onRootRemoved(advancement);
            }
        } else {
            this.tasks.remove(advancement);
            if (this.listener != null) {
                this.listener.onTaskRemoved(advancement);
            }
        }
    }

    /**
     * Adds the advancements an update packet sends (id to network form). One whose parent is not
     * known yet waits until the parent is added; those whose parent never comes are logged.
     */
    public void setMapping(Map added) {
        Map<ResourceLocation, AdvancementPacket> pending = Maps.newHashMap((Map<ResourceLocation, AdvancementPacket>) added);
        boolean progress = true;
        while (!pending.isEmpty() && progress) {
            progress = false;
            Iterator<Map.Entry<ResourceLocation, AdvancementPacket>> iterator = pending.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<ResourceLocation, AdvancementPacket> entry = iterator.next();
                ResourceLocation parentId = entry.getValue().getParentId();
                Advancement parent = parentId == null ? null : this.advancements.get(parentId);
                if (parentId != null && parent == null) {
                    continue;
                }
                Advancement advancement = entry.getValue().build(entry.getKey(), parent);
                this.advancements.put(entry.getKey(), advancement);
                if (parent == null) {
                    this.roots.add(advancement);
                    if (this.listener != null) {
                        this.listener.onRootAdded(advancement);
                    }
                } else {
                    this.tasks.add(advancement);
                    if (this.listener != null) {
                        this.listener.onTaskAdded(advancement);
                    }
                }
                iterator.remove();
                progress = true;
            }
        }
        for (ResourceLocation id : pending.keySet()) {
            LOGGER.error("Couldn't load advancement {}: its parent is not known", id);
        }
    }

    @Nullable
    public Advancement get(ResourceLocation id) {
        return this.advancements.get(id);
    }
}
