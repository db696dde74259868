package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.serialization.Dynamic;

/**
 * Helper of the data-fixer hooks (ArmorStandFixer, ArmorStandHook): an entry stored without its
 * entity id is tagged with the id it stands for, so the entity type reference reads it as that
 * entity.
 */
public final class EntityConverter {
    private EntityConverter() {
    }

    /**
     * Returns the entry's value with its "id" field set to the given entity id. The type reference
     * names the tagged type the id chooses in (ENTITY for both hooks).
     */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Dynamic<?> entry, DSL.TypeReference type, String id) {
        // The value keeps the ops type of the entry, which is the hook's T.
        return (T) entry.set("id", entry.createString(id)).getValue();
    }
}
