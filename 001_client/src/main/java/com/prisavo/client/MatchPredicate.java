package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class MatchPredicate implements Predicate<ItemStack> {

	private final PickableSet state;
	@Nullable
	private final CompoundTag entityType;

	/**
	 * Both the tag and the NBT check must pass; entityType may be null, and compareNbt decides
	 * what that means.
	 */
	public boolean matches(ItemStack t) {
		if(t.isInTag(state)) {
			if(NbtUtils.compareNbt(entityType, t.getTag(), true)) return true;
		}
		return false;
	}
	
	public MatchPredicate(final PickableSet state, final @Nullable CompoundTag entityType) {
		this.state = state;
		this.entityType = entityType;
	}

	@Override
	public boolean test(ItemStack t) {
		return matches(t);
	}
}
