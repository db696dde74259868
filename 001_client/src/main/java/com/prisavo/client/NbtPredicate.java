/*
 * Matches NBT data against a stored compound tag, read from JSON and written back as the tag's
 * string form. The shared ANY instance matches everything, including a missing tag, and serializes
 * to JSON null, so fromJson of that null gives ANY back.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import javax.annotation.Nullable;

public final class NbtPredicate
{
    @Nullable
    private final CompoundTag tag;
    public static final NbtPredicate ANY = new NbtPredicate((CompoundTag) null);

    /**
     * A JSON string that TagParser rejects becomes a JsonSyntaxException carrying the parser's
     * message.
     */
    public static NbtPredicate fromJson(@Nullable JsonElement json)
    {
        if (json != null && !json.isJsonNull())
        {
            CompoundTag compoundtag;
            try
            {
                compoundtag = TagParser.parseTag(JsonUtils.getAsString(json, ""));
            }
            catch (CommandSyntaxException commandsyntaxexception)
            {
                throw new JsonSyntaxException("Invalid nbt tag: " + commandsyntaxexception.getMessage());
            }

            return new NbtPredicate(compoundtag);
        }
        else
        {
            return ANY;
        }
    }

    public boolean matchesStack(ItemStack stack)
    {
        return this == ANY ? true : this.matchesEntity(stack.getTag());
    }

    /**
     * A missing tag matches only ANY. A present tag matches any predicate built with a null tag;
     * otherwise it must pass compareNbt with true as the third argument.
     */
    public boolean matchesEntity(@Nullable Tag tag)
    {
        if (tag == null)
        {
            return this == ANY;
        }
        else
        {
            return this.tag == null || NbtUtils.compareNbt(this.tag, tag, true);
        }
    }

    public boolean matchesEntityNbt(Entity entity)
    {
        return this == ANY ? true : this.matchesEntity(entityTag(entity));
    }

    public JsonElement toJson()
    {
        return (JsonElement) (this != ANY && this.tag != null ? new JsonPrimitive(this.tag.toString()) : JsonNull.INSTANCE);
    }

    public NbtPredicate(@Nullable CompoundTag tag)
    {
        this.tag = tag;
    }

    /**
     * A player holding a non-empty item gets it added under SelectedItem, so predicates can test
     * the held item.
     */
    public static CompoundTag entityTag(Entity entity)
    {
        CompoundTag compoundtag = entity.saveWithoutId(new CompoundTag());
        if (entity instanceof Player)
        {
            ItemStack itemstack = ((Player) entity).getInventory().getSelectedItem();
            if (!itemstack.isEmpty6())
            {
                compoundtag.put("SelectedItem", itemstack.save(new CompoundTag()));
            }
        }

        return compoundtag;
    }
}
