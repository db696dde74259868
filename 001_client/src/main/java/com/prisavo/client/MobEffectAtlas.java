package com.prisavo.client;

import java.util.stream.Stream;

/**
 * The atlas of the status effect icons the HUD draws: one sprite per registered mob effect,
 * named by the effect's registry id.
 */
public final class MobEffectAtlas extends TextureAtlasHolder
{
	@Override
	public Stream getSpriteNames()
	{
		return Registries.MOB_EFFECT.keys().stream();
	}

	public AtlasSprite getSprite(final MobEffect effect)
	{
		return getSprite(Registries.MOB_EFFECT.getKey(effect));
	}

	public MobEffectAtlas(final TextureManager textureManager)
	{
		super(textureManager, new ResourceLocation("textures/atlas/mob_effects.png"), "mob_effect");
	}
}
