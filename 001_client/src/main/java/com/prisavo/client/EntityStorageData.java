/*
 * Network message holding four integer fields, an owner ClickType, a map of item stacks keyed by
 * int, and one extra stack. One constructor builds it from values and the other decodes it from an
 * ExtendedByteBuf. addListener encodes it in the same order the decoding constructor reads it.
 * removeListener hands the message to a MessageVisitor. The entries map is kept only behind a
 * fastutil unmodifiable view, so callers of getEntries cannot change it.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public final class EntityStorageData implements Listenable
{
	/**
	 * Largest map size accepted while decoding; it is passed as the limit to limitedIntFunction,
	 * which wraps the Int2ObjectOpenHashMap factory.
	 */
	private static final int MAX_ENTRIES = 128;
	private final int level;
	private final int count;
	private final int offset;
	private final int depth;
	private final ClickType owner;
	private final ItemStack item;
	private final Int2ObjectMap entries;

	@Override
	public void removeListener(ScreenHost listener)
	{
		// The listener is cast to MessageVisitor, so any other ScreenHost type throws
		// ClassCastException here.
		this.acceptVisitor((MessageVisitor) listener);
	}

	/**
	 * Write order must match the ExtendedByteBuf constructor field for field, with the item stack
	 * last.
	 */
	@Override
	public void addListener(ExtendedByteBuf buffer)
	{
		buffer.writeByte(this.level);
		buffer.writeVarInt(this.count);
		buffer.writeShort(this.offset);
		buffer.writeByte(this.depth);
		buffer.writeEnum(this.owner);
		// Keys are written with writeShort and read back with readShort. Values go out as item
		// stacks.
		buffer.writeMap(this.entries, ExtendedByteBuf::writeShort, ExtendedByteBuf::writeItemStack);
		buffer.writeItemStack(this.item);
	}

	public ClickType getOwner()
	{
		return this.owner;
	}

	public int getOffset()
	{
		return this.offset;
	}

	public Int2ObjectMap getEntries()
	{
		return this.entries;
	}

	public void acceptVisitor(MessageVisitor visitor)
	{
		visitor.visitEntityStorageData(this);
	}

	public int getCount()
	{
		return this.count;
	}

	public int getLevel()
	{
		return this.level;
	}

	public EntityStorageData(int level, int count, int customModelData, int index, ClickType owner, ItemStack stack2, Int2ObjectMap listItem2)
	{
		this.level = level;
		this.count = count;
		this.offset = customModelData;
		this.depth = index;
		this.owner = owner;
		this.item = stack2;
		// The unmodifiable view wraps the caller's map rather than copying it, so later changes to
		// that map still show through getEntries.
		this.entries = Int2ObjectMaps.unmodifiable(listItem2);
	}

	public ItemStack getItem()
	{
		return this.item;
	}

	public int getDepth()
	{
		return this.depth;
	}

	public EntityStorageData(ExtendedByteBuf buffer)
	{
		this.level = buffer.readByte();
		this.count = buffer.readVarInt();
		this.offset = buffer.readShort();
		this.depth = buffer.readByte();
		this.owner = buffer.readEnum(ClickType.class);
		// Keys are read as shorts and widened to int, then the built map is wrapped read-only just
		// as in the value constructor.
		this.entries = Int2ObjectMaps.unmodifiable((Int2ObjectMap) buffer.readMapWith(ExtendedByteBuf.limitedIntFunction(Int2ObjectOpenHashMap::new, MAX_ENTRIES), buffer1 -> (int) buffer1.readShort(), ExtendedByteBuf::readItemStack));
		this.item = buffer.readItemStack();
	}
}
