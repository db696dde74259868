/*
 * Keeps one StatType per stat object for a single stat type, creating entries lazily on first
 * lookup and iterating over them. It also builds and caches a translatable display name from this
 * object's registry key.
 */
package com.prisavo.client;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

public final class StatMap implements Iterable {
    private final Map stats = new IdentityHashMap();
    @Nullable
    private TextNode defaultStats;
    private final Registries statType;

    public TextNode getStats() {
        if (this.defaultStats == null) {
            this.defaultStats = new TranslatableComponent(this.getStatTypeKey());
        }

        return this.defaultStats;
    }

    @Override
    public Iterator iterator() {
        return this.stats.values().iterator();
    }

    public boolean contains(final Object pReward) {
        return this.stats.containsKey(pReward);
    }

    public StatType getOrCreateStatWith(final Object pStat, final StatFormatter pFormat) {
        // The formatter only matters on creation: a later call with another formatter returns the
        // existing StatType unchanged.
        return (StatType) this.stats.computeIfAbsent(pStat, (stat) -> {
            return new StatType(this, stat, pFormat);
        });
    }

    public StatType getOrCreateStat(final Object pStat) {
        return this.getOrCreateStatWith(pStat, StatFormatter.DEFAULT);
    }

    /**
     * Never returns absent: an unknown stat is added with the default formatter.
     */
    public StatType get(final Object pStat) {
        return this.getOrCreateStat(pStat);
    }

    public StatMap(final Registries pStatType) {
        this.statType = pStatType;
    }

    public Registries getStatType() {
        return this.statType;
    }

    public String getStatTypeKey() {
        // A registry key such as ns:path becomes stat_type.ns.path.
        return "stat_type." + Registries.STAT_TYPE.getKey(this).toString().replace(':', '.');
    }
}
