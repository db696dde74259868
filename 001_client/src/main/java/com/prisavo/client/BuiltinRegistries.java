package com.prisavo.client;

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
}
