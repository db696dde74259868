package com.prisavo.client;

import java.util.Optional;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import javax.annotation.Nullable;

/**
 * Tests an entity type: any type, one type, or the types of a tag. Written to JSON as null, the
 * type's id, or "#" and the tag's id.
 */
public abstract class JsonMatcher
{
	public static final JsonMatcher ANY = new AnyEntityTypeMatcher();

	public abstract boolean matches(EntityType entityType);

	public abstract JsonElement toJson();

	public static JsonMatcher fromJson(@Nullable JsonElement json)
	{
		if (json == null || json.isJsonNull())
		{
			return ANY;
		}

		String id = JsonUtils.convertToString(json, "type");
		if (id.startsWith("#"))
		{
			ResourceLocation tagId = new ResourceLocation(id.substring(1));
			PickableSet tag = ProviderHolder.getProvider().getEntryOrDefault(Registries.ENTITY_TYPE.getRegistryKey()).lookupTag(tagId);
			if (tag == null)
			{
				throw new JsonSyntaxException("Unknown entity tag '" + tagId + "'");
			}
			return new EntityTypeTag(tag);
		}

		ResourceLocation typeId = new ResourceLocation(id);
		EntityType type = (EntityType) ((Optional<?>) Registries.ENTITY_TYPE.getOptional(typeId)).orElseThrow(() -> new JsonSyntaxException("Unknown entity type '" + typeId + "', valid types are: " + Registries.ENTITY_TYPE.keySet()));
		return new SerializedEntityMatcher(type);
	}

	public static JsonMatcher fromSoundSource(EntityType type)
	{
		return new SerializedEntityMatcher(type);
	}

	public static JsonMatcher fromSoundKey(PickableSet tag)
	{
		return new EntityTypeTag(tag);
	}
}
