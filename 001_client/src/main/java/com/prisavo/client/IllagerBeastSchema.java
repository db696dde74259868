/*
 * A data-fixer schema that keeps every entity type its parent registers and adds one more,
 * "minecraft:illager_beast".
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

import java.util.Map;
import java.util.function.Supplier;

public final class IllagerBeastSchema extends TypeNameSchema {
    public IllagerBeastSchema(int versionKey, Schema parent) {
        super(versionKey, parent);
    }

    public static void registerEntity(Schema schema, Map<String, Supplier<TypeTemplate>> map, String name) {
        // The template is given as a supplier, so EntityFactories builds it from this schema only
        // when asked.
        schema.register(map, name, () -> EntityFactories.createTemplate(schema));
    }

    @Override
    public Map<String, Supplier<TypeTemplate>> registerEntities(Schema schema) {
        // The parent's map is extended in place, so inherited entries stay.
        Map<String, Supplier<TypeTemplate>> map = super.registerEntities(schema);
        IllagerBeastSchema.registerEntity(schema, map, "minecraft:illager_beast");
        return map;
    }
}
