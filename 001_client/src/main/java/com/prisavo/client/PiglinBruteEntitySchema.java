/*
 * Adds the "minecraft:piglin_brute" entity type to the entity map produced by the parent schema.
 * Each entry is built from a shared entity template.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

/**
 * Schema that registers the piglin brute entity.
 */
public final class PiglinBruteEntitySchema
extends TypeNameSchema {

    public static void registerEntity(Schema schema, Map map, String name) {
        schema.register(map, name, () -> {
            return EntityFactories.createTemplate(schema);
        });
    }

    public PiglinBruteEntitySchema(int a, Schema a1) { super(a, a1); }

    @Override
    public Map registerEntities(Schema schema) {
	// The parent's entries are kept, and this one is added to that same map.
	Map map = super.registerEntities(schema);
	PiglinBruteEntitySchema.registerEntity(schema, map, "minecraft:piglin_brute");
	return map;
    }
}
