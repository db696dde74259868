/*
 * A data-fixer schema that takes its parent's block entity types and adds "minecraft:shulker_box"
 * with an optional Items field that is a list of item stacks.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class ShulkerBoxFix extends TypeNameSchema
{
	@Override
	public Map registerBlockEntities(Schema schema)
	{
		Map map = super.registerBlockEntities(schema);
		ShulkerBoxFix.registerShulkerBox(schema, map, "minecraft:shulker_box");
		return map;
	}

	public static void registerShulkerBox(Schema schema, Map map, String name)
	{
		schema.register(map, name, () ->
		{
			// The type is built inside a supplier, so ITEM_STACK is looked up in this schema when
			// the type is needed.
			return DSL.optionalFields("Items", DSL.list(TypeReferences.ITEM_STACK.in(schema)));
		});
	}

	public ShulkerBoxFix(int versionKey, Schema schema)
	{
		super(versionKey, schema);
	}
}
