/*
 * Packet holding a block position and a float rotation, written to and read from an
 * ExtendedByteBuf in that order and handed to a visitor for handling.
 */
package com.prisavo.client;

public final class BlockPosRotationPacket implements Listenable
{
	private final BlockPos pos;
	private final float rotation;
	
	public void dispatchTo(EntityTypeVisitor visitor)
	{
		visitor.visit(this);
	}
	
	@Override
	public void removeListener(ScreenHost host)
	{
		// The host is cast to EntityTypeVisitor, so a host of any other type throws
		// ClassCastException.
		this.dispatchTo((EntityTypeVisitor)host);
	}
	
	public BlockPos getPos()
	{
		return this.pos;
	}
	
	@Override
	public void addListener(ExtendedByteBuf buf)
	{
		buf.writeBlockPos(this.pos);
		buf.writeFloat(this.rotation);
	}
	
	public BlockPosRotationPacket(ExtendedByteBuf buf)
	{
		this.pos = buf.readBlockPos();
		this.rotation = buf.readFloat();
	}
	
	public BlockPosRotationPacket(BlockPos pos, float rotation)
	{
		this.pos = pos;
		this.rotation = rotation;
	}
	
	public float getRotation()
	{
		return this.rotation;
	}
}
