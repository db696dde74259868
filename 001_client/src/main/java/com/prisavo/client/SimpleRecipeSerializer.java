package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Function;

/**
 * Builds recipes from the id alone: JSON and network bytes are ignored and toNetwork writes
 * nothing. The factory must return a SlotProvider or the cast throws.
 */
public final class SimpleRecipeSerializer implements RecipeSerializer {

	private final Function factory;

	@Override
	public SlotProvider fromJson(final ResourceLocation fileId, final JsonObject json) {
		return (SlotProvider) this.factory.apply(fileId);
	}

	public SimpleRecipeSerializer(final Function factory) {
		this.factory = factory;
	}

	@Override
	public SlotProvider fromNetwork(final ResourceLocation fileId, final ExtendedByteBuf buffer) {
		return (SlotProvider) this.factory.apply(fileId);
	}

	@Override
	public void toNetwork(final ExtendedByteBuf buffer, final SlotProvider recipe) {}
}
