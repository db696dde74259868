/*
 * Takes the parent schema's entity map, drops the "minecraft:zombie_pigman" entry and registers
 * "minecraft:zombified_piglin" in its place, with a supplier that builds its template through
 * EntityFactories.createTemplate.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class ZombifiedPiglinSchema extends TypeNameSchema {
    public ZombifiedPiglinSchema(int versionKey, Schema parent) {
        super(versionKey, parent);
    }

    @Override
    public Map registerEntities(Schema schema) {
        Map map = super.registerEntities(schema);
        map.remove("minecraft:zombie_pigman");
        registerEntity(schema, map, "minecraft:zombified_piglin");
        return map;
    }

    public static void registerEntity(Schema schema, Map object, String name) {
        schema.register(object, name, () -> EntityFactories.createTemplate(schema));
    }
}
