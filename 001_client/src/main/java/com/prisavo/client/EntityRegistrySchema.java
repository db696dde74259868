/*
 * Extends a datafixer schema by taking the parent's entity type map and registering
 * "ElderGuardian" in it, with a template from EntityFactories.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

import java.util.Map;
import java.util.function.Supplier;

public final class EntityRegistrySchema extends Schema {
	public EntityRegistrySchema(int p_17989_, Schema p_17990_) {
		super(p_17989_, p_17990_);
	}
	@Override
	public Map<String, Supplier<TypeTemplate>> registerEntities(Schema p_17998_) {
		Map<String, Supplier<TypeTemplate>> map = super.registerEntities(p_17998_);
		EntityRegistrySchema.registerMob(p_17998_, map, "ElderGuardian");
		return map;
	}
	/**
	 * The template is wrapped in a supplier, so EntityFactories.createTemplate runs only when that
	 * supplier is called.
	 */
	public static void registerMob(Schema p_17996_, Map<String, Supplier<TypeTemplate>> p_17997_, String p_17998_) {
		p_17996_.register(p_17997_, p_17998_, () -> EntityFactories.createTemplate(p_17996_));
	}
}
