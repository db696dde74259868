/*
 * Looks up Enchantment entries in Registries.registry, either by id string through a static memo
 * map, or directly by ResourceLocation without caching.
 */
package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

public final class EntityTypeLookup {
	private static final Map cache = new HashMap();

	public static Enchantment byId(final String id) {
        Enchantment type = (Enchantment) cache.get(id);
        // The id string is parsed into a ResourceLocation only when the map holds no entry for it.
        if (type == null) {
            final ResourceLocation identifier = new ResourceLocation(id);
            if (Registries.registry.containsKey(identifier)) {
                type = (Enchantment) Registries.registry.get(identifier);
            }
            cache.put(id, type);
        }
        return type;
    }

	public static Enchantment byLocation(ResourceLocation location) {
		if (!Registries.registry.containsKey(location)) {
            return null;
        }
        return (Enchantment) Registries.registry.get(location);
	}
}
