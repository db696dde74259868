/*
 * An item source that looks up its key in the command storage reached through the loot context's
 * level info and map data, and returns the stored tag or null. It declares no entries and reports
 * BlockEntityTypes.storageType as its source.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.annotation.Nullable;

public final class RegistryLookup
implements ItemSource {
    public final ResourceLocation key;

    public RegistryLookup(ResourceLocation identifier) {
        this.key = identifier;
    }

    @Override
    @Nullable
    public Tag findEntry(LootContext3 lootContext) {
        return lootContext.getLevelInfo().getMapData().getCommandStorage().get(this.key);
    }

    @Override
    public Set getEntries() {
        return ImmutableSet.of();
    }

    @Override
    public ConditionalSerializerBase getSource() {
        return BlockEntityTypes.storageType;
    }
}
