/*
 * Wraps an item tag for JSON data: toJson writes the tag's registry key as a string under "tag",
 * and getEntries builds one new ItemStack per tag member.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;

public final class TagEntry implements JsonDataProvider
{
	private final PickableSet tag;
	
	public TagEntry(final PickableSet tag)
	{
		this.tag = tag;
	}
	
	@Override
	public JsonObject toJson()
	{
		final JsonObject json = new JsonObject();
		// A tag the provider cannot resolve under ITEM_TAG_KEY raises IllegalStateException.
		json.addProperty("tag", ProviderHolder.getProvider().getOrThrow(Registries.ITEM_TAG_KEY, this.tag, () -> new IllegalStateException("Unknown item tag")).toString());
		return json;
	}
	
	@Override
	public Collection<ItemStack> getEntries()
	{
		final List<ItemStack> entries = Lists.newArrayList();
		for(final Item item : (Iterable<Item>) this.tag.getEntries())
		{
			entries.add(new ItemStack(item));
		}
		return entries;
	}
}
