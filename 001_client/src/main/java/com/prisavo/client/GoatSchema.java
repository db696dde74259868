/*
 * Extends a data-fixer schema so that the entity map it builds also holds a "minecraft:goat"
 * entry.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class GoatSchema extends TypeNameSchema {

	public GoatSchema(int dataVersion, Schema parent) {
		super(dataVersion, parent);
	}

	public static void registerGoat(Schema schema, Map map, String name) {
		// The template is supplied through a lambda, so EntityFactories.createTemplate runs only
		// when the schema asks for it.
		schema.register(map, name, () -> EntityFactories.createTemplate(schema));
	}

	@Override
	public Map registerEntities(Schema schema) {
		Map map = super.registerEntities(schema);

		registerGoat(schema, map, "minecraft:goat");

		return map;
	}
}
