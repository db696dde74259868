/*
 * Count of free tickets for a point of interest at a fixed block position. The count stays between
 * 0 and the type's maximum, and the callback runs after every change that succeeds. Equality and
 * hashing use only the position, so holders for the same block compare equal regardless of type or
 * count. The codec stores the position, the type and the count, and injects the callback when
 * decoding.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;

public final class TicketHolder
{
	private final PoiType type;
	private final BlockPos pos;
	private final Runnable onEmpty;
	private int freeTickets;

	/**
	 * Fails without running the callback once the count has reached the type's maximum.
	 */
	public boolean tryAdd()
	{
		if(freeTickets >= type.getMaxTickets())
		{
			return false;
		}
		else
		{
			freeTickets++;
			onEmpty.run();
			return true;
		}
	}

	public BlockPos getPos()
	{
		return pos;
	}

	public PoiType getType()
	{
		return type;
	}

	@ItemAccessor
	@Deprecated
	public int getFreeTickets()
	{
		return freeTickets;
	}

	public boolean hasTickets()
	{
		return freeTickets > 0;
	}

	public boolean isFull()
	{
		return freeTickets != type.getMaxTickets();
	}

	/**
	 * With a maximum of 1, a new holder starts at 1. The first tryRemove drops the count to 0 and
	 * runs the callback; a second tryRemove returns false and leaves everything unchanged.
	 */
	public boolean tryRemove()
	{
		if(freeTickets <= 0)
		{
			return false;
		}
		else
		{
			freeTickets--;
			onEmpty.run();
			return true;
		}
	}

	@Override
	public boolean equals(final Object other)
	{
		if(this == other)
		{
			return true;
		}
		else if(other != null && this.getClass() == other.getClass())
		{
			return Objects.equals(pos, ((TicketHolder)other).pos);
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return pos.hashCode();
	}

	private TicketHolder(final BlockPos pos, final PoiType type, final int freeTickets, final Runnable onEmpty)
	{
		// The position is made immutable so that later changes to a mutable argument cannot alter
		// equality or the hash.
		this.pos = pos.immutable();
		this.type = type;
		this.freeTickets = freeTickets;
		this.onEmpty = onEmpty;
	}

	public static Codec codec(final Runnable onEmpty)
	{
		// A missing "free_tickets" field decodes as 0; the callback is supplied by the codec
		// rather than read from data.
		return RecordCodecBuilder.create(instance -> instance.group(BlockPos.CODEC.fieldOf("pos").forGetter(holder -> ((TicketHolder)holder).pos), Registries.POI_TYPE.fieldOf("type").forGetter(holder -> ((TicketHolder)holder).type), Codec.INT.fieldOf("free_tickets").orElse(0).forGetter(holder -> ((TicketHolder)holder).freeTickets), RecordCodecBuilder.point(onEmpty)).apply(instance, (Function4)(pos, type, freeTickets, callback) -> new TicketHolder((BlockPos)pos, (PoiType)type, ((Integer)freeTickets).intValue(), (Runnable)callback)));
	}

	public TicketHolder(final BlockPos pos, final PoiType type, final Runnable onEmpty)
	{
		// New holders start fully free, at the type's maximum.
		this(pos, type, type.getMaxTickets(), onEmpty);
	}
}
