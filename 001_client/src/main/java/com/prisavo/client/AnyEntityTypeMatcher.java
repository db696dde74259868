package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * Matches every entity type and serializes as JSON null.
 */
public final class AnyEntityTypeMatcher extends JsonMatcher
{
	@Override
	public boolean matches(EntityType entityType)
	{
		return true;
	}

	@Override
	public JsonElement toJson()
	{
		return JsonNull.INSTANCE;
	}
}
