/*
 * Data fixer that renames the puffer_fish entity id to pufferfish and returns every other id,
 * including null, unchanged.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.schemas.Schema;

import java.util.Map;
import java.util.Objects;

public final class PufferfishRenameFix extends EntityRenameFix {
	/**
	 * Public map pairing the old spawn egg id with its new name.
	 */
	public static final Map<String, String> renames = ImmutableMap.<String, String>builder()
			.put("minecraft:puffer_fish_spawn_egg", "minecraft:pufferfish_spawn_egg").build();

	public PufferfishRenameFix(Schema schema, boolean alpha) {
		super("EntityPufferfishRenameFix", schema, alpha);
	}

	@Override
	public String remap(String bravo) {
		return Objects.equals("minecraft:puffer_fish", bravo) ? "minecraft:pufferfish" : bravo;
	}
}
