/*
 * Network message carrying a block position, a slot number and an NBT tag. They are encoded and
 * decoded in that order, and removeListener passes the message to an EntityTypeVisitor.
 */
package com.prisavo.client;

public final class SlotReference implements Listenable
{
	public static final int TYPE_1 = 1;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	public static final int TYPE_11 = 11;
	public static final int TYPE_12 = 12;
	public static final int TYPE_13 = 13;
	public static final int TYPE_14 = 14;
	public static final int TYPE_2 = 2;
	private final BlockPos key;
	private final int slot;
	private final CompoundTag tag;

	/**
	 * Order must stay position, slot, tag to match the ExtendedByteBuf constructor.
	 */
	@Override
	public void addListener(ExtendedByteBuf e)
	{
		e.writeBlockPos(this.key);
		e.writeByte(this.slot);
		e.writeNbt(this.tag);
	}

	public CompoundTag getTag()
	{
		return this.tag;
	}

	public int getSlot()
	{
		return this.slot;
	}

	public void visit(EntityTypeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void removeListener(ScreenHost listener)
	{
		// The cast means a listener that is not an EntityTypeVisitor throws ClassCastException.
		this.visit((EntityTypeVisitor) listener);
	}

	public BlockPos getKey()
	{
		return this.key;
	}

	public SlotReference(ExtendedByteBuf buffer)
	{
		this.key = buffer.readBlockPos();
		// The slot is read unsigned, so it arrives in the range 0 to 255 and is never negative.
		this.slot = buffer.readUnsignedByte();
		this.tag = buffer.readNbt();
	}

	/**
	 * Values are stored as given, with no range check on slot.
	 */
	public SlotReference(BlockPos pos, int slot, CompoundTag nbt)
	{
		this.key = pos;
		this.slot = slot;
		this.tag = nbt;
	}
}
