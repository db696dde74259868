/*
 * Copies four flags and two speeds from PlayerAbilities, or reads them back from a buffer, and
 * writes them to a buffer as one flag byte followed by two floats. Both the buffer constructor and
 * addListener must keep the same bit layout and field order.
 */
package com.prisavo.client;

public final class BlockFlags
  implements
    Listenable {
	private static final int FLAG_VISIBLE_BIT = 1; // 0001
	private static final int FLAG_LOCKED_BIT = 2; // 0010
	private static final int FLAG_SOLID_BIT = 4; // 0100
	private static final int FLAG_VISIBLE_MASK = 8; // 1000
	private final float width;
	private final float height;
	private final boolean visible;
	private final boolean locked;
	private final boolean solid;
	private final boolean glowing;
	
	/**
	 * The invulnerable, flying, mayFly and instabuild abilities become visible, locked, solid and
	 * glowing; fly speed becomes width and walk speed becomes height.
	 */
	public BlockFlags(PlayerAbilities abilities) {
		visible = abilities.invulnerable;
		locked = abilities.flying;
		solid = abilities.mayFly;
		glowing = abilities.instabuild;
		width = abilities.getFlySpeed();
		height = abilities.getWalkSpeed();
	}
	
	public float getHeight()
	{
		return height;
	}
	
	/**
	 * Reads in the same order addListener writes: flag byte, then width, then height.
	 */
	public BlockFlags(ExtendedByteBuf buf)
	{
		final byte flags = buf.readByte();
		visible = (flags & FLAG_VISIBLE_BIT) != 0;
		locked = (flags & FLAG_LOCKED_BIT) != 0;
		solid = (flags & FLAG_SOLID_BIT) != 0;
		glowing = (flags & FLAG_VISIBLE_MASK) != 0;
		width = buf.readFloat();
		height = buf.readFloat();
	}
	
	public boolean isLocked()
	{
		return locked;
	}
	
	public boolean isSolid()
	{
		return solid;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	public boolean isGlowing()
	{
		return glowing;
	}
	
	@Override
	public void addListener(ExtendedByteBuf buf)
	{
		// Each true flag ORs in its bit, so visible and solid alone give 1 | 4 = 5.
		byte flags = 0;
		if (visible)
		{
			flags |= FLAG_VISIBLE_BIT;
		}
		if (locked)
		{
			flags |= FLAG_LOCKED_BIT;
		}
		if (solid)
		{
			flags |= FLAG_SOLID_BIT;
		}
		if (glowing)
		{
			flags |= FLAG_VISIBLE_MASK;
		}
		buf.writeByte(flags);
		buf.writeFloat(width);
		buf.writeFloat(height);
	}
	
	@Override
	public void removeListener(ScreenHost netHandler)
	{
		// The handler passed in must also be an EntityTypeVisitor, or the cast throws
		// ClassCastException.
		accept((EntityTypeVisitor) netHandler);
	}
	
	public void accept(EntityTypeVisitor netHandlerPlayClient)
	{
		netHandlerPlayClient.visit(this);
	}
	
	public float getWidth()
	{
		return width;
	}
}
