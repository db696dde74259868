/*
 * Immutable record that ties an Item and a TextNode to a factory Function, all exposed as public
 * final fields.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class BlockEntityEntry
{
	public final Function factory;
	public final Item block;
	public final TextNode type;

	public TextNode getType()
	{
		return type;
	}

	public BlockEntityEntry(final Item block, final TextNode type, final Function factory)
	{
		this.block = block;
		this.type = type;
		this.factory = factory;
	}
}
