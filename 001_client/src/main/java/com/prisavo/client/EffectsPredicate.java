/*
 * Criterion instance for the effects-changed trigger. It matches a player on their effects and,
 * optionally, on a source condition list that is checked against a loot context. It also writes
 * both parts to JSON.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class EffectsPredicate extends AbstractCriterionInstance {
	private final ConditionList source;
	private final EffectPredicate effects;

	public boolean matches(ServerSidePlayer player, @Nullable LootContext3 lootContext) {
		// The match fails if the effects don't match. A non-empty source then also needs a
		// non-null context that passes it, while an empty source ignores the context entirely.
		return !this.effects.matchesPlayer(player) ? false
				: this.source != ConditionList.EMPTY && (lootContext == null || !this.source.test(lootContext)) ? false
						: true;
	}

	public static EffectsPredicate forSource(EntityPredicate entity) {
		// Only the source is constrained here; the effects and extended conditions are left empty.
		return new EffectsPredicate(ConditionList.EMPTY, EffectPredicate.EMPTY, ConditionList.fromValue(entity));
	}

	public EffectsPredicate(ConditionList extended, EffectPredicate effects, ConditionList source) {
		super(EffectsChangedTrigger.EFFECTS_CHANGED, extended);
		this.effects = effects;
		this.source = source;
	}

	public static EffectsPredicate forEffects(EffectPredicate effects) {
		return new EffectsPredicate(ConditionList.EMPTY, effects, ConditionList.EMPTY);
	}

	@Override
	public JsonObject toJson(GsonSerializer predicateSerializer) {
		JsonObject jsonObject = super.toJson(predicateSerializer);
		jsonObject.add("effects", this.effects.toJson());
		jsonObject.add("source", this.source.toJson(predicateSerializer));
		return jsonObject;
	}
}
