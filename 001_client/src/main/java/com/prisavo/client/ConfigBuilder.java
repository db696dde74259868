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
		this.collidable = false;
		return this;
	}
	
	public ConfigBuilder(FeatureType owner, TickableEffect registry)
	{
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
	
	public BlockConfig build()
	{
		return new BlockConfig(this.owner, this.registry, this.affectedSet, this.immuneSet, this.maxLevel, this.lightLevel, this.rarity, this.weight, this.fireproof, this.collidable, this.requiresTool);
	}
	
	public ConfigBuilder setMaxLevel(int maxLevel)
	{
		this.maxLevel = maxLevel;
		return this;
	}
	
	public ConfigBuilder setFireproof()
	{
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
