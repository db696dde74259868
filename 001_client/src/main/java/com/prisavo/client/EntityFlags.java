package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import javax.annotation.Nullable;

/**
 * The kind of a hit, told by the entity it came from: flags the entity that struck must have or
 * lack (a null flag is not tested) and two entity predicates, one on the entity that struck and
 * one on the entity behind the hit. DEFAULT passes every hit and is written as JSON null.
 */
public final class EntityFlags {
    public static final EntityFlags DEFAULT = EntityFlagsBuilder.builder().build();
    // The code gives no JSON keys: each flag and predicate is written under its own name, in snake case.
    @Nullable
    private final Boolean persistent;
    @Nullable
    private final Boolean silent;
    @Nullable
    private final Boolean burning;
    @Nullable
    private final Boolean invulnerable;
    @Nullable
    private final Boolean visible;
    @Nullable
    private final Boolean glowing;
    @Nullable
    private final Boolean flying;
    @Nullable
    private final Boolean collidable;
    private final EntityPredicate pushReaction;
    private final EntityPredicate soundType;

    public EntityFlags(@Nullable Boolean persistent, @Nullable Boolean silent, @Nullable Boolean burning, @Nullable Boolean invulnerable, @Nullable Boolean visible, @Nullable Boolean glowing, @Nullable Boolean flying, @Nullable Boolean collidable, EntityPredicate pushReaction, EntityPredicate soundType) {
        this.persistent = persistent;
        this.silent = silent;
        this.burning = burning;
        this.invulnerable = invulnerable;
        this.visible = visible;
        this.glowing = glowing;
        this.flying = flying;
        this.collidable = collidable;
        this.pushReaction = pushReaction;
        this.soundType = soundType;
    }

    public boolean matches(ServerSidePlayer player, DamageSource source) {
        if (this == DEFAULT) {
            return true;
        }
        Entity entity = source.getDirectEntity();
        if (!this.flagsMatch(entity)) {
            return false;
        }
        return this.pushReaction.matches(player, entity) && this.soundType.matches(player, source.getTrueEntity());
    }

    /**
     * The same test for a loot condition: the entity predicates are checked at the hit's origin in the level.
     */
    public boolean matches(ServerLevel level, Vector3 origin, DamageSource source) {
        if (this == DEFAULT) {
            return true;
        }
        Entity entity = source.getDirectEntity();
        if (!this.flagsMatch(entity)) {
            return false;
        }
        return this.pushReaction.matches(level, origin, entity) && this.soundType.matches(level, origin, source.getTrueEntity());
    }

    /** The flags of the entity that struck; with no such entity, only when no flag is asked for. */
    private boolean flagsMatch(@Nullable Entity entity) {
        if (entity == null) {
            if (this.persistent != null || this.silent != null || this.burning != null || this.invulnerable != null
                    || this.visible != null || this.glowing != null || this.flying != null || this.collidable != null) {
                return false;
            }
        } else if (!test(this.persistent, !(entity instanceof EquippedMob) || ((EquippedMob) entity).isPersistenceRequired())
                || !test(this.silent, entity.isSilent())
                || !test(this.burning, entity.isOnFire())
                || !test(this.invulnerable, entity.isInvulnerable())
                || !test(this.visible, !entity.isInvisible())
                || !test(this.glowing, entity.isCurrentlyGlowing())
                || !test(this.flying, !entity.isOnGround())
                || !test(this.collidable, entity.canBeCollidedWith())) {
            return false;
        }
        return true;
    }

    private static boolean test(@Nullable Boolean wanted, boolean actual) {
        return wanted == null || wanted == actual;
    }

    public static EntityFlags deserialize(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return DEFAULT;
        }
        JsonObject json = JsonUtils.convertToJsonObject(element, "damage type");
        return new EntityFlags(read(json, "persistent"), read(json, "silent"), read(json, "burning"), read(json, "invulnerable"),
                read(json, "visible"), read(json, "glowing"), read(json, "flying"), read(json, "collidable"),
                EntityPredicate.deserialize(json.get("push_reaction")), EntityPredicate.deserialize(json.get("sound_type")));
    }

    @Nullable
    private static Boolean read(JsonObject json, String key) {
        return json.has(key) ? JsonUtils.getBoolean(json, key) : null;
    }

    public JsonElement serialize() {
        if (this == DEFAULT) {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        write(json, "persistent", this.persistent);
        write(json, "silent", this.silent);
        write(json, "burning", this.burning);
        write(json, "invulnerable", this.invulnerable);
        write(json, "visible", this.visible);
        write(json, "glowing", this.glowing);
        write(json, "flying", this.flying);
        write(json, "collidable", this.collidable);
        json.add("push_reaction", this.pushReaction.serialize());
        json.add("sound_type", this.soundType.serialize());
        return json;
    }

    private static void write(JsonObject json, String key, @Nullable Boolean value) {
        if (value != null) {
            json.addProperty(key, value);
        }
    }
}
