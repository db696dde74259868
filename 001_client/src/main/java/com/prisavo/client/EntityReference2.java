package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * The entity a piece of text shows on hover: its type, id and, where it has one, name.
 */
public final class EntityReference2 {
    public final EntityType type;
    public final UUID id;
    @Nullable
    public final TextNode name;

    public EntityReference2(EntityType type, UUID id, @Nullable TextNode name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    /**
     * Null where the JSON is no object.
     */
    @Nullable
    public static EntityReference2 fromJson(JsonElement json) {
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        EntityType type = (EntityType) Registries.ENTITY_TYPE.get(new ResourceLocation(JsonUtils.getString(object, "type")));
        UUID id = UUID.fromString(JsonUtils.getString(object, "id"));
        TextNode name = object.has("name") ? ComponentSerializer.fromJson(object.get("name")) : null;
        return new EntityReference2(type, id, name);
    }

    /**
     * The older form: the text holds a compound with type, id and the name's JSON. Null where it
     * does not read.
     */
    @Nullable
    public static EntityReference2 fromJsonString(TextNode text) {
        try {
            CompoundTag tag = TagParser.parseTag(text.getString());
            TextNode name = ComponentSerializer.fromJson(tag.getString("name"));
            EntityType type = (EntityType) Registries.ENTITY_TYPE.get(new ResourceLocation(tag.getString("type")));
            return new EntityReference2(type, UUID.fromString(tag.getString("id")), name);
        } catch (Exception e) {
            return null;
        }
    }

    public JsonElement toJson() {
        JsonObject object = new JsonObject();
        object.addProperty("type", Registries.ENTITY_TYPE.getKey(this.type).toString());
        object.addProperty("id", this.id.toString());
        if (this.name != null) {
            object.add("name", ComponentSerializer.toJsonTree(this.name));
        }
        return object;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntityReference2)) {
            return false;
        }
        EntityReference2 other = (EntityReference2) o;
        return this.type == other.type && this.id.equals(other.id) && java.util.Objects.equals(this.name, other.name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.type, this.id, this.name);
    }
}
