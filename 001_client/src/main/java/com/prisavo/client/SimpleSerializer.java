/*
 * Feature type built from a codec; its factory creates BlockFeature instances through their
 * constructor.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class SimpleSerializer extends Feature3
{
	@Override
	public ChunkEntityFactory getFactory()
	{
		return BlockFeature::new;
	}

	public SimpleSerializer(Codec codec)
	{
		super(codec);
	}
}
