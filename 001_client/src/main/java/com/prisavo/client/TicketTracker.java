/*
 * Keeps a holder registered with the SectionTracker of the section that contains its current
 * position. refresh looks up the position, and when the section changes it unregisters the holder
 * from the old section and registers it in the new one. unregister removes the holder from the
 * last known section.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class TicketTracker
{
	private final Placeable holder;
	@Nullable
	private PackedSectionPos currentTicket;

	public void unregister(Level level)
	{
		this.dispatch(level, this.currentTicket, (Consumer<SectionTracker>) (tracker -> tracker.unregister(this.holder)));
	}

	private void dispatch(Level level, @Nullable PackedSectionPos pos, Consumer<SectionTracker> consumer)
	{
		// Nothing happens without a known section, or when getChunk returns null for the section's
		// chunk.
		if(pos != null)
		{
			ChunkData2 chunkAccess = level.getChunk(pos.getX2(), pos.getZ2(), ChunkStatus.full, false);
			if(chunkAccess != null)
			{
				consumer.accept(chunkAccess.getDefaultBiome(pos.getY2()));
			}
		}
	}

	public TicketTracker(Placeable holder)
	{
		this.holder = holder;
	}

	public void refresh(Level level)
	{
		Optional<BlockPos> optional = holder.getKind().findFor(level);
		// When no position is found, the holder stays registered in its last section.
		if(optional.isPresent())
		{
			long newChunk = PackedSectionPos.toSectionLong(optional.get().asLong());
			// move the holder from its old section to the new one when the section changed
			if(this.currentTicket == null || this.currentTicket.asLong() != newChunk)
			{
				// The old section is kept before the field is overwritten so the holder can still
				// be unregistered from it.
				PackedSectionPos oldChunk = this.currentTicket;
				this.currentTicket = PackedSectionPos.fromLong(newChunk);
				this.dispatch(level, oldChunk, (Consumer<SectionTracker>) (tracker -> tracker.unregister(this.holder)));
				this.dispatch(level, this.currentTicket, (Consumer<SectionTracker>) (tracker -> tracker.register(this.holder)));
			}
		}
	}
}
