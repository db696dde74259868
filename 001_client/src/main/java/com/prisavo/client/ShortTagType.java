/*
 * Reads NBT short tags, charging the accounter a fixed 80 bytes and then reading two bytes as a
 * signed short.
 */
package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class ShortTagType implements TagType
{
	@Override
	public String getName()
	{
		return "TAG_Short";
	}
	
	@Override
	public String getTypeName()
	{
		return "SHORT";
	}
	
	@Override
	public ShortValue read(DataInput input, int depth, NbtAccounter accounter) throws IOException
	{
		accounter.accountBytes(80L);
		return ShortValue.valueOf(input.readShort());
	}
	
	@Override
	public boolean isPrimitive()
	{
		return true;
	}
}
