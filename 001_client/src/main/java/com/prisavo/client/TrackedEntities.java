package com.prisavo.client;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the outside shader engine's per-entity texture variants (see DebugLabels): that
 * engine is not part of this project and is not rebuilt. The engine is told of each entity the
 * client level adds and removes; here the ids of the entities each level holds are kept as that
 * engine would key its variants, and with no engine no variant is ever chosen.
 */
public final class TrackedEntities {
    private static final Map<ClientLevel, Set<Integer>> loaded = new WeakHashMap<>();

    private TrackedEntities() {
    }

    public static void add(Entity entity, ClientLevel level) {
        loaded.computeIfAbsent(level, key -> new HashSet<>()).add(entity.getId());
    }

    public static void onEntityRemoved(Entity entity, ClientLevel level) {
        Set<Integer> ids = loaded.get(level);
        if (ids != null) {
            ids.remove(entity.getId());
            if (ids.isEmpty()) {
                loaded.remove(level);
            }
        }
    }
}
