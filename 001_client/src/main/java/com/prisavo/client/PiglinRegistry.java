/*
 * Adds an entry named "minecraft:piglin" to the parent schema's entity map, with its type template
 * built by EntityFactories.createTemplate. registerPiglin registers any given name the same way.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class PiglinRegistry extends TypeNameSchema {
	@Override
	public Map registerEntities(final Schema schema) {
		final Map map = super.registerEntities(schema);
		registerPiglin(schema, map, "minecraft:piglin");

		return map;
	}

	public static void registerPiglin(final Schema schema, final Map map, final String name) {
		schema.register(map, name, () -> {
			return EntityFactories.createTemplate(schema);
		});
	}

	public PiglinRegistry(final int versionKey, final Schema parent) {
		super(versionKey, parent);
	}
}
