/*
 * Data-fixer schema that first keeps the parent's registrations and then declares the player type
 * as optional RootVehicle entity, Inventory and EnderItems item-stack lists. It also redefines
 * entity as an optional Passengers list of entities plus the block-entity fields.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class PlayerDataSchema extends Schema {

	@Override
    public void registerTypes(Schema schema, Map map, Map map2) {
		super.registerTypes(schema, map, map2);
		schema.registerType(false, TypeReferences.PLAYER,
				() -> DSL.optionalFields("RootVehicle", DSL.optionalFields("Entity", TypeReferences.ENTITY.in(schema)), "Inventory", DSL.list(TypeReferences.ITEM_STACK.in(schema)), "EnderItems", DSL.list(TypeReferences.ITEM_STACK.in(schema))));
		// True marks entity as recursive, which Passengers needs because it nests entity values
		// inside an entity.
		schema.registerType(true, TypeReferences.ENTITY,
				() -> DSL.optionalFields("Passengers", DSL.list(TypeReferences.ENTITY.in(schema)),
						TypeReferences.BLOCK_ENTITY.in(schema)));
	}

	public PlayerDataSchema(int i, Schema schema) {
		super(i, schema);
	}
}
