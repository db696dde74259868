package com.prisavo.client;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The tags of one registry: tag name to the set of values it holds.
 */
public interface ValueMap {
    Map getMap();

    @Nullable
    ResourceLocation findKey(PickableSet tag);

    /**
     * An unknown name gives an empty tag.
     */
    PickableSet lookup(ResourceLocation key);

    /**
     * An unknown name gives null.
     */
    @Nullable
    default PickableSet lookupTag(ResourceLocation key) {
        return (PickableSet) this.getMap().get(key);
    }

    default Collection<ResourceLocation> keys() {
        return this.getMap().keySet();
    }

    /**
     * The form sent over the network: each tag name with the registry ids of its values.
     */
    default NameIndexMap toIds(Registries registry) {
        Map ids = new HashMap();
        this.getMap().forEach((key, tag) -> {
            IntList list = new IntArrayList();
            for (Object value : ((PickableSet) tag).getEntries()) {
                list.add(registry.getId(value));
            }
            ids.put(key, list);
        });
        return new NameIndexMap(ids);
    }

    static ValueMap empty() {
        return new BiMapRegistry(ImmutableBiMap.of());
    }

    static ValueMap fromMap(Map tags) {
        return new BiMapRegistry(HashBiMap.create(tags));
    }

    /**
     * Reads the network form back; ids the registry does not know are left out.
     */
    static ValueMap fromRegistry(NameIndexMap source, Registries registry) {
        Map tags = new HashMap();
        source.map.forEach((key, ids) -> {
            ImmutableSet.Builder values = ImmutableSet.builder();
            for (int id : (IntList) ids) {
                Object value = registry.byId(id);
                if (value != null) {
                    values.add(value);
                }
            }
            tags.put(key, TypedSet.ofCollection(values.build()));
        });
        return fromMap(tags);
    }
}
