package com.prisavo.client;

/**
 * The vegetation a mushroom soil block grows when it is fertilised (MushroomBlock): the names it
 * asks by for the state-provider configs BlockConfigs builds.
 */
public final class MushroomFeatures {
    /** Red soil: roots with some fungi (BlockConfigs.BIG_STATE_PROVIDER). */
    public static final StateProviderConfig RED_MUSHROOM_PATCH = BlockConfigs.BIG_STATE_PROVIDER;
    /** Brown soil: its roots and fungi (BlockConfigs.LARGE_STATE_PROVIDER). */
    public static final StateProviderConfig BROWN_MUSHROOM_PATCH = BlockConfigs.LARGE_STATE_PROVIDER;
    /** Brown soil's second pass: sprouts (BlockConfigs.SIMPLE_STATE_PROVIDER). */
    public static final StateProviderConfig BROWN_MUSHROOM_CLUSTER = BlockConfigs.SIMPLE_STATE_PROVIDER;

    private MushroomFeatures() {
    }
}
