/*
 * DataFix that rewrites every item stack whose id is "minecraft:filled_map". It copies the stack's
 * Damage value into its tag as an int "map" entry, creating the tag when the stack has none. Other
 * stacks are returned unchanged, and Damage itself stays on the rewritten stack.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.Objects;
import java.util.Optional;

public final class FilledMapDamageToMapIdFix extends DataFix {
	public TypeRewriteRule makeRule() {
		Type type = this.getInputSchema().getType(TypeReferences.ITEM_STACK);
		OpticFinder finder = DSL.fieldFinder("id", DSL.named(TypeReferences.ITEM_NAME.typeName(), TypeNameSchema.getPrimitiveType()));
		OpticFinder tag = type.findField("tag");
		return this.fixTypeEverywhereTyped("ItemInstanceMapIdFix", type, typed -> {
			Optional optional = typed.getOptional(finder);
			// The second element of the id pair holds the namespaced item name, so only an exact
			// "minecraft:filled_map" match is rewritten.
			if (optional.isPresent() && Objects.equals(((Pair) optional.get()).getSecond(), "minecraft:filled_map")) {
				Dynamic itemData = (Dynamic)typed.get(DSL.remainderFinder());
				Typed tagTyped = typed.getOrCreateTyped(tag);
				Dynamic tagData = (Dynamic)tagTyped.get(DSL.remainderFinder());
				// A missing Damage falls back to 0, giving map 0; Damage 7 gives map 7.
				Dynamic updatedTag = tagData.set("map", tagData.createInt(itemData.get("Damage").asInt(0)));
				return typed.set(tag, tagTyped.set(DSL.remainderFinder(), updatedTag));
			}
			return typed;
		});
	}

	public FilledMapDamageToMapIdFix(Schema outputSchema, boolean changesType) {
		super(outputSchema, changesType);
	}
}
