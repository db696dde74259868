/*
 * Folds chest block entities into Optionals. combine wraps two of them in a DoubleChestInventory
 * over a CompositeContainer, finish wraps one alone, and empty gives none. Arguments that aren't
 * ChestBlockEntity3 throw ClassCastException.
 */
package com.prisavo.client;

import java.util.Optional;

public final class OptionalPairFactory implements ObjectOperations {

	public Optional createPair(ChestBlockEntity3 first, ChestBlockEntity3 second) {
		final CompositeContainer container = new CompositeContainer(first, second);
		return Optional.of(new DoubleChestInventory(this, first, second, container));
	}

	@Override
	public Optional empty() {
		return Optional.empty();
	}

	public Optional ofValue(ChestBlockEntity3 first) {
		return Optional.of(first);
	}

	@Override
	public Object combine(Object first, Object second) {
		return createPair((ChestBlockEntity3) first, (ChestBlockEntity3) second);
	}

	@Override
	public Object finish(Object val) {
		return ofValue((ChestBlockEntity3) val);
	}
}
