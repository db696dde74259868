/*
 * A data-fixer schema that takes the entity map built by its parent and adds a "minecraft:hoglin"
 * entry to it.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class HoglinSchema extends TypeNameSchema {
    public HoglinSchema(int versionKey, Schema parent) {
        super(versionKey, parent);
    }

    public static void registerHoglin(Schema schema, Map map, String name) {
        // The template is handed over as a supplier, so createTemplate runs when the schema
        // resolves the type, not at registration.
        schema.register(map, name, () -> EntityFactories.createTemplate(schema));
    }

    @Override
    public Map registerEntities(Schema schema) {
        Map map = super.registerEntities(schema);
        registerHoglin(schema, map, "minecraft:hoglin");
        return map;
    }
}
