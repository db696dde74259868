package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class LootTableSerializer extends ConditionalSerializer
{
	@Override
	public BinomialCountFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions)
	{
		return new BinomialCountFunction(conditions);
	}
}
