/*
 * Wraps a weighted list of PlacementRule2 entries: every property query answers from the first
 * entry's rule, while pickPlacements draws one entry by weight and delegates to it, yielding an
 * empty list when none is found.
 */
package com.prisavo.client;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public final class WeightedRandomSelector implements PlacementRule2
{
	private final List entries;
	private final int totalWeight;
	private final PlacementRule2 delegate;

	public WeightedRandomSelector(final List entries)
	{
		this.entries = entries;
		this.totalWeight = WeightedRandoms.getTotalWeight(entries);
		// entries must be non-empty, or get(0) throws.
		this.delegate = (PlacementRule2)((WeightedData)entries.get(0)).getData();
	}

	@Override
	public boolean hasTickable()
	{
		return this.delegate.hasTickable();
	}

	@Override
	public AtlasSprite getCategory()
	{
		return this.delegate.getCategory();
	}

	@Override
	public boolean isReplaceable()
	{
		return this.delegate.isReplaceable();
	}

	@Override
	public boolean isSolid()
	{
		return this.delegate.isSolid();
	}

	@Override
	public VariantSelector getBlockType()
	{
		return this.delegate.getBlockType();
	}

	@Override
	public DisplayTransforms getDefaultVariant()
	{
		return this.delegate.getDefaultVariant();
	}

	@Override
	public boolean canInteract()
	{
		return this.delegate.canInteract();
	}

	@Override
	public List pickPlacements(@Nullable final BlockState pState, @Nullable final Direction3 pSide, final Random random)
	{
		// The draw is the absolute value of (int)nextLong() modulo totalWeight, so totalWeight
		// must be positive or the modulo throws ArithmeticException; the same Random is passed on
		// to the chosen rule.
		return (List)WeightedRandoms.getItemAtWeight(this.entries, Math.abs((int)random.nextLong()) % this.totalWeight).map((weightedEntry) -> ((PlacementRule2)((WeightedData)weightedEntry).getData()).pickPlacements(pState, pSide, random)).orElse(Collections.emptyList());
	}
}
