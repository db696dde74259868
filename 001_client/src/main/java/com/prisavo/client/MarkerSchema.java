/*
 * Schema that takes the entity template map built by the parent TypeNameSchema and adds
 * "minecraft:marker" to it, using a template from EntityFactories.createTemplate.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

import java.util.Map;
import java.util.function.Supplier;

public final class MarkerSchema extends TypeNameSchema
{
	public static void registerMarker(Schema schema, Map<String, Supplier<TypeTemplate>> entities, String name)
	{
		// The lambda defers building the template until the supplier is invoked.
		schema.register(entities, name, () -> EntityFactories.createTemplate(schema));
	}
	
	@Override
	public Map<String, Supplier<TypeTemplate>> registerEntities(Schema schema)
	{
		Map<String, Supplier<TypeTemplate>> entities = super.registerEntities(schema);
		registerMarker(schema, entities, "minecraft:marker");
		return entities;
	}
	
	public MarkerSchema(int versionKey, Schema parent)
	{
		super(versionKey, parent);
	}
}
