package com.prisavo.client;

import java.util.UUID;

/**
 * Short names for entities in debug output: a player by its name, any other entity by the first
 * part of its UUID.
 */
public final class EntityNames {
    private EntityNames() {
    }

    public static String nameOf(UUID uuid) {
        return uuid.toString().substring(0, 8);
    }

    public static String nameOf(Entity entity) {
        return entity instanceof Player ? entity.getName().getString() : nameOf(entity.getUUID());
    }
}
