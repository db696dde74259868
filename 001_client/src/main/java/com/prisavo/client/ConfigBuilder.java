/*
 * Collects the settings for a PatchConfig through chained setters, each returning this, and passes
 * them to the PatchConfig constructor in build. The constructor fills in defaults, so a builder
 * that is built at once gives 64 tries, spreads of 7, 3 and 7, empty sets, collidable true, and
 * the other two flags false. Each alias forwards to one setter, so an alias and its plain name
 * write the same field. Fields are never reset, so a later build also carries every value set
 * before it.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class ConfigBuilder
{
	private int maxLevel;
	private Set immuneSet;
	private boolean fireproof;
	private int weight;
	private int lightLevel;
	private Set affectedSet;
	private final TickableEffect registry;
	private boolean collidable;
	private boolean requiresTool;
	private int rarity;
	private final FeatureType owner;
	
	public ConfigBuilder setAffected(Set affected)
	{
		this.affectedSet = affected;
		return this;
	}
	
	public ConfigBuilder setNotCollidable()
	{
		// Only the constructor sets this to true; no setter turns it back on.
		this.collidable = false;
		return this;
	}
	
	public ConfigBuilder(FeatureType owner, TickableEffect registry)
	{
		// Both sets start empty, so build passes null only if a setter is given null.
		this.affectedSet = ImmutableSet.of();
		this.immuneSet = ImmutableSet.of();
		this.maxLevel = 64;
		this.lightLevel = 7;
		this.rarity = 3;
		this.weight = 7;
		this.collidable = true;
		this.owner = owner;
		this.registry = registry;
	}
	
	/**
	 * The patch configuration: tries (maxLevel), spreads x/y/z (lightLevel, rarity, weight),
	 * projection (collidable), replacing (fireproof), water (requiresTool), whitelist (affected)
	 * and blacklist (immune).
	 */
	public PatchConfig build()
	{
		return new PatchConfig(this.owner, this.registry, this.maxLevel, this.lightLevel, this.rarity, this.weight, this.collidable, this.fireproof, this.requiresTool, this.affectedSet, this.immuneSet);
	}

	// The setters above under the names the patch configurations use.
	public ConfigBuilder tries(int tries)
	{
		return this.setMaxLevel(tries);
	}

	public ConfigBuilder xspread(int spread)
	{
		return this.setLightLevel(spread);
	}

	public ConfigBuilder yspread(int spread)
	{
		return this.setRarity(spread);
	}

	public ConfigBuilder zspread(int spread)
	{
		return this.setWeight(spread);
	}

	public ConfigBuilder whitelist(Set whitelist)
	{
		return this.setAffected(whitelist);
	}

	public ConfigBuilder blacklist(Set blacklist)
	{
		return this.setImmune(blacklist);
	}

	public ConfigBuilder noProjection()
	{
		return this.setNotCollidable();
	}

	public ConfigBuilder needWater()
	{
		return this.setRequiresTool();
	}
	
	public ConfigBuilder setMaxLevel(int maxLevel)
	{
		this.maxLevel = maxLevel;
		return this;
	}
	
	public ConfigBuilder setFireproof()
	{
		// Like setNotCollidable, this only switches the flag one way.
		this.fireproof = true;
		return this;
	}
	
	public ConfigBuilder setRequiresTool()
	{
		this.requiresTool = true;
		return this;
	}
	
	public ConfigBuilder setImmune(Set immune)
	{
		// Stores the set exactly as given, replacing the empty default.
		this.immuneSet = immune;
		return this;
	}
	
	public ConfigBuilder setRarity(int rarity)
	{
		this.rarity = rarity;
		return this;
	}
	
	public ConfigBuilder setWeight(int weight)
	{
		this.weight = weight;
		return this;
	}
	
	public ConfigBuilder setLightLevel(int lightLevel)
	{
		this.lightLevel = lightLevel;
		return this;
	}
}
