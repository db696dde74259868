package com.prisavo.client;

import com.mojang.serialization.Lifecycle;

/**
 * A further name the code gives the registry table: each field here is the Registries entry of the
 * same meaning, plus the key of the configured carvers, which Registries does not yet name.
 */
public final class BuiltinRegistries {
    public static final Registries BLOCK = Registries.BLOCK;
    public static final Registries ITEM = Registries.ITEM;
    public static final Registries BUILTIN = Registries.BUILTIN;
    public static final Registries ENTITY_CONDITION_TYPE = Registries.ENTITY_CONDITION_TYPE;
    // The carver types, by which a configured carver's codec is chosen.
    public static final Registries carverCodec = Registries.CARVER;
    // Named like the other keys in Registries: the path is the registry's name.
    public static final ResourceKey configuredCarverKey = ResourceKey.create(new ResourceLocation("configured_carver"));

    private BuiltinRegistries() {
    }

    /**
     * Puts a data registry into BUILTIN under its own key, as RegistryLoader2 looks it up.
     */
    private static Registries addData(Registries registry) {
        return Registries.register(BUILTIN, registry.getRegistryKey(), registry);
    }

    static {
        // The built-in data registries a world is made from. The biome table is filled when
        // ColorEffectRegistry loads and the pool table by RegistryBootstrap; the project ships no
        // other world-gen data, so the others start empty except for one plain generator setting.
        ColorEffectRegistry.byId(0);
        RegistryBootstrap.bootstrap();
        addData(ToStringOverrides.OVERRIDES);
        addData(RegistryHelper.WEIGHTED_ENTRIES);
        addData(new Registry(Registries.FEATURE_CONFIG, Lifecycle.stable()));
        addData(new Registry(Registries.CONFIGURED_FEATURE, Lifecycle.stable()));
        addData(new Registry(Registries.PLACED_FEATURE, Lifecycle.stable()));
        addData(new Registry(Registries.CHUNK_GENERATOR, Lifecycle.stable()));
        addData(new Registry(Registries.PROCESSOR_LIST, Lifecycle.stable()));
        Registries spawnData = addData(new Registry(Registries.SPAWN_DATA, Lifecycle.stable()));
        // Plain values (the code gives none): stone under water from y 0 to 256 in cells of 4 by 8
        // blocks, bedrock at the bottom and no roof (its band would start one above the top), sea
        // level 64, carving depth 0; surface noise on, the rest off.
        Registries.register(spawnData, SpawnData.DEFAULT, new SpawnData(new StructureSettings(true), new NoiseSettings(0, 256, 1, 2, false, false),
                Blocks2.STONE.defaultBlockState(), Blocks2.WATER.defaultBlockState(), 0, -1, 64, 0, false, true, false, false, false, false));
    }
}
