/*
 * A datafixer schema that takes the entity map built by its parent schema type, adds
 * "minecraft:fox" with a template from EntityFactories.createTemplate, and returns that same map.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class FoxEntitySchema extends TypeNameSchema {
    @Override
    public Map registerEntities(Schema schema){
        Map map = super.registerEntities(schema);
        registerEntity(schema, map, "minecraft:fox");
        return map;
    }

    public static void registerEntity(Schema schema, Map map, String name){
        schema.register(map, name, () -> EntityFactories.createTemplate(schema));
    }

    public FoxEntitySchema(int version, Schema parent) {
        super(version, parent);
    }
}
