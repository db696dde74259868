package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

public final class OptionalTagEntry implements JsonFilterable
{
	private final ResourceLocation tagId;

	@Override
	public String toString()
	{
		return "#" + this.tagId + "?";
	}

	@Override
	public boolean applyTransform(Function tagLookup, Function mapper, Consumer consumer)
	{
		PickableSet entries;
		if ((entries = (PickableSet)tagLookup.apply(this.tagId)) != null)
		{
			entries.getEntries().forEach(consumer);
		}
		// Returns true even when the tag lookup yields null, so an unknown tag adds no entries
		// instead of failing.
		return true;
	}

	@Override
	public void readFromJson(JsonArray array)
	{
		JsonObject object;
		(object = new JsonObject()).addProperty("id", "#" + this.tagId);
		// Written as not required, matching the trailing "?" in toString.
		object.addProperty("required", Boolean.valueOf(false));
		array.add(object);
	}

	@Override
	public boolean matchesAll(Predicate first, Predicate second)
	{
		return true;
	}

	@Override
	public void forEachEntry(Consumer consumer)
	{
		consumer.accept(this.tagId);
	}

	public OptionalTagEntry(ResourceLocation tagId)
	{
		this.tagId = tagId;
	}
}
