/*
 * Structure feature type with fixed spawn lists: creatures come from a one-entry cat list and
 * monsters from a one-entry witch list, each entry built with arguments 1, 1, 1. Starts are made
 * by PairedSlotStart's constructor.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class PairedSlotType extends Feature3
{
    private static final WeightedRandomList SINGLE_SLOTS;
    private static final WeightedRandomList DOUBLE_SLOTS;
    
    @Override
    public WeightedRandomList getMonsters() {
        return PairedSlotType.DOUBLE_SLOTS;
    }
    
    public PairedSlotType(final Codec codec) {
        super(codec);
    }
    
    @Override
    public WeightedRandomList getCreatures() {
        return PairedSlotType.SINGLE_SLOTS;
    }
    
    @Override
    public ChunkEntityFactory getFactory() {
        return PairedSlotStart::new;
    }
    
    static {
        DOUBLE_SLOTS = WeightedRandomList.of(new WeightedSpawnEntry[]{new WeightedSpawnEntry(EntityType.WITCH, 1, 1, 1)});
        SINGLE_SLOTS = WeightedRandomList.of(new WeightedSpawnEntry[]{new WeightedSpawnEntry(EntityType.CAT, 1, 1, 1)});
    }
}
