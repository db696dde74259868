/*
 * Packet carrying an entity's id, position, two rotations and on-ground flag, filled from an
 * Entity or read from a buffer, and handed to a visitor. The buffer constructor reads the fields
 * in the order addListener writes them: a var-int id, three doubles, two bytes and a boolean. The
 * two must change together.
 */
package com.prisavo.client;

public final class PlayerPositionPacket implements Listenable
{
	private final double posZ;
	private final byte yRot;
	private final int entityId;
	private final boolean onGround;
	private final byte xRot;
	private final double posY;
	private final double posX;
	
	public void dispatchTo(EntityTypeVisitor visitor)
	{
		visitor.visit(this);
	}
	
	public PlayerPositionPacket(ExtendedByteBuf buf)
	{
		this.entityId = buf.readVarInt();
		this.posX = buf.readDouble();
		this.posY = buf.readDouble();
		this.posZ = buf.readDouble();
		this.yRot = buf.readByte();
		this.xRot = buf.readByte();
		this.onGround = buf.readBoolean();
	}
	
	public double getPosY()
	{
		return this.posY;
	}
	
	@Override
	public void removeListener(ScreenHost host)
	{
		this.dispatchTo((EntityTypeVisitor)host);
	}
	
	public byte getXRot()
	{
		return this.xRot;
	}
	
	public double getPosX()
	{
		return this.posX;
	}
	
	public PlayerPositionPacket(Entity entity)
	{
		this.entityId = entity.getId();
		this.posX = entity.getX();
		this.posY = entity.getY();
		this.posZ = entity.getZ();
		// Each angle is packed into a byte at 256 steps per turn. For example, 90 degrees gives 90
		// * 256 / 360 = 64, and 270 degrees gives 192, which the byte cast stores as -64.
		this.yRot = (byte)((int)(entity.getYRot() * 256.0F / 360.0F));
		this.xRot = (byte)((int)(entity.getXRot() * 256.0F / 360.0F));
		this.onGround = entity.isOnGround();
	}
	
	public boolean isOnGround()
	{
		return this.onGround;
	}
	
	public double getPosZ()
	{
		return this.posZ;
	}
	
	public int getEntityId()
	{
		return this.entityId;
	}
	
	public byte getYRot()
	{
		return this.yRot;
	}
	
	@Override
	public void addListener(ExtendedByteBuf buf)
	{
		buf.writeVarInt(this.entityId);
		buf.writeDouble(this.posX);
		buf.writeDouble(this.posY);
		buf.writeDouble(this.posZ);
		buf.writeByte(this.yRot);
		buf.writeByte(this.xRot);
		buf.writeBoolean(this.onGround);
	}
}
