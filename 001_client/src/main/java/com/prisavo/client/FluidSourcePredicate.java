/*
 * Matches only non-null block states that report no occlusion; test casts any incoming object to
 * BlockState first.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class FluidSourcePredicate  extends TypePredicate {

	@Override
	public boolean test(@Nullable Object s) {
		return matchesType((BlockState) s);
	}

	@Override
	public boolean matchesType(@Nullable BlockState s) {
		return s != null && s.isNoOcclusion();
	}

	public FluidSourcePredicate(Material state) {
		super(state);
	}

}
