/*
 * Converts set-damage loot functions to and from JSON. Both write entry points cast the function
 * and delegate to serializeDamage, which writes the shared conditions and then the "damage" value
 * and the "add" flag. createWithConditions reads the same two keys back.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class DamageSerializer extends ConditionalSerializer {
	@Override
	public void writeConditions(JsonObject object, ConditionalLootFunction state, JsonSerializationContext context) {
		this.serializeDamage(object, (SetDamageFunction) state, context);
	}
	public void serializeDamage(JsonObject ownerIn, SetDamageFunction state, JsonSerializationContext comparison) {
		// The parent writes the condition data first, so the object carries the conditions
		// alongside the damage fields.
		super.writeConditions(ownerIn, state, comparison);
		ownerIn.add("damage", comparison.serialize(state.valueSource));
		// state.inverse is stored under the "add" key, which createWithConditions reads back into
		// the last constructor argument.
		ownerIn.addProperty("add", state.inverse);
	}
	@Override
	public void serialize(JsonObject object, Object state, JsonSerializationContext context) {
		this.serializeDamage(object, (SetDamageFunction) state, context);
	}
	@Override
	public SetDamageFunction createWithConditions(JsonObject density, JsonDeserializationContext p_80666_, Condition[] p_80667_) {
		Bound numberprovider = JsonUtils.deserialize(density, "damage", p_80666_, Bound.class);
		// "add" is optional and defaults to false when absent.
		boolean flag = JsonUtils.getBoolean(density, "add", false);
		return new SetDamageFunction(p_80667_, numberprovider, flag);
	}
}
