package com.prisavo.client;

/**
 * GL colour logic operations; logicOp is the GL constant. Text selections are drawn with OR_REVERSE,
 * which the other names stand for.
 */
public enum BlendState
{
	OR_REVERSE(5387);

	public static final BlendState DEFAULT = OR_REVERSE;
	public static final BlendState TEXTURE_COLOR = OR_REVERSE;

	public final int logicOp;

	BlendState(int logicOp)
	{
		this.logicOp = logicOp;
	}
}
