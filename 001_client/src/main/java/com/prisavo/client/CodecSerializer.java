/*
 * Wraps a codec as a DualFlagConfig with 0 and both flags set to true.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class CodecSerializer extends DualFlagConfig
{
	public CodecSerializer(Codec codec)
	{
		super(codec, 0, true, true);
	}
}
