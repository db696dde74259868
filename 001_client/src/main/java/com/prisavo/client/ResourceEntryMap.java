/*
 * Keeps boss bars in a hash map keyed by resource location, with no defined iteration order. Bars
 * are added under an id, looked up, and removed by their own identifier. They can be pushed to a
 * player or removed from one in bulk. The bars are saved to and loaded from a compound tag whose
 * keys are the ids as strings. getValues and getKeys return live views of the map, not copies.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

public final class ResourceEntryMap {
    private final Map entries = Maps.newHashMap();

    /**
     * Calls refreshPlayer with the given player on every stored bar.
     */
    public void tickAll(ServerSidePlayer player) {
        Iterator iterator = this.entries.values().iterator();

        while (iterator.hasNext()) {
            ServerBossBar bossBar = (ServerBossBar) iterator.next();
            bossBar.refreshPlayer(player);
        }

    }

    public void renderAll(ServerSidePlayer player) {
        Iterator iterator = this.entries.values().iterator();

        while (iterator.hasNext()) {
            ServerBossBar bossBar = (ServerBossBar) iterator.next();
            bossBar.removeWithoutTracking(player);
        }

    }

    public Collection getValues() {
        return this.entries.values();
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        Iterator iterator = this.entries.values().iterator();

        while (iterator.hasNext()) {
            ServerBossBar entry = (ServerBossBar) iterator.next();
            // The key is the id's string form, which load turns back into a ResourceLocation.
            tag.put(entry.getIdentifier().toString(), entry.toTag());
        }

        return tag;
    }

    @Nullable
    public ServerBossBar getEntry(ResourceLocation id) {
        // Returns null when no bar is stored under the id.
        return (ServerBossBar) this.entries.get(id);
    }

    public void removeEntry(ServerBossBar bossBar) {
        // Removal goes by identifier, so any bar whose identifier equals a stored key removes the
        // stored bar.
        this.entries.remove(bossBar.getIdentifier());
    }

    public void load(CompoundTag compoundTag) {
        Iterator iterator = compoundTag.getAllKeys().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            ResourceLocation id = new ResourceLocation(key);
            // Loading adds to the current entries: a key already present is replaced and the
            // others are kept.
            this.entries.put(id, ServerBossBar.fromTag(compoundTag.getCompound(key), id));
        }

    }

    public Collection getKeys() {
        return this.entries.keySet();
    }

    public ServerBossBar addEntry(ResourceLocation id, TextNode name) {
        ServerBossBar bossBar = new ServerBossBar(id, name);
        // put replaces any bar already stored under this id without warning, and the new bar is
        // returned.
        this.entries.put(id, bossBar);
        return bossBar;
    }
}
