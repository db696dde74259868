/*
 * Stores an item, a count and an optional tag as a value that can be written to and read from JSON
 * or parsed from a text node's tag string. It builds an ItemStack from these fields on demand.
 * equals and hashCode use only item, count and tag, so the cached stack does not affect equality.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Objects;

import javax.annotation.Nullable;

public final class SerializableItemStack {

    private final Item item;
    private final int count;
    @Nullable
    private final CompoundTag tag;
    @Nullable
    private ItemStack cachedStack;

    public SerializableItemStack(ItemStack pStack)
    {
        // The tag is passed through copy() when present; a missing tag stays null.
        this(pStack.getItem(), pStack.getCount(), pStack.getTag() != null ? pStack.getTag().copy() : null);
    }

    public SerializableItemStack(Item pItem, int pCount, @Nullable CompoundTag pTag)
    {
        this.item = pItem;
        this.count = pCount;
        this.tag = pTag;
    }

    /**
     * Convert this to an {@link ItemStack}.
     */
    public ItemStack toItemStack() {
        if (this.cachedStack == null) {
            this.cachedStack = new ItemStack(this.item, this.count);

            if (this.tag != null) {
                cachedStack.setTag(this.tag);
            }
        }

        return this.cachedStack;
    }


    /**
     * Deserializes object.
     */
    static SerializableItemStack fromJson(JsonElement pJson) {
        // A bare string is read as an item id, with count 1 and no tag.
        if (pJson.isJsonPrimitive()) {
            return new SerializableItemStack((Item) Registries.ITEM.get(new ResourceLocation(pJson.getAsString())), 1, (CompoundTag) null);
        } else {
            JsonObject jsonobject = JsonUtils.getJsonObject(pJson, "item");
            Item item = (Item) Registries.ITEM
                    .get(
                            new ResourceLocation(JsonUtils.getString(jsonobject, "id"))
                    );
            // count defaults to 1 when absent, which matches toJson leaving count out when it is
            // 1.
            int count = JsonUtils.getInt(jsonobject, "count", 1);

            if (jsonobject.has("tag")) {
                String s = JsonUtils.getString(jsonobject, "tag");

                try {
                    CompoundTag compoundtag = TagParser.parseTag(s);
                    return new SerializableItemStack(item, count, compoundtag);
                } catch (CommandSyntaxException commandsyntaxexception) {
                    // A tag that cannot be parsed is logged and dropped; the item and count are
                    // still returned.
                    HoverEvent.LOGGER.warn("Failed to parse tag: {}", s, commandsyntaxexception);
                    return new SerializableItemStack(item, count, (CompoundTag) null);
                }
            } else {
                return new SerializableItemStack(item, count, (CompoundTag) null);
            }
        }
    }

    final JsonElement toJson() {
        JsonObject jsonobject = new JsonObject();
        // toJson always writes the object form with an id, even when the count is 1 and there is
        // no tag.
        jsonobject.addProperty("id", Registries.ITEM.getKey(item).toString());

        if (this.count != 1) {
            jsonobject.addProperty("count", this.count);
        }

        if (this.tag != null) {
            // The tag is stored as its string form, which fromJson reads back through TagParser.
            jsonobject.addProperty("tag", this.tag.toString());
        }

        return jsonobject;
    }

    @Nullable
    static SerializableItemStack parse(TextNode pText) {
        try {
            CompoundTag compoundtag = TagParser.parseTag(pText.getString());
            // The text's string is parsed as a full stack tag; a syntax error is logged and gives
            // null.
            return new SerializableItemStack(ItemStack.fromTag(compoundtag));

        } catch (CommandSyntaxException commandsyntaxexception) {
            HoverEvent.LOGGER.warn("Failed to parse item tag: {}", pText, commandsyntaxexception);
            return null;
        }
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther)
        {
            return true;
        } else if (pOther != null && this.getClass() == pOther.getClass()) {
            SerializableItemStack SerializableItemStack_ = (SerializableItemStack) pOther;
            return this.count == SerializableItemStack_.count && this.item.equals(SerializableItemStack_.item) && Objects.equals(this.tag, SerializableItemStack_.tag);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int i = this.item.hashCode();
        // Combines item, count and tag with the usual multiplier of 31, counting a null tag as 0,
        // so equal values hash alike.
        i = 31 * i + this.count;
        return 31 * i + (this.tag != null ? this.tag.hashCode() : 0);
    }
}
