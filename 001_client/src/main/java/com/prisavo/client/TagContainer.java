/*
 * Maps registry keys to ValueMap tag collections and answers lookups in both directions: tag name
 * to tag, and tag to its key. create builds a container by resolving each registry key through a
 * RegistryLoader2. The throwing lookups build their exception from a function the caller passes
 * in. forEachEntry hands every pair to a Callback, and collectEntries uses it to fill a new map.
 * initialize hands this container to HelperRegistry and then refreshes Blocks2.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TagContainer {
	
	public static final Logger LOGGER = LogManager.getLogger();
	public static final TagContainer EMPTY = new TagContainer(ImmutableMap.of());
	
	private final Map entries;
	
	/**
	 * A key the loader cannot resolve is logged and skipped, so the result can hold fewer keys
	 * than regs.
	 */
	public static TagContainer create(RegistryLoader2 loader, Map regs)
	{
		final RegistryBuilder builder = new RegistryBuilder();
		regs.forEach((BiConsumer<ResourceKey, NameIndexMap>) (k, v) -> {
			addEntry (loader, builder, k, v);
		});
		return builder.build();
	}
	
	@Nullable
	private ValueMap getEntry(ResourceKey registryKey)
	{
		return (ValueMap) entries.get(registryKey);
	}
	
	private static void addEntry(RegistryLoader2 loader, RegistryBuilder builder, ResourceKey registryKey, NameIndexMap source)
	{
		// An empty Optional means the loader knows no registry for this key; the entry is then
		// dropped, not stored empty.
		Optional maybe = loader.findRegistry(registryKey);
		if (maybe.isPresent())
		{
			ValueMap vm = ValueMap.fromRegistry(source, (Registries) maybe.get());
			builder.register(registryKey, vm);
		}
		else
		{
			LOGGER.error("Unknown registry {}", registryKey);
		}
	}
	
	public TagContainer(Map entries)
	{
		this.entries = entries;
	}
	
	/**
	 * A missing key gives ValueMap.empty() instead of null.
	 */
	public ValueMap getEntryOrDefault(ResourceKey key)
	{
		return (ValueMap) entries.getOrDefault(key, ValueMap.empty());
	}
	
	private static void visitEntry(Callback visitor, ResourceKey key, ValueMap vm)
	{
		visitor.handle(key, vm);
	}
	
	/**
	 * Returns a new HashMap whose contents are decided by the RegistryLoader callback as it visits
	 * each entry.
	 */
	public Map collectEntries(RegistryLoader2 rl)
	{
		HashMap map = Maps.newHashMap();
		forEachEntry(new RegistryLoader(this, rl, map));
		return map;
	}
	
	public void forEachEntry(Callback callback)
	{
		entries.forEach((BiConsumer<ResourceKey, ValueMap>) (k, v) -> {
			visitEntry(callback, k, v);
		});
	}
	
	/**
	 * A missing collection and a missing tag end the same way: the exception valueGetter makes
	 * from rl. That function must return an Exception, or the cast fails.
	 */
	public PickableSet getValueOrThrow(ResourceKey registryKey, ResourceLocation rl, Function valueGetter) throws Exception
	{
		ValueMap vm = getEntry(registryKey);
		if (vm == null)
		{
			throw (Exception) valueGetter.apply(rl);
		}
		else
		{
			PickableSet value = vm.lookupTag(rl);
			if (value == null)
			{
				throw (Exception) valueGetter.apply(rl);
			}
			else
			{
				return value;
			}
		}
	}
	
	/**
	 * Reverse of getValueOrThrow: finds the key under which value is stored. A missing collection
	 * or key throws whatever keyGetter supplies.
	 */
	public ResourceLocation getKeyOrThrow(ResourceKey registryKey, PickableSet value, Supplier keyGetter) throws Exception
	{
		ValueMap vm = getEntry(registryKey);
		if (vm == null)
		{
			throw (Exception) keyGetter.get();
		}
		else
		{
			ResourceLocation key = vm.findKey(value);
			if (key == null)
			{
				throw (Exception) keyGetter.get();
			}
			else
			{
				return key;
			}
		}
	}
	
	/**
	 * The key of tag in the tag collection of the registry. A missing collection or tag throws the
	 * unchecked exception errorSupplier makes.
	 */
	public ResourceLocation getOrThrow(ResourceKey registryKey, PickableSet tag, Supplier errorSupplier)
	{
		ValueMap vm = getEntry(registryKey);
		ResourceLocation key = vm == null ? null : vm.findKey(tag);
		if (key == null)
		{
			throw (RuntimeException) errorSupplier.get();
		}
		return key;
	}
	
	public ResourceLocation getOrThrow(Registries registry, PickableSet tag, Supplier errorSupplier)
	{
		return getOrThrow(registry.getRegistryKey(), tag, errorSupplier);
	}
	
	/**
	 * The tag collection of the registry, which must be present.
	 */
	public ValueMap getOrThrow(Registries registry)
	{
		ValueMap vm = getEntry(registry.getRegistryKey());
		if (vm == null)
		{
			throw new IllegalStateException("Missing tags for " + registry.getRegistryKey());
		}
		return vm;
	}
	
	/**
	 * HelperRegistry receives this container before Blocks2 is refreshed.
	 */
	public void initialize()
	{
		HelperRegistry.applyAll(this);
		Blocks2.refresh();
	}
	
}
