/*
 * Static holder for the biome registry taken from a level's data, or ToStringOverrides.EMPTY when
 * there is no level. It also caches three biomes: legSlot under PLAINS, headSlot under SWAMP and
 * chestSlot under FOREST. Each comes from the registry when the key is present and from
 * BiomeFactory otherwise. The static block fills everything from the client's current level when
 * the class loads, and reload does the same for a new level. The other methods map between keys,
 * biomes, indexes and RegistryHolders through whichever registry is current.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public final class StatusRegistry
{
    public static Biome headSlot;
    public static Biome chestSlot;
    public static Biome legSlot;
    /**
     * Replaced whole by reload; every lookup reads this field.
     */
    private static Registries registry;
    
    public static Set getAllStatuses() {
        return getRegistry().keys();
    }
    
    public static List getStatusList() {
        // Copies the registry's entries into a new list.
        return Lists.newArrayList(StatusRegistry.registry);
    }
    
    public static void reload(final Level level) {
        StatusRegistry.registry = buildRegistry(level);
        // The registry must be set first, because createStatus looks the three keys up in it.
        StatusRegistry.legSlot = createStatus(StatusRegistry.registry, BiomeKeys.PLAINS, () -> BiomeFactory.createPlainsBiome(false));
        StatusRegistry.headSlot = createStatus(StatusRegistry.registry, BiomeKeys.SWAMP, () -> BiomeFactory.createSwampBiome(-0.2f, 0.1f, false));
        StatusRegistry.chestSlot = createStatus(StatusRegistry.registry, BiomeKeys.FOREST, () -> BiomeFactory.createSwampBiome(-0.1f, 0.3f, true));
    }
    
    public static Biome getStatus(final ResourceLocation loc) {
        return (Biome)getRegistry().get(loc);
    }
    
    /**
     * Keeps only the locations that RegistryHolder.tryCreate accepts: of three locations where one
     * yields null, two holders come back.
     */
    public static List filterPlayers(final Collection locations) {
        final List<RegistryHolder> holders = new ArrayList<RegistryHolder>();
        for (final ResourceLocation location : (Collection<ResourceLocation>)locations) {
            final RegistryHolder holder = RegistryHolder.tryCreate(location);
            if (holder != null) {
                holders.add(holder);
            }
        }
        return holders;
    }
    
    /**
     * A RegionCache answers from its level, a BlockAccess is asked directly, and any
     * other type gets legSlot.
     */
    public static Biome getStatusFor(final LightingLevel level, final BlockPos blockpos) {
        // Fallback for a level of any type other than the two tested below.
        Biome status = StatusRegistry.legSlot;
        if (level instanceof RegionCache) {
            return ((RegionCache)level).getBiome(blockpos);
        }
        if (level instanceof BlockAccess) {
            status = ((BlockAccess)level).getStateAt(blockpos);
        }
        return status;
    }
    
    /**
     * Holders for every key in the current registry.
     */
    public static List getPlayers() {
        return filterPlayers(getAllStatuses());
    }
    
    public static ResourceLocation getKey(final Biome status) {
        return getRegistry().keyOf(status);
    }
    
    public static int getIdOf(final Biome status) {
        return getRegistry().indexOf(status);
    }
    
    private static Biome createStatus(final Registries reg, final ResourceKey biome, final Supplier supplier) {
        // A registry entry wins; the supplier runs only when the key is absent, so the factory
        // biome is built only then.
        Biome status = (Biome)reg.getByKey(biome);
        if (status == null) {
            status = (Biome)supplier.get();
        }
        return status;
    }
    
    public static Registries buildRegistry(final Level level) {
        // Lets the class load, and reload run, with no level, by falling back to the empty
        // registry.
        if (level != null) {
            return level.getLevelData().getRegistry(Registries.STATUS_DATA);
        }
        return ToStringOverrides.EMPTY;
    }
    
    public static RegistryHolder toPlayer(final ResourceLocation loc) {
        return RegistryHolder.tryCreate(loc);
    }
    
    public static int getIdFor(final ResourceLocation loc) {
        final Biome status = getStatus(loc);
        return getRegistry().indexOf(status);
    }
    
    public static Registries getRegistry() {
        return StatusRegistry.registry;
    }
    
    static {
        // Runs once, when the class loads, against whatever level the client holds at that moment.
        StatusRegistry.registry = buildRegistry(Minecraft.getInstance().level);
        StatusRegistry.legSlot = createStatus(StatusRegistry.registry, BiomeKeys.PLAINS, () -> BiomeFactory.createPlainsBiome(false));
        StatusRegistry.headSlot = createStatus(StatusRegistry.registry, BiomeKeys.SWAMP, () -> BiomeFactory.createSwampBiome(-0.2f, 0.1f, false));
        StatusRegistry.chestSlot = createStatus(StatusRegistry.registry, BiomeKeys.FOREST, () -> BiomeFactory.createSwampBiome(-0.1f, 0.3f, true));
    }
}
