/*
 * Adds an axolotl entry to the entity registrations inherited from the parent schema, with its
 * type template built by EntityFactories; registerEntity is public so other schemas can register
 * names the same way.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class AxolotlEntityFix extends TypeNameSchema {

	public AxolotlEntityFix(int versionKey, Schema parent) {
		super(versionKey, parent);
	}

	@Override
	public Map registerEntities(Schema schema) {
		Map map = super.registerEntities(schema);
		registerEntity(schema, map, "minecraft:axolotl");
		return map;
	}

	public static void registerEntity(Schema schema, Map map, String name) {
		schema.register(map, name, () -> {
			return EntityFactories.createTemplate(schema);
		});
	}
}
