/*
 * Matches a lightning bolt by how many blocks it set on fire and, optionally, by the entities it
 * struck. It converts to and from JSON under the keys blocks_set_on_fire and entity_struck. ANY is
 * a shared sentinel: fromJson returns it for null or JSON null, matches accepts any entity for it,
 * and toJson writes it as JSON null. Other instances accept only a SnowContext whose fire count
 * lies in the range and, unless entityStruck is EMPTY, one of whose hit entities matches.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class LightningPredicate {
    public static final LightningPredicate ANY;
    private final IntRange blocksSetOnFire;
    private final EntityPredicate entityStruck;
    private static final String blocksSetOnFireKey;
    private static final String entityStruckKey;

    public static LightningPredicate of(IntRange mineSweepableOreBlock) {
        // Builds a predicate on the fire count alone, with EMPTY for struck entities.
        return new LightningPredicate(mineSweepableOreBlock, EntityPredicate.EMPTY);
    }

    public static LightningPredicate fromJson(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return ANY;
        }
        JsonObject jsonObject = JsonUtils.convertToJsonObject(element, "lightning");
        return new LightningPredicate(IntRange.fromJson(jsonObject.get(blocksSetOnFireKey)), EntityPredicate.deserialize(jsonObject.get(entityStruckKey)));
    }

    private LightningPredicate(IntRange blocksSetOnFire, EntityPredicate entityStruck) {
        this.blocksSetOnFire = blocksSetOnFire;
        this.entityStruck = entityStruck;
    }

    public boolean matches(Entity entity, ServerLevel level, @Nullable Vector3 position) {
        // Compared by identity, so only the shared ANY instance skips the entity type check.
        if (this == ANY) {
            return true;
        }
        if (!(entity instanceof SnowContext)) {
            return false;
        }
        SnowContext lightningBoltEntity = (SnowContext)entity;
        if (!this.blocksSetOnFire.matches(lightningBoltEntity.getBlocksSetOnFire())) {
            return false;
        }
        // EMPTY is also tested by identity, which lets a bolt that struck nothing still match.
        if (this.entityStruck == EntityPredicate.EMPTY) return true;
        if (lightningBoltEntity.getHitEntities().anyMatch(e -> this.entityStruck.matches(level, position, e))) return true;
        return false;
    }

    public JsonElement toJson() {
        if (this == ANY) {
            return JsonNull.INSTANCE;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(blocksSetOnFireKey, this.blocksSetOnFire.toJson());
        jsonObject.add(entityStruckKey, this.entityStruck.serialize());
        return jsonObject;
    }

    static {
        blocksSetOnFireKey = "blocks_set_on_fire";
        entityStruckKey = "entity_struck";
        ANY = new LightningPredicate(IntRange.ANY, EntityPredicate.EMPTY);
    }
}
