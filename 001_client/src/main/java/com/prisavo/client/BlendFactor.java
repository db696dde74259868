package com.prisavo.client;

/**
 * Source factors of GL blending; glValue is the GL constant. The other names are the same factors
 * under the names their callers use for the colour and alpha parts of a blend function.
 */
public enum BlendFactor
{
	ZERO(0),
	ONE(1),
	SRC_ALPHA(770),
	ONE_MINUS_DST_COLOR(775);

	public static final BlendFactor SOURCE = SRC_ALPHA;
	public static final BlendFactor SOURCE_FACTOR = SRC_ALPHA;
	public static final BlendFactor SRC_FACTOR = SRC_ALPHA;
	public static final BlendFactor OUTLINE_COLOR = SRC_ALPHA;
	public static final BlendFactor DEST = ONE;
	public static final BlendFactor SOURCE_ALPHA = ONE;
	public static final BlendFactor DST_FACTOR = ONE;
	public static final BlendFactor OUTLINE_ALPHA = ZERO;

	public final int glValue;

	BlendFactor(int glValue)
	{
		this.glValue = glValue;
	}
}
