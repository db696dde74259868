package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * The "flags" part of an EntityPredicate: states the entity must be in (true), must not be in
 * (false), or that are not checked (null). EMPTY checks none.
 * The callers name no JSON keys for the single flags; the keys here are the flag names.
 */
public final class EntityFlagsPredicate {
    public static final EntityFlagsPredicate EMPTY = new EntityFlagsPredicate(null, null, null, null, null);

    @Nullable
    private final Boolean onFire;
    @Nullable
    private final Boolean crouching;
    @Nullable
    private final Boolean sprinting;
    @Nullable
    private final Boolean swimming;
    @Nullable
    private final Boolean baby;

    public EntityFlagsPredicate(@Nullable Boolean onFire, @Nullable Boolean crouching, @Nullable Boolean sprinting, @Nullable Boolean swimming, @Nullable Boolean baby) {
        this.onFire = onFire;
        this.crouching = crouching;
        this.sprinting = sprinting;
        this.swimming = swimming;
        this.baby = baby;
    }

    /**
     * Baby counts only for living entities: any other entity is never a baby.
     */
    public boolean matches(Entity entity) {
        if (this.onFire != null && entity.isOnFire() != this.onFire) {
            return false;
        } else if (this.crouching != null && entity.isCrouching() != this.crouching) {
            return false;
        } else if (this.sprinting != null && entity.isSprinting() != this.sprinting) {
            return false;
        } else if (this.swimming != null && entity.isSwimming() != this.swimming) {
            return false;
        } else {
            return this.baby == null || (entity instanceof LivingEntity && ((LivingEntity) entity).isBaby()) == this.baby;
        }
    }

    /**
     * A missing or null element gives EMPTY.
     */
    public static EntityFlagsPredicate fromJson(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return EMPTY;
        }
        JsonObject object = JsonUtils.convertToJsonObject(element, "flags");
        return new EntityFlagsPredicate(readFlag(object, "onFire"), readFlag(object, "crouching"), readFlag(object, "sprinting"), readFlag(object, "swimming"), readFlag(object, "baby"));
    }

    @Nullable
    private static Boolean readFlag(JsonObject object, String key) {
        return object.has(key) ? JsonUtils.getBoolean(object, key) : null;
    }

    /**
     * EMPTY is written as JSON null; otherwise only the checked flags are written.
     */
    public JsonElement toJson() {
        if (this == EMPTY) {
            return JsonNull.INSTANCE;
        }
        JsonObject object = new JsonObject();
        writeFlag(object, "onFire", this.onFire);
        writeFlag(object, "crouching", this.crouching);
        writeFlag(object, "sprinting", this.sprinting);
        writeFlag(object, "swimming", this.swimming);
        writeFlag(object, "baby", this.baby);
        return object;
    }

    private static void writeFlag(JsonObject object, String key, @Nullable Boolean value) {
        if (value != null) {
            object.addProperty(key, value);
        }
    }
}
