/*
 * Extends the parent schema's entity registrations with two entries: a glow squid built from the
 * shared entity template, and a glow item frame registered as a simple type.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

import java.util.Map;
import java.util.function.Supplier;

public final class EntitySchema extends TypeNameSchema {

	public EntitySchema(int versionKey, Schema parent) {
		super(versionKey, parent);

	}

	public static void registerEntity(Schema schema, Map<String, Supplier<TypeTemplate>> map, String key) {
		// The supplier is lazy, so createTemplate runs only when the schema asks for this type.
		schema.register(map, key, () -> {
			return EntityFactories.createTemplate(schema);
		});
	}

	@Override
	public Map<String, Supplier<TypeTemplate>> registerEntities(Schema schema) {
		// Adding to the parent's map keeps every entity it already registered.
		Map<String, Supplier<TypeTemplate>> map = super.registerEntities(schema);
		registerEntity(schema, map, "minecraft:glow_squid");
		schema.registerSimple(map, "minecraft:glow_item_frame");
		return map;
	}
}
