/*
 * Pairs a TypedEntry with a priority and exposes the position that entry locates in a level. Both
 * find methods delegate to source.findFor, and canPlace always returns false.
 */
package com.prisavo.client;

import java.util.Optional;

import javax.annotation.Nullable;

public final class SpawnLocator implements Placeable {
	public final TypedEntry source;
	public final int priority;

	public Optional findSpawnPos(final Level level) {
		return this.source.findFor(level);
	}

	/**
	 * The located position, findSpawnPos under the name the trail renderer reads it by.
	 */
	public Optional<BlockPos> findFor(final Level level) {
		return (Optional<BlockPos>) this.findSpawnPos(level);
	}

	@Override
	public TypedEntry getKind() {
		return this.source;
	}

	@Override
	public int getPriority() {
		return this.priority;
	}

	public boolean isWithinRange(final Level level, final BlockPos pos) {
		final Optional locatePos;
		// True when nothing is located, or when distSqr to pos is at most 1024 (32 squared); for
		// example, a position 30 blocks away along X gives 900, which is inside.
		return !(locatePos = this.source.findFor(level)).isPresent()
				|| ((BlockPos) locatePos.get()).distSqr(pos) <= 1024.0;
	}

	public SpawnLocator(final TypedEntry source, final int priority) {
		this.source = source;
		this.priority = priority;
	}

	@Override
	public boolean canPlace(final Level level, final Hand hand, @Nullable final Entity entity,
			final BlockPos pos) {
		return false;
	}
}
