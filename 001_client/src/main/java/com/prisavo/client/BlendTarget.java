package com.prisavo.client;

/**
 * Destination factors of GL blending; glValue is the GL constant. The other names are the same
 * factors under the names their callers use for the colour and alpha parts of a blend function.
 */
public enum BlendTarget
{
	ZERO(0),
	ONE(1),
	ONE_MINUS_SRC_COLOR(769),
	ONE_MINUS_SRC_ALPHA(771);

	public static final BlendTarget SOURCE = ONE_MINUS_SRC_ALPHA;
	public static final BlendTarget DEST_FACTOR = ONE_MINUS_SRC_ALPHA;
	public static final BlendTarget DEFAULT_TARGET = ONE_MINUS_SRC_ALPHA;
	public static final BlendTarget OUTLINE_COLOR = ONE_MINUS_SRC_ALPHA;
	public static final BlendTarget DEST = ZERO;
	public static final BlendTarget DEST_ALPHA = ZERO;
	public static final BlendTarget OUTLINE_ALPHA = ONE;

	public final int glValue;

	BlendTarget(int glValue)
	{
		this.glValue = glValue;
	}
}
