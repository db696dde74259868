/*
 * Data-fixer step that renames the entity id minecraft:illager_beast to minecraft:ravager; every
 * other id passes through unchanged.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.schemas.Schema;

import java.util.Map;
import java.util.Objects;

public final class RavagerRenameFix extends EntityRenameFix {
    /**
     * The matching item-id rename for the spawn egg; remap itself does not read this map.
     */
    public static final Map spawnEggRenames = ImmutableMap.builder().put("minecraft:illager_beast_spawn_egg", "minecraft:ravager_spawn_egg").build();

    public RavagerRenameFix(Schema outputSchema, boolean changesType) {
        super("EntityRavagerRenameFix", outputSchema, changesType);
    }

    @Override
    public String remap(String id) {
        return Objects.equals("minecraft:illager_beast", id) ? "minecraft:ravager" : id;
    }
}
