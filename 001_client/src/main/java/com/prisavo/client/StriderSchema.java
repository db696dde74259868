/*
 * Data-fixer schema that takes its parent's entity type map and registers minecraft:strider in it,
 * with a template from EntityFactories.createTemplate. registerStrider is the static helper, and
 * its name parameter is the key it registers.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

import java.util.Map;
import java.util.function.Supplier;

public final class StriderSchema extends TypeNameSchema {
    public StriderSchema(int versionKey, Schema parent) {
        super(versionKey, parent);
    }

    public static void registerStrider(Schema schema, Map<String, Supplier<TypeTemplate>> map, String oldName) {
        schema.register(map, oldName, () -> EntityFactories.createTemplate(schema));
    }

    @Override
    public Map<String, Supplier<TypeTemplate>> registerEntities(Schema schema) {
        Map<String, Supplier<TypeTemplate>> map = super.registerEntities(schema);
        registerStrider(schema, map, "minecraft:strider");
        return map;
    }
}
