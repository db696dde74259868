package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * A test on a hit a player took part in: the damage dealt and taken, the entity behind it,
 * whether it was blocked, and the kind of damage. The empty predicate passes every hit and is
 * written as JSON null.
 */
public final class DamagePredicate {
    public static final DamagePredicate EMPTY = DamagePredicateBuilder.builder().build();
    private final DoubleRange dealtDamage;
    private final DoubleRange takenDamage;
    private final EntityPredicate sourceEntity;
    @Nullable
    private final Boolean blocked;
    private final EntityFlags type;

    public DamagePredicate(DoubleRange dealtDamage, DoubleRange takenDamage, EntityPredicate sourceEntity, @Nullable Boolean blocked, EntityFlags type) {
        this.dealtDamage = dealtDamage;
        this.takenDamage = takenDamage;
        this.sourceEntity = sourceEntity;
        this.blocked = blocked;
        this.type = type;
    }

    public boolean matches(ServerSidePlayer player, DamageSource source, float dealt, float taken, boolean wasBlocked) {
        if (this == EMPTY) {
            return true;
        } else if (!this.dealtDamage.matches((double) dealt)) {
            return false;
        } else if (!this.takenDamage.matches((double) taken)) {
            return false;
        } else if (!this.sourceEntity.matches(player, source.getTrueEntity())) {
            return false;
        } else if (this.blocked != null && this.blocked.booleanValue() != wasBlocked) {
            return false;
        } else {
            return this.type.matches(player, source);
        }
    }

    public static DamagePredicate deserialize(@Nullable JsonElement element) {
        if (element != null && !element.isJsonNull()) {
            JsonObject json = JsonUtils.convertToJsonObject(element, "damage");
            DoubleRange dealt = DoubleRange.fromJson(json.get("dealt"));
            DoubleRange taken = DoubleRange.fromJson(json.get("taken"));
            Boolean blocked = json.has("blocked") ? JsonUtils.getBoolean(json, "blocked") : null;
            EntityPredicate source = EntityPredicate.deserialize(json.get("source_entity"));
            EntityFlags type = EntityFlags.deserialize(json.get("type"));
            return new DamagePredicate(dealt, taken, source, blocked, type);
        } else {
            return EMPTY;
        }
    }

    public JsonElement serialize() {
        if (this == EMPTY) {
            return JsonNull.INSTANCE;
        } else {
            JsonObject json = new JsonObject();
            json.add("dealt", this.dealtDamage.toJson());
            json.add("taken", this.takenDamage.toJson());
            json.add("source_entity", this.sourceEntity.serialize());
            json.add("type", this.type.serialize());
            if (this.blocked != null) {
                json.addProperty("blocked", this.blocked);
            }

            return json;
        }
    }
}
