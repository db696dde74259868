/*
 * Fluent builder that gathers spawn entries per mob category, a speed (default 0.1),
 * per-entity-type charge values and one flag. build() turns these into an immutable BiomeSpawnSet.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class BiomeSpawnSetBuilder
{
	/**
	 * Every MobCategory is given an empty list up front, so the lookup in addEntry always finds a
	 * list for any category.
	 */
	private final Map entries = (Map)Stream.of(MobCategory.values()).collect(ImmutableMap.toImmutableMap(group -> group, group -> Lists.newArrayList()));
	private final Map values = Maps.newLinkedHashMap();
	private float speed = 0.1F;
	private boolean flag;

	public BiomeSpawnSetBuilder()
	{
	}

	public BiomeSpawnSetBuilder setSpeed(final float value)
	{
		speed = value;
		return this;
	}

	public BiomeSpawnSetBuilder enableFlag()
	{
		flag = true;
		return this;
	}

	public BiomeSpawnSetBuilder addEntry(final MobCategory category, final WeightedSpawnEntry spawnerData)
	{
		((List)entries.get(category)).add(spawnerData);
		return this;
	}

	/**
	 * Values sit in a LinkedHashMap, which keeps insertion order; calling again with the same type
	 * replaces the earlier pair. Note that charge is passed to EnergyChargeState before magnitude.
	 */
	public BiomeSpawnSetBuilder putValue(final EntityType type, final double magnitude, final double charge)
	{
		values.put(type, new EnergyChargeState(charge, magnitude));
		return this;
	}

	public BiomeSpawnSet build()
	{
		// Each category's list becomes a WeightedRandomList, so categories with no entries still
		// appear with an empty list.
		return new BiomeSpawnSet(speed, (Map)entries.entrySet().stream().collect(ImmutableMap.toImmutableMap(Map.Entry::getKey, (Map.Entry entry) -> WeightedRandomList.fromList((List)entry.getValue()))), ImmutableMap.copyOf(values), flag);
	}
}
